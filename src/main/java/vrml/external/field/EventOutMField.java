/*
 * Base for multi-value outputs, whose getSize sets the length of every getValue array.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MField;

public class EventOutMField extends EventOut {

    EventOutMField(Field field) {
	super(field);
    }

    public int getSize() {
	return ((MField) field).getSize();
    }
}
