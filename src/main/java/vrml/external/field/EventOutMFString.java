/*
 * Multi-value string output; getValue allocates a fresh array for the wrapped MFString to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFString;

public class EventOutMFString extends EventOutMField {
    public String get1Value(int index) {
	return ((MFString) field).get1Value(index);
    }

    public String[] getValue() {
	// Sized from getSize, so 3 entries give a String[3].
	String[] result = new String[getSize()];
	((MFString) field).getValue(result);
	return result;
    }

    public EventOutMFString(Field field) {
	super(field);
    }
}
