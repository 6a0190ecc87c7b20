/*
 * Integer output that reads straight from the wrapped SFLong.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFLong;

public class EventOutSFInt32 extends EventOut {
    public int getValue() {
	return ((SFLong) field).getValue();
    }

    public EventOutSFInt32(Field field) {
	super(field);
    }
}
