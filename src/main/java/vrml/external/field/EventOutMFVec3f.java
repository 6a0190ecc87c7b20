/*
 * Multi-value 3D vector output; each read allocates a fresh array for the wrapped MFVec3f to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFVec3f;

public class EventOutMFVec3f extends EventOutMField {
    public float[] get1Value(int index) {
	float[] result = new float[3];
	((MFVec3f) field).get1Value(index, result);
	return result;
    }

    public float[][] getValue() {
	// Rows are sized from getSize first; with 3 vectors this is float[3][3].
	float[][] result = new float[getSize()][3];
	((MFVec3f) field).getValue(result);
	return result;
    }

    public EventOutMFVec3f(Field field) {
	super(field);
    }
}
