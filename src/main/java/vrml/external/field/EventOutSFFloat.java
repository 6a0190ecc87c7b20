/*
 * Float output that reads straight from the wrapped SFFloat.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFFloat;

public class EventOutSFFloat extends EventOut {

    public float getValue() {
	return ((SFFloat) field).getValue();
    }

    public EventOutSFFloat(Field field) {
	super(field);
    }
}
