/*
 * Writable color input passing a float array to the wrapped SFColor, which may reject it with
 * IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFColor;

public class EventInSFColor extends EventIn {

    public void setValue(float[] value) throws IllegalArgumentException {
	((SFColor) field).setValue(value);
    }

    public EventInSFColor(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFColor, whose getValue returns a fresh three-element copy.
	setValue(((EventOutSFColor) src).getValue());
    }
}
