/*
 * Read-only multi-value rotation field whose reads and constructor writes forward to the inherited
 * float-array helpers of ConstMField.
 */
package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFRotation</code> class
 */
 public class ConstMFRotation extends ConstMField {
 	/**
 	 * This four-float scratch array is static and so shared by every instance, which is why
 	 * get1Value(int, SFRotation) synchronizes on it.
 	 */
 	private static float[] buffer = new float[4];

	public void getValue(float[][] result) {
		this.getValueFloatArray2(result);
	}

	public void getValue(float[] result) {
		this.getValueFloatArray1(result);
	}

	public void get1Value(int index, float[] result) {
		this.get1ValueFloat(index, result);
	}

	public void get1Value(int index, SFRotation result) {
		// The lock spans both the read into buffer and the copy into result, so concurrent callers
		// cannot mix their values.
		synchronized(buffer) {
			this.get1ValueFloat(index, buffer);
			result.setValue(buffer);
		}
	}

	public String toString() {
		return super.toString();
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFRotation(int field) {
		super(field);
	}

	public ConstMFRotation(float[][] input) {
		// Creates a fresh PG_MFRotation handle before setValueFloatArray2 stores the rows.
		super(Field.makeFieldHandle(PG_MFRotation));
		setValueFloatArray2(input);
	}

	public ConstMFRotation(float[] input) {
		// Hands the whole flat array to the sized constructor, starting at offset 0.
		this(input.length, input);
	}

	public ConstMFRotation(int size, float[] input) {
		super(Field.makeFieldHandle(PG_MFRotation));
		setValueFloatArray(input, 0, size);
	}

}
