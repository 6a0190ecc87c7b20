/*
 * 2D vector output returning a fresh two-element array filled by the wrapped SFVec2f.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFVec2f;

public class EventOutSFVec2f extends EventOut {
    public float[] getValue() {
	float[] result = new float[2];
	((SFVec2f) field).getValue(result);
	return result;
    }

    public EventOutSFVec2f(Field field) {
	super(field);
    }
}
