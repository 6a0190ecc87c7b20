package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFFloat</code> class.
 */
public class ConstSFFloat extends ConstField {

	public float getValue() {
		// getValueFloat fills an array, so a one-element array carries the single value.
		float temp[] = new float[1];
		this.getValueFloat(temp);
		return temp[0];
	}

	public String toString() {
		// Formatted by String.valueOf, so 0.5 gives "0.5".
		return String.valueOf(this.getValue());
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFFloat(int field) {
		super(field);
	}

	public ConstSFFloat(float value) {
		super(Field.makeFieldHandle(PG_SFFloat));
		float[] tmp = new float[1];
		tmp[0] = value;
		this.setValueFloat(tmp);
	}

}
