/*
 * Read-only single color stored behind a field handle. Each component getter reads all three
 * floats into a fresh array and returns one of them, so toString does three separate reads.
 */
package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFColor</code> class.
 */
public class ConstSFColor extends ConstField {

	public void getValue(float[] result) {
		this.getValueFloat(result);
	}

	public String toString() {
		// The leading empty string makes + concatenate instead of adding floats, giving e.g. "1.0
		// 0.5 0.0".
		return "" + this.getRed() + " " + this.getGreen() + " " + this.getBlue();
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFColor(int field) {
		super(field);
	}

	public ConstSFColor(float red, float green, float blue) {
		super(Field.makeFieldHandle(PG_SFColor));
		// Components are packed as red, green, blue at indexes 0, 1, 2, the order the getters read
		// back.
		float[] tmp = new float[3];
		tmp[0] = red;
		tmp[1] = green;
		tmp[2] = blue;
		this.setValueFloat(tmp);
	}

	public float getRed() {
		float[] tmp = new float[3];

		this.getValueFloat(tmp);
		return tmp[0];
	}

	public float getBlue() {
		float[] tmp = new float[3];

		this.getValueFloat(tmp);
		return tmp[2];
	}

	public float getGreen() {
		float[] tmp = new float[3];

		this.getValueFloat(tmp);
		return tmp[1];
	}
}
