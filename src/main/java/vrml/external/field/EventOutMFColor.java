/*
 * Multi-value color output; each read allocates a fresh array for the wrapped MFColor to fill.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFColor;

public class EventOutMFColor extends EventOutMField {
    public float[] get1Value(int index) {
	float[] result = new float[3];
	((MFColor) field).get1Value(index, result);
	return result;
    }

    public float[][] getValue() {
	// Rows are sized from getSize first; with 2 colors this is float[2][3] for the field to fill.
	float[][] result = new float[getSize()][3];
	((MFColor) field).getValue(result);
	return result;
    }

    public EventOutMFColor(Field field) {
	super(field);
    }
}
