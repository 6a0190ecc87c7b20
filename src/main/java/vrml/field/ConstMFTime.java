package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFTime</code> class
 */
 public class ConstMFTime extends ConstMField {
 	
	public void getValue(double[] result) {
		this.getValueDoubleArray(result);
	}

	/**
	 * Valid indexes are 0 to getSize()-1; an empty field throws for every index.
	 */
	public double get1Value(int index) {
		if(index < 0 || index >= this.getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		return this.get1ValueDouble(index);
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFTime(int field) {
		super(field);
	}

	public ConstMFTime(int size, double[] input) {
		super(Field.makeFieldHandle(PG_MFTime));
		this.setValueDoubleArray(size, input);
	}

	/**
	 * Passes input.length as size, so every value is stored.
	 */
	public ConstMFTime(double[] input) {
		this(input.length, input);
	}


}
