/*
 * Read-only three-float vector field. getX, getY and getZ each read the whole vector into a new
 * array and return element 0, 1 or 2.
 */
package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFVec3f</code> class.
 */
public class ConstSFVec3f extends ConstField {
	public float getZ() {
		float[] temp = new float[3];
		this.getValueFloat(temp);
		return temp[2];
	}

	public float getX() {
		float[] temp = new float[3];
		this.getValueFloat(temp);
		return temp[0];
	}

	public void getValue(float[] result) {
		this.getValueFloat(result);
	}

	public String toString() {
		float[] temp = new float[3];
		this.getValue(temp);
		// The leading empty string makes + concatenate rather than sum, yielding e.g. "1.0 2.0
		// 3.0".
		return ""+temp[0]+" "+temp[1]+" "+temp[2];
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFVec3f(int field) {
			super(field);
	}

	/**
	 * Allocates a new PG_SFVec3f handle, then stores x, y, z in index order 0, 1, 2.
	 */
	public ConstSFVec3f(float x, float y, float z) {
		super(Field.makeFieldHandle(PG_SFVec3f));
		float[] tmp = new float[3];
		tmp[0] = x;
		tmp[1] = y;
		tmp[2] = z;
		this.setValueFloat(tmp);
	}

	public float getY() {
		float[] temp = new float[3];
		this.getValueFloat(temp);
		return temp[1];
	}

}
