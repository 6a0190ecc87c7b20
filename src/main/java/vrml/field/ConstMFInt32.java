package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFInt32</code> class
 */
public class ConstMFInt32 extends ConstMField {

	/**
	 * result may be longer than the field but not shorter; a short array throws before anything is
	 * copied.
	 */
	public void getValue(int[] result) {
		if (result.length < this.getSize())
			throw new IllegalArgumentException();

		this.getValueIntArray(result);
	}

	/**
	 * Index must lie in 0 to getSize()-1.
	 */
	public int get1Value(int index) {
		if(index < 0 || index >= this.getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		return this.get1ValueInt(index);
	}

	public String toString() {
		return super.toString();
	}


	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFInt32(int field) {
		super(field);
	}

	public ConstMFInt32(int size, int[] input) {
		super(Field.makeFieldHandle(PG_MFInt32));
		this.setValueIntArray(size, input);
	}

	public ConstMFInt32(int[] input) {
		this(input.length, input);
	}

}
