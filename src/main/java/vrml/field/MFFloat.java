/*
 * Wraps a multi-valued float field held behind an integer handle, with whole-array and per-element
 * reads and writes. Each element write follows one sequence: getFieldToWriteValue supplies the
 * object to write into, which is cast back to MFFloat. The single value is then staged in the
 * shared static buffer and passed to an inherited *ValueFloat helper, and finally CompleteChanging
 * receives that same object. The whole-array setValue(float[]) and setValue(int, float[]) instead
 * call the inherited array helpers on this object directly. The default constructor makes a fresh
 * PG_MFFloat handle, while the (handle, category) constructor wraps an existing one.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class
MFFloat extends MField
{
	public MFFloat()
	{
		super(Field.makeFieldHandle(PG_MFFloat), FC_field);
	}

	public MFFloat(int handle, int category)
	{
		super(handle, category);
	}
	
	public MFFloat(float [] afValue)
	{
		this();
		setValue(afValue);
	}
	
	public MFFloat(int nValue, float [] afValue)
	{
		this();
		setValue(nValue, afValue);
	}

	public void			getValue(float[] afValue)
	{
		getValueFloatArray1(afValue);
	}

	public void			setValue(float[] afValue)
	{
		setValueFloatArray1(afValue);
	}
	
	public void			setValue(int nValue, float[] afValue)
	{
		setValueFloatArray(afValue, 0, nValue);
	}

	public void			setValue(MFFloat cMFFloat)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		field.setValueField(cMFFloat);
		CompleteChanging(field);
	}
	
	public void			setValue(ConstMFFloat cConstMFFloat)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		field.setValueField(cConstMFFloat);
		CompleteChanging(field);
	}

	public float		get1Value(int position)
	{
		// The buffer is static and shared by every MFFloat, so the fill and the read of buffer[0]
		// both stay inside the lock; otherwise another thread's write could replace the value
		// before it is returned.
		synchronized(buffer)
		{
			get1ValueFloat(position, buffer);

			return buffer[0];
		}
	}
	
	public void			set1Value(int position, float newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			// The helpers take an array even for one element, so the float is staged in slot 0 of
			// the shared buffer while the lock is held.
			buffer[0] = newValue;
			field.set1ValueFloat(position, buffer);			
		}
		// CompleteChanging runs after the lock is released, so the lock guards only the shared
		// buffer, not the completion step.
		CompleteChanging(field);
	}

	public void			set1Value(int position, ConstSFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.set1ValueFloat(position, buffer);			
		}
		CompleteChanging(field);
	}
	
	public void			set1Value(int position, SFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.set1ValueFloat(position, buffer);			
		}
		CompleteChanging(field);
	}
	
	public String		toString()
	{
		return super.toString();
	}

	public void			addValue(float newValue)
	{
		// Cast and write target come from getFieldToWriteValue, and the same object must be handed
		// to CompleteChanging afterwards.
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue;
			field.addValueFloat(buffer);			
		}
		CompleteChanging(field);
	}
	
	public void			addValue(ConstSFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.addValueFloat(buffer);			
		}
		CompleteChanging(field);
	}

	public void			addValue(SFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.addValueFloat(buffer);			
		}
		CompleteChanging(field);
	}

	public void			insertValue(int position, ConstSFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.insertValueFloat(position, buffer);			
		}
		CompleteChanging(field);
	}

	public void			insertValue(int position, SFFloat newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue.getValue();
			field.insertValueFloat(position, buffer);			
		}
		CompleteChanging(field);
	}

	public void			insertValue(int position, float newValue)
	{
		MFFloat field = (MFFloat)getFieldToWriteValue();
		synchronized(buffer)
		{
			buffer[0] = newValue;
			field.insertValueFloat(position, buffer);			
		}
		CompleteChanging(field);
	}

	/**
	 * Holds exactly one float, the width of one element; because it is static, every use
	 * synchronizes on it.
	 */
	private static float[]		buffer = new float[1];
}
