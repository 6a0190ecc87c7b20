/*
 * Color output returning a fresh array filled by the wrapped SFColor.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFColor;

public class EventOutSFColor extends EventOut {

    public float[] getValue() {
	// Allocated per call, so callers may keep or change it.
	float[] result = new float[3];
	((SFColor) field).getValue(result);
	return result;
    }

    public EventOutSFColor(Field field) {
	super(field);
    }
}
