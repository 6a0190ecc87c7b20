/*
 * Writable float input that forwards each value to the wrapped SFFloat.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFFloat;

public class EventInSFFloat extends EventIn {

    public void setValue(float value) {
	((SFFloat) field).setValue(value);
    }

    public EventInSFFloat(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFFloat; timestamp and data are unused.
	setValue(((EventOutSFFloat) src).getValue());
    }
}
