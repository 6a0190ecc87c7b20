package vrml.field;

import vrml.Field;
import vrml.MField;

/**
 * <code>MField</code> version of the <code>SFColor</code> class.
 */
public class MFColor extends MField {
	/**
	 * Shared by every MFColor. Each use holds its lock from filling the buffer until the value is
	 * copied out, since another thread could overwrite it in between.
	 */
	static private float[] buffer = new float[3];

	public void getValue(float[][] result) {
		this.getValueFloatArray2(result);
	}

	public void getValue(float[] result) {
		this.getValueFloatArray1(result);
	}

	public void setValue(float[][] input) {
		this.setValueFloatArray2(input);
	}

	public void setValue(float[] input) {
		this.setValueFloatArray1(input);
	}

	public void setValue(int size, float[] input) {
		this.setValueFloatArray(input, 0, size);
	}

	/**
	 * A new Handle for the Field is allocated each
	 * time an instance of this class is created.
	 */
	public MFColor() {
		super(Field.makeFieldHandle(PG_MFColor), FC_field);
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public MFColor(int handle, int category) {
		super(handle, category);
	}

	/**
	 * This constructor allocates memory for each instance of the <code>MFColor</code>
	 * class, and the contents of the given array is copied onto the new instance.
	 * If you want to have a change done to the array to be reflected in your eventOut
	 * of this class instance, you will have to <b>explicitly</b> call the
	 * <code>setValue(float[][])</code> method on this new instance.
	 */
	public MFColor(float[][] input) {
		this();
		this.setValue(input);
	}

	/**
	 * This constructor allocates memory for each instance of the <code>MFColor</code>
	 * class, and the contents of the given array is copied onto the new instance.
	 * If you want to have a change done to the array to be reflected in your eventOut
	 * of this class instance, you will have to <b>explicitly</b> call the
	 * <code>setValue(float[])</code> method on this new instance.
	 */
	public MFColor(float[] input) {
		this(input.length, input);
	}

	/**
	 * This constructor allocates memory for each instance of the <code>MFColor</code>
	 * class, and the contents of the given array is copied onto the new instance.
	 * If you want to have a change done to the array to be reflected in your eventOut
	 * of this class instance, you will have to <b>explicitly</b> call the
	 * <code>setValue(float[])</code> method on this new instance.
	 */
	public MFColor(int size, float[] input) {
		this();
		this.setValue(size, input);
	}

	/**
	 * Every mutator follows one order: take the write target from getFieldToWriteValue, change
	 * that target, then pass it to CompleteChanging.
	 */
	public void setValue(MFColor input) {
		// The cast throws ClassCastException if the write target is not an MFColor.
		MFColor tmp =(MFColor)(this.getFieldToWriteValue());
		tmp.setValueField(input);
		this.CompleteChanging(tmp);
	}

	public void setValue(ConstMFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());
		tmp.setValueField(input);
		this.CompleteChanging(tmp);
	}

	public void get1Value(int index, float[] result) {
		// index > getSize()-1 is the same test as index >= getSize(), so an empty field rejects
		// every index.
		if(index < 0 || index > this.getSize() - 1) {
			throw new ArrayIndexOutOfBoundsException(index);
		}

		this.get1ValueFloat(index, result);
	}

	/**
	 * Reads through the shared buffer because SFColor takes its value from an array.
	 */
	public void get1Value(int index, SFColor result) {
		synchronized(buffer) {
			this.get1ValueFloat(index, buffer);
			result.setValue(buffer);
		}
	}

	public void set1Value(int index, ConstSFColor input) {
		// CompleteChanging runs after the lock is released, so the shared buffer is held only
		// while it is filled and read.
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.set1ValueFloat(index, buffer);
		}

		this.CompleteChanging(tmp);
	}

	public void set1Value(int index, SFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.set1ValueFloat(index, buffer);
		}

		this.CompleteChanging(tmp);
	}

	/**
	 * The components go to indexes 0, 1 and 2 as red, green and blue.
	 */
	public void set1Value(int index, float red, float green, float blue) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			buffer[0] = red;
			buffer[1] = green;
			buffer[2] = blue;
			tmp.set1ValueFloat(index, buffer);
		}

		this.CompleteChanging(tmp);
	}

	public String toString() {
		return super.toString();
	}

	public void addValue(ConstSFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.addValueFloat(buffer);
		}

		this.CompleteChanging(tmp);
	}

	public void addValue(SFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.addValueFloat(buffer);
		}

		this.CompleteChanging(tmp);
	}

	/**
	 * Fills the shared buffer in red, green, blue order before appending it.
	 */
	public void addValue(float red, float green, float blue) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			buffer[0] = red;
			buffer[1] = green;
			buffer[2] = blue;
			tmp.addValueFloat(buffer);
		}

		this.CompleteChanging(tmp);
	}

	public void insertValue(int index, ConstSFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.insertValueFloat(index, buffer);
		}

		this.CompleteChanging(tmp);
	}

	public void insertValue(int index, SFColor input) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			input.getValue(buffer);
			tmp.insertValueFloat(index, buffer);
		}

		this.CompleteChanging(tmp);
	}

	/**
	 * Fills the shared buffer in red, green, blue order before inserting it at index.
	 */
	public void insertValue(int index, float red, float green, float blue) {
		MFColor tmp = (MFColor)(this.getFieldToWriteValue());

		synchronized(buffer) {
			buffer[0] = red;
			buffer[1] = green;
			buffer[2] = blue;
			tmp.insertValueFloat(index, buffer);
		}
		
		this.CompleteChanging(tmp);
	}
}
