/*
 * Multi-value 2D vector output; each read allocates a fresh array for the wrapped MFVec2f to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFVec2f;

public class EventOutMFVec2f extends EventOutMField {
    public float[] get1Value(int index) {
	float[] result = new float[2];
	((MFVec2f) field).get1Value(index, result);
	return result;
    }

    public float[][] getValue() {
	// Rows are sized from getSize first; with 3 vectors this is float[3][2].
	float[][] result = new float[getSize()][2];
	((MFVec2f) field).getValue(result);
	return result;
    }

    public EventOutMFVec2f(Field field) {
	super(field);
    }
}
