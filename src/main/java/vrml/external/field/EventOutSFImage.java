/*
 * Image output exposing width, height, component count and pixel bytes from the wrapped SFImage;
 * EventInSFImage reads all four.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFImage;

public class EventOutSFImage extends EventOut {

    public byte[] getPixels() {
	// Buffer length is width times height times components, so a 4 by 2 image with 3 components
	// needs 24 bytes.
	byte[] result = new byte[getWidth() * getHeight() * getNumComponents()];
	((SFImage) field).getValue(result);
	return result;
    }

    public int getNumComponents() {
	return ((SFImage) field).getNumComponents();
    }

    public int getHeight() {
	return ((SFImage) field).getHeight();
    }

    public int getWidth() {
	return ((SFImage) field).getWidth();
    }

    public EventOutSFImage(Field field) {
	super(field);
    }
}
