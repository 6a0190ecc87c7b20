/*
 * Writable integer input that forwards each value to the wrapped SFLong.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFLong;

public class EventInSFInt32 extends EventIn {

    public void setValue(int value) {
	((SFLong) field).setValue(value);
    }

    public EventInSFInt32(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFInt32; timestamp and data are unused.
	setValue(((EventOutSFInt32) src).getValue());
    }
}
