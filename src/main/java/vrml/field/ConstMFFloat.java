package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFFloat</code> class.
 */
public class ConstMFFloat extends ConstMField {
	public void getValue(float[] result) {
		this.getValueFloatArray1(result);
	}

	/**
	 * Valid indexes are 0 to getSize()-1; any index on an empty field throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public float get1Value(int index) {
		if(index < 0 || index >= this.getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		// A one-element array, because get1ValueFloat fills an array.
		float result[] = new float[1];
		this.get1ValueFloat(index, result);
		
		return result[0];
	}

	public String toString() {
		return super.toString();
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFFloat(int field) {
		super(field);
	}

	public ConstMFFloat(int size, float[] input) {
		super(Field.makeFieldHandle(PG_MFFloat));
		setValueFloatArray(input, 0, size);
	}

	public ConstMFFloat(float[] input) {
		this(input.length, input);
	}

}
