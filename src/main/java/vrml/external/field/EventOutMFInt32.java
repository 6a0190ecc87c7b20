/*
 * Multi-value integer output; getValue allocates a fresh array for the wrapped MFLong to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFLong;

public class EventOutMFInt32 extends EventOutMField {
    public int get1Value(int index) {
	return ((MFLong) field).get1Value(index);
    }

    public int[] getValue() {
	// Sized from getSize, so 5 entries give an int[5].
	int[] result = new int[getSize()];
	((MFLong) field).getValue(result);
	return result;
    }

    public EventOutMFInt32(Field field) {
	super(field);
    }
}
