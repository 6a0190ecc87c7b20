/*
 * Multi-value rotation output; each read allocates a fresh array for the wrapped MFRotation to
 * fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFRotation;

public class EventOutMFRotation extends EventOutMField {
    public float[] get1Value(int index) {
	float[] result = new float[4];
	((MFRotation) field).get1Value(index, result);
	return result;
    }

    public float[][] getValue() {
	// Rows are sized from getSize first; with 2 rotations this is float[2][4].
	float[][] result = new float[getSize()][4];
	((MFRotation) field).getValue(result);
	return result;
    }

    public EventOutMFRotation(Field field) {
	super(field);
    }
}
