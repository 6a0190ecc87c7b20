package vrml.field;

import vrml.ConstField;
import vrml.Field;

/** 
 * <code>ConstField</code> version of <code>SFTime</code> class.
 */
public class ConstSFTime extends ConstField {
	/**
	 * Time is held as a double, and toString prints it through String.valueOf.
	 */
	public double getValue() {
		return this.getValueDouble();
	}

	public String toString() {
		return String.valueOf(this.getValue());
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFTime(int field) {
			super(field);
	}

	public ConstSFTime(double value) {
		super(Field.makeFieldHandle(PG_SFTime));
		this.setValueDouble(value);
	}

}
