package vrml.field;

import vrml.ConstField;

/**
 * The <code>ConstField</code> version of the <code>SFBool</code> class.
 */
public class ConstSFBool extends ConstField {
	/**
	 * Any nonzero stored int reads as true, so 2 gives true as well.
	 */
	public boolean getValue() {
		return getValueInt() != 0;
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFBool(int field) {
		super(field);
	}
}
