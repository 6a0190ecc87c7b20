/*
 * Multi-value float output; getValue allocates a fresh array for the wrapped MFFloat to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFFloat;

public class EventOutMFFloat extends EventOutMField {
    public float get1Value(int index) {
	return ((MFFloat) field).get1Value(index);
    }

    public float[] getValue() {
	// Sized from getSize, so 5 entries give a float[5].
	float[] result = new float[getSize()];
	((MFFloat) field).getValue(result);
	return result;
    }

    public EventOutMFFloat(Field field) {
	super(field);
    }
}
