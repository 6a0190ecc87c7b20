/*
 * Read-only integer field: getValue reads through the inherited getValueInt, and toString prints
 * that value in decimal.
 */
package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFInt32</code> class.
 */
public class ConstSFInt32 extends ConstField {
	public int getValue() {
		return this.getValueInt();
	}

	public String toString() {
		return String.valueOf(this.getValue());
	}
	

	/**
	 * Passes handle 0 instead of allocating one with makeFieldHandle.
	 */
	public ConstSFInt32() {
		super(0);
	}

	public ConstSFInt32(int value) {
		super(Field.makeFieldHandle(PG_SFInt32));
		this.setValueInt(value);
	}
}
