/*
 * Returns the wrapped field's three-float vector in a newly allocated array on every getValue
 * call.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFVec3f;

public class EventOutSFVec3f extends EventOut {
	public EventOutSFVec3f(Field field) {
		super(field);
	}

	public float[] getValue() {
		float[] result = new float[3];
		((SFVec3f)field).getValue(result);
		
		return result;
	}
}
