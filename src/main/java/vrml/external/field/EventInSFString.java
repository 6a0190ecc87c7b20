/*
 * Writable string input that forwards each value to the wrapped SFString.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFString;

public class EventInSFString extends EventIn {

    public void setValue(String value) {
	((SFString) field).setValue(value);
    }

    public EventInSFString(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFString; timestamp and data are unused.
	setValue(((EventOutSFString) src).getValue());
    }
}
