/*
 * Time output that reads a double straight from the wrapped SFTime.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFTime;

public class EventOutSFTime extends EventOut {
    public double getValue() {
	return ((SFTime) field).getValue();
    }

    public EventOutSFTime(Field field) {
	super(field);
    }
}
