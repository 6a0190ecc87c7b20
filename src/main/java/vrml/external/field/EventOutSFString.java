/*
 * String output that reads straight from the wrapped SFString.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFString;

public class EventOutSFString extends EventOut {
    public String getValue() {
	return ((SFString) field).getValue();
    }

    public EventOutSFString(Field field) {
	super(field);
    }
}
