package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFImage field. Its value is width, height, components, then one
 * int (0 to 255) per pixel byte.
 */
public class SFImage extends Field {
    SFImage() {
        super(206, new int[3]);
    }

    public int getWidth() {
        return ((int[]) value)[0];
    }

    public int getHeight() {
        return ((int[]) value)[1];
    }

    public int getNumComponents() {
        return ((int[]) value)[2];
    }

    public void getValue(byte[] result) {
        int[] image = (int[]) value;
        for (int i = 3; i < image.length; i++)
            result[i - 3] = (byte) image[i];
    }

    /**
     * IllegalArgumentException when pixels holds fewer than width * height * components bytes.
     */
    public void setValue(int width, int height, int components, byte[] pixels) {
        int size = width * height * components;
        if (pixels.length < size)
            throw new IllegalArgumentException(size + " pixel bytes expected, " + pixels.length
                    + " given");
        int[] image = new int[3 + size];
        image[0] = width;
        image[1] = height;
        image[2] = components;
        for (int i = 0; i < size; i++)
            image[3 + i] = pixels[i] & 0xFF;
        set(image);
    }
}
