package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFVec2f</code> class.
 */
public class ConstSFVec2f extends ConstField {
	/**
	 * Reads both components and returns index 0; getY returns index 1.
	 */
	public float getX() {
		float[] temp = new float[2];
		this.getValueFloat(temp);
		return temp[0];
	}

	public void getValue(float[] result) {
		this.getValueFloat(result);
	}

	public String toString() {
		float[] temp = new float[2];
		this.getValue(temp);
		return ""+temp[0] + " " + temp[1];
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFVec2f(int field) {
			super(field);
	}

	/**
	 * x goes to index 0 and y to index 1, where getX and getY read them.
	 */
	public ConstSFVec2f(float x, float y) {
		super(Field.makeFieldHandle(PG_SFVec2f));
		float[] tmp = new float[2];
		tmp[0] = x;
		tmp[1] = y;
		this.setValueFloat(tmp);
	}

	public float getY() {
		float[] temp = new float[2];
		this.getValueFloat(temp);
		return temp[1];
	}

}
