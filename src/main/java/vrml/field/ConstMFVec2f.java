/*
 * Read-only multi-value two-float vector field whose reads and constructor writes forward to the
 * inherited float-array helpers of ConstMField.
 */
package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFVec2f</code> class
 */
public class ConstMFVec2f extends ConstMField {
	/**
	 * This two-float scratch array is static and shared across instances, so get1Value(int,
	 * SFVec2f) locks it during use.
	 */
	private static float[] buffer = new float[2];

	public void getValue(float[][] result) {
		this.getValueFloatArray2(result);
	}

	public void getValue(float[] result) {
		this.getValueFloatArray1(result);
	}

	public void get1Value(int index, float[] result) {
		this.get1ValueFloat(index, result);
	}

	public void get1Value(int index, SFVec2f result) {
		// The lock spans the fill and the copy, so another thread cannot replace buffer's contents
		// in between.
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
	public ConstMFVec2f(int field) {
		super(field);
	}

	public ConstMFVec2f(float[][] input) {
		// Allocates a new PG_MFVec2f handle before setValueFloatArray2 stores the input rows.
		super(Field.makeFieldHandle(PG_MFVec2f));
		this.setValueFloatArray2(input);
	}

	public ConstMFVec2f(float[] input) {
		// Uses input.length as size, so the entire array is passed from offset 0.
		this(input.length, input);	
	}

	public ConstMFVec2f(int size, float[] input) {
		super(Field.makeFieldHandle(PG_MFVec2f));
		this.setValueFloatArray(input, 0, size);
	}

}
