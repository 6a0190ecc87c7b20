/*
 * Writable image input; width, height, component count and pixel bytes go to the wrapped SFImage
 * in one call, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFImage;

public class EventInSFImage extends EventIn {

    public void setValue(int width, int height, int components, byte[] pixels)
	throws IllegalArgumentException
    {
	((SFImage) field).setValue(width, height, components, pixels);
    }

    public EventInSFImage(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// All four parts are read from the source and written together; src must be an
	// EventOutSFImage.
	EventOutSFImage that = (EventOutSFImage) src;
	setValue(that.getWidth(),
		 that.getHeight(),
		 that.getNumComponents(),
		 that.getPixels());
    }
}
