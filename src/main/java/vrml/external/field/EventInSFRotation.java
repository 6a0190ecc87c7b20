/*
 * Writable rotation input passing a float array to the wrapped SFRotation, which may reject it
 * with IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFRotation;

public class EventInSFRotation extends EventIn {

    public void setValue(float[] value) throws IllegalArgumentException {
	((SFRotation) field).setValue(value);
    }

    public EventInSFRotation(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFRotation, whose getValue returns a fresh four-element copy.
	setValue(((EventOutSFRotation) src).getValue());
    }
}
