package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFString</code> class
 */
public class ConstMFString extends ConstMField {

	public void getValue(String[] result) {
		this.getValueStringArray(result);
	}

	/**
	 * Valid indexes are 0 to getSize()-1; an empty field throws for every index.
	 */
	public String get1Value(int index) {
		if(index < 0 || index >= this.getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		return this.get1ValueString(index);
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFString(int field) {
		super(field);
	}

	public ConstMFString(int size, String[] input) {
		super(Field.makeFieldHandle(PG_MFString));
		this.setValueStringArray(size, input);
	}

	/**
	 * Passes input.length as size, so every string is stored.
	 */
	public ConstMFString(String[] input) {
		this(input.length, input);
	}

}
