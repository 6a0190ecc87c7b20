/*
 * Holds an image as width, height, components per pixel and a byte array. It is written through
 * setValueImage or by copying another image, and toString prints it as text.
 */
package vrml.field;

import vrml.Field;

public class SFImage extends Field {
    // General methods

    public void setValue(int width, int height, int comp,
                         byte[] bytes) {
        SFImage f = (SFImage)getFieldToWriteValue();
        f.setValueImage(width, height, comp, bytes);
        CompleteChanging(f);
    }

    public void setValue(ConstSFImage svalue) {
        SFImage f = (SFImage)getFieldToWriteValue();
        f.setValueField(svalue);
        CompleteChanging(f);
    }

    public void setValue(SFImage svalue) {
        SFImage f = (SFImage)getFieldToWriteValue();
        f.setValueField(svalue);
        CompleteChanging(f);
    }

    public String toString() {
        int width = getWidth();
        int height = getHeight();
        int comp = getComponents();
        String str = "" + width + " " + height + " " + comp;

        // One byte per component per pixel: a 2 by 1 image with 3 components needs 6 bytes.
        int size = width * height * comp;
        byte[] bytes = new byte[size];
        getPixels(bytes);
        final char hexnums[]={'0','1','2','3','4','5','6','7','8','9',
                              'A','B','C','D','E','F'};
        int count = 0;
        for (int i = 0; i < size; i++) {
            // count reaches 0 at each pixel boundary, so every pixel starts a new 0x group of comp
            // bytes; width 2, height 1, comp 1 with bytes 0x0A and 0xFF gives 2 1 1 0x0A 0xFF.
            if (count == 0) {
                str += " 0x";
                count = comp;
            }
            // The byte is sign-extended to an int, but masking with 0xF0 and 0x0F keeps each index
            // in 0 to 15; byte -1 prints as FF.
            int v = bytes[i];
            str += hexnums[((v & 0xF0) >> 4)];
            str += hexnums[(v & 0x0F)];
            count--;
        }
        return str;
    }

    // Constructors

    public SFImage() {
        this(0,0,0,null);
    }

    public SFImage(int handle, int category) {
        super(handle, category);
    }

    public SFImage(int width, int height, int comp, byte[] bytes) {
        super(Field.makeFieldHandle(PG_SFImage), FC_field);
        setValue(width, height, comp, bytes);
    }

    // Component based methods
    public void getPixels(byte[] v) {
        getImagePixels(v);
    }

    public int getHeight() {
        return getImageHeight();
    }

    public int getComponents() {
        return getImageComponents();
    }

    public int getWidth() {
        return getImageWidth();
    }
}
