/*
 * Rotation output returning a fresh four-element array filled by the wrapped SFRotation.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFRotation;

public class EventOutSFRotation extends EventOut {

    public float[] getValue() {
	float[] result = new float[4];
	((SFRotation) field).getValue(result);
	return result;
    }

    public EventOutSFRotation(Field field) {
	super(field);
    }
}
