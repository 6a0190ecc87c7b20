package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFString</code> class.
 */
public class ConstSFString extends ConstField {

	public String getValue() {
		return this.getValueString();
	}

	public String toString() {
		// Wrapped in double quotes; by Java string concatenation, a null value prints as "null"
		// inside the quotes.
		return "\"" + this.getValue() + "\"";
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFString(int field) {
		super(field);
	}

    public ConstSFString(String value) {
		super(Field.makeFieldHandle(PG_SFString));
		this.setValueString(value);
    }

}
