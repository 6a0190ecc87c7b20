/*
 * Writable 3D vector input passing a float array to the wrapped SFVec3f, which may throw
 * IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFVec3f;

public class EventInSFVec3f extends EventIn {

    public void setValue(float[] value) throws IllegalArgumentException {
	((SFVec3f) field).setValue(value);
    }

    public EventInSFVec3f(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFVec3f; timestamp and data are unused.
	setValue(((EventOutSFVec3f) src).getValue());
    }
}
