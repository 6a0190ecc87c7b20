/*
 * Read-only multi-value color field: every accessor and constructor forwards to the inherited
 * float-array helpers of ConstMField.
 */
package vrml.field;

import vrml.ConstMField;
import vrml.Field;

/**
 * <code>ConstField</code> for the <code>MFColor</code> class
 */
public class ConstMFColor extends ConstMField {
	/**
	 * This static array is shared by all instances, so get1Value(int, SFColor) locks it while one
	 * color's three floats pass through it.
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

	public void get1Value(int index, SFColor result) {
		// Holding the lock keeps another thread from overwriting buffer between the read and
		// setValue.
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
	public ConstMFColor(int field) {
		super(field);
	}

	public ConstMFColor(float[][] input) {
		// Allocates a new PG_MFColor field handle, which setValueFloatArray2 then fills.
		super(Field.makeFieldHandle(PG_MFColor));
		setValueFloatArray2(input);
	}

	public ConstMFColor(float[] input) {
		// Passes the full array length as size, so all of input goes to setValueFloatArray
		// starting at offset 0.
		this(input.length, input);
	}

	public ConstMFColor(int size, float values[]) {
		super(Field.makeFieldHandle(PG_MFColor));
		setValueFloatArray(values, 0, size);
	}
}
