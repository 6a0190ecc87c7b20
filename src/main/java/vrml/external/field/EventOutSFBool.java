/*
 * Boolean output that reads straight from the wrapped SFBool.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFBool;

public class EventOutSFBool extends EventOut {

    public boolean getValue() {
	return ((SFBool) field).getValue();
    }

    public EventOutSFBool(Field field) {
	super(field);
    }
}
