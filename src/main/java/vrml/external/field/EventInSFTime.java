/*
 * Writable time input that forwards each double value to the wrapped SFTime.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFTime;

public class EventInSFTime extends EventIn {

    public void setValue(double value) {
	((SFTime) field).setValue(value);
    }

    public EventInSFTime(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFTime; timestamp and data are unused.
	setValue(((EventOutSFTime) src).getValue());
    }
}
