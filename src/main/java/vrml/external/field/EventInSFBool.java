/*
 * Writable boolean input that forwards each value to the wrapped SFBool.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFBool;

public class EventInSFBool extends EventIn {

    public void setValue(boolean value) {
	((SFBool) field).setValue(value);
    }

    public EventInSFBool(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFBool; timestamp and data are unused.
	setValue(((EventOutSFBool) src).getValue());
    }
}
