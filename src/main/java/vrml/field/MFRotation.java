/*
 * Wraps a multi-valued rotation field, each element being four floats x, y, z and angle a, held
 * behind an integer handle. Whole values cross in flat float[] or nested float[][] form through
 * inherited float-array helpers. Single rotations are staged in a static four-float buffer shared
 * by all instances and guarded by synchronizing on it. Element writes obtain the target with
 * getFieldToWriteValue and cast it to MFRotation. They write through the buffer, then call
 * CompleteChanging on that target outside the lock.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class
MFRotation extends MField
{
	public MFRotation()
	{
		super(Field.makeFieldHandle(PG_MFRotation), FC_field);
	}

	public MFRotation(int handle, int category)
	{
		super(handle, category);
	}
	
	public MFRotation(float afValue[][])
	{
		this();
		setValue(afValue);
	}

	public MFRotation(float[] afValue)
	{
		this();
		setValue(afValue.length, afValue);
	}

	public MFRotation(int nElement, float[] afValue)
	{
		this();
		setValue(nElement, afValue);
	}
	
	public void			getValue(float[] afValue)
	{
		getValueFloatArray1(afValue);
	}

	public void getValue(float[][] afValue)
	{
		getValueFloatArray2(afValue);
	}

	public void			setValue(float[] afValue)
	{
		setValueFloatArray1(afValue);
	}

	public void			setValue(float[][] afValue)
	{
		setValueFloatArray2(afValue);
	}

	public void			setValue(int nValue, float[] afValue)
	{
		setValueFloatArray(afValue, 0, nValue);
	}
	
	public void setValue(MFRotation cMFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		field.setValueField(cMFRot);
		CompleteChanging(field);
	}

	public void setValue(ConstMFRotation cConstMFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		field.setValueField(cConstMFRot);
		CompleteChanging(field);
	}
	
	public void			get1Value(int position, float[] aafValue)
	{
		// Only indices 0 to getSize()-1 pass; the caller's array is filled by get1ValueFloat and
		// should hold the four components.
		if(position < 0 || position >= getSize())
			throw new ArrayIndexOutOfBoundsException(position);

		get1ValueFloat(position, aafValue);
	}

	public void get1Value(int position, SFRotation value)
	{
		// The read into the shared buffer and the copy into value both happen under the lock, so
		// another thread cannot overwrite the buffer in between; this overload does no index check
		// of its own.
		synchronized (buffer)
		{
			get1ValueFloat(position, buffer);
			value.setValue(buffer);
		}
	}

	public void			set1Value(int position, ConstSFRotation cConstSFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			// The holder writes its four components into the buffer, so SF holders and the x, y,
			// z, a overloads all feed the same slot layout.
			cConstSFRot.getValue(buffer);
			field.set1ValueFloat(position, buffer);
		}
		CompleteChanging(field);
	}

	public void			set1Value(int position, SFRotation cSFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			cSFRot.getValue(buffer);
			field.set1ValueFloat(position, buffer);
		}
		CompleteChanging(field);
	}

	public void			set1Value(int position, float x, float y, float z, float a)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			// Slots 0 to 3 take x, y, z and a in that order, the same layout get1Value reads back.
			buffer[0] = x;
			buffer[1] = y;
			buffer[2] = z;
			buffer[3] = a;
			field.set1ValueFloat(position, buffer);
		}
		CompleteChanging(field);
	}
	
	public String		toString()
	{
		return super.toString();
	}

	public void addValue(ConstSFRotation cConstSFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			cConstSFRot.getValue(buffer);
			field.addValueFloat(buffer);
		}
		CompleteChanging(field);
	}

	public void	addValue(SFRotation cSFRot)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			cSFRot.getValue(buffer);
			field.addValueFloat(buffer);
		}
		CompleteChanging(field);
	}

	public void	addValue(float x, float y, float z, float a)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			buffer[0] = x;
			buffer[1] = y;
			buffer[2] = z;
			buffer[3] = a;
			field.addValueFloat(buffer);
		}
		CompleteChanging(field);
	}

	public void	insertValue(int index, ConstSFRotation value)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			value.getValue(buffer);
			// The index goes to insertValueFloat unchecked, so range handling rests with that
			// helper.
			field.insertValueFloat(index, buffer);
		}
		CompleteChanging(field);
	}

	public void	insertValue(int index, SFRotation value)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			value.getValue(buffer);
			field.insertValueFloat(index, buffer);
		}
		CompleteChanging(field);
	}

	public void insertValue(int index, float x, float y, float z, float a)
	{
		MFRotation field = (MFRotation)getFieldToWriteValue();
		synchronized (buffer)
		{
			buffer[0] = x;
			buffer[1] = y;
			buffer[2] = z;
			buffer[3] = a;
			field.insertValueFloat(index, buffer);
		}
		CompleteChanging(field);
	}

	/**
	 * Four floats equal one rotation; because the buffer is static and shared by every instance,
	 * each use synchronizes on it.
	 */
	private static float[]		buffer = new float[4];
}
