package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFImage</code> class
 */
public class ConstSFImage extends ConstField {
	public String toString() {
	    int w, h, c;
	    byte[] pixels;
	    int i, j;
	    char[] hex = new char[] {'0','1','2','3','4','5','6','7',
	                             '8','9','A','B','C','D','E','F'};
	    String buffer;
	
	    w = this.getWidth();
	    h = this.getHeight();
	    c = this.getComponents();
	    buffer = ""+w+" "+h+" "+c;
	
	    // Holds w*h*c bytes, one per component per pixel.
	    pixels = new byte[w*h*c];
	    this.getPixels(pixels);
	
	    j = 0;
	    // Each pixel's c bytes form one hex group after "0x". A 2x1 RGB image of red then green
	    // prints "2 1 3 0xFF0000 0x00FF00".
	    for (i = 0; i < pixels.length; i++) {
	        if (j == 0) {
	            buffer = buffer + " 0x";
	            j = c;
	        }
	        // Masking drops the byte's sign extension, so byte -1 prints as FF.
	        buffer = buffer + hex[(pixels[i]&0xf0) >> 4] + hex[pixels[i]&0xf];
	        j--;
	    }
	
	    return buffer;
	}


	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFImage(int field) {
		super(field);
	}

	public ConstSFImage(int width, int height, int components, byte[] data) {
		super(Field.makeFieldHandle(PG_SFImage));
		super.setValueImage(width, height, components, data);
	}

	public void getPixels(byte[] result) {
		this.getImagePixels(result);
    }

	public int getHeight() {
		return this.getImageHeight();
	}

	public int getComponents() {
		return this.getImageComponents();
	}

	public int getWidth() {
		return this.getImageWidth();
	}
}
