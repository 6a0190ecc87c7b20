/*
 * Writable 2D vector input passing a float array to the wrapped SFVec2f, which may throw
 * IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFVec2f;

public class EventInSFVec2f extends EventIn {

    public void setValue(float[] value) throws IllegalArgumentException {
	((SFVec2f) field).setValue(value);
    }

    public EventInSFVec2f(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFVec2f, whose getValue returns a fresh two-element copy.
	setValue(((EventOutSFVec2f) src).getValue());
    }
}
