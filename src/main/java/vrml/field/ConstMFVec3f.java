/*
 * Read-only multi-value three-float vector field whose reads and constructor writes forward to the
 * inherited float-array helpers of ConstMField.
 */
package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFVec3f</code> class
 */
public class ConstMFVec3f extends ConstMField {
	/**
	 * This three-float scratch array is static, shared by all instances, so get1Value(int,
	 * SFVec3f) guards it with a lock.
	 */
	private static float[] buffer = new float[3];

	public void getValue(float[][] result) {
		this.getValueFloatArray2(result);
	}

	public void getValue(float[] result) {
		this.getValueFloatArray1(result);
	}

	public void get1Value(int index, float[] result) {
		this.get1ValueFloat(index, result);
	}

	public void get1Value(int index, SFVec3f result) {
		// Locking covers both the read and setValue, so the copied vector cannot be overwritten by
		// another caller midway.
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
	public ConstMFVec3f(int field) {
		super(field);
	}

	public ConstMFVec3f(float[][] input) {
		// Allocates a new PG_MFVec3f handle before setValueFloatArray2 stores the rows.
		super(Field.makeFieldHandle(PG_MFVec3f));
		this.setValueFloatArray2(input);
	}

	public ConstMFVec3f(float[] input) {
		// Delegates with input.length as size, passing the whole array from offset 0.
		this(input.length, input);
	}

	public ConstMFVec3f(int size, float[] input) {
		super(Field.makeFieldHandle(PG_MFVec3f));
		this.setValueFloatArray(input, 0, size);
	}

}
