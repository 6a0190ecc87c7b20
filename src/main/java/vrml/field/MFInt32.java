/*
 * Wraps a multi-valued 32-bit integer field held behind an integer handle. Every write obtains its
 * target from getFieldToWriteValue and casts it to MFInt32. It then calls an inherited *ValueInt
 * or setValueField helper on that target and passes the same object to CompleteChanging. Reads act
 * on this object directly. Single ints are passed by value, so unlike the float and rotation
 * variants no shared buffer or locking is used.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class
MFInt32 extends MField
{
	public MFInt32()
	{
		super(Field.makeFieldHandle(PG_MFInt32), FC_field);
	}

	public MFInt32(int handle, int category)
	{
		super(handle, category);
	}

	public MFInt32(int[] aiValue)
	{
		this();
		setValue(aiValue);
	}

	public MFInt32(int nElement, int[] aiValue)
	{
		this();
		setValue(nElement, aiValue);
	}

	public void			getValue(int[] aiValue)
	{
		// Rejects arrays shorter than the current element count; for example, 4 elements with an
		// array of length 3 throws, while lengths 4 or more pass.
		if(aiValue.length < getSize())
			throw new IllegalArgumentException();

		getValueIntArray(aiValue);
	}

	public void			setValue(int[] aiValue)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		// The array length is used as the count, so the whole array is written; a null array
		// throws NullPointerException at aiValue.length.
		field.setValueIntArray(aiValue.length, aiValue);
		CompleteChanging(field);
	}

	public void			setValue(int nElement, int[] aiValue)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.setValueIntArray(nElement, aiValue);
		CompleteChanging(field);
	}

	public void			setValue(MFInt32 cMFInt)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.setValueField(cMFInt);
		CompleteChanging(field);
	}

	public void			setValue(ConstMFInt32 cConstMFInt)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.setValueField(cConstMFInt);
		CompleteChanging(field);
	}

	public int			get1Value(int i)
	{
		// Valid indices run from 0 to getSize()-1; with size 3, indices 0, 1 and 2 pass, while -1
		// and 3 throw with the offending index.
		if(i < 0 || i >= getSize())
			throw new ArrayIndexOutOfBoundsException(i);
		return get1ValueInt(i);
	}

	public void			set1Value(int i, int value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.set1ValueInt(i, value);
		CompleteChanging(field);
	}

	public void			set1Value(int i, ConstSFInt32 csfi)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		// SF holders are unwrapped to a plain int here, so all three overloads share set1ValueInt.
		field.set1ValueInt(i, csfi.getValue());
		CompleteChanging(field);
	}

	public void			set1Value(int i, SFInt32 sfi)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.set1ValueInt(i, sfi.getValue());
		CompleteChanging(field);
	}

	public String		toString()
	{
		return super.toString();
	}
	
	public void addValue(int value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.addValueInt(value);
		CompleteChanging(field);
	}

	public void addValue(ConstSFInt32 value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.addValueInt(value.getValue());
		CompleteChanging(field);
	}

	public void addValue(SFInt32 value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.addValueInt(value.getValue());
		CompleteChanging(field);
	}

	public void insertValue(int index, int value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		// The index goes to insertValueInt unchecked, so any range handling rests with that
		// helper.
		field.insertValueInt(index, value);
		CompleteChanging(field);
	}

	public void insertValue(int index, ConstSFInt32 value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.insertValueInt(index, value.getValue());
		CompleteChanging(field);
	}

	public void insertValue(int index, SFInt32 value)
	{
		MFInt32 field = (MFInt32)getFieldToWriteValue();

		field.insertValueInt(index, value.getValue());
		CompleteChanging(field);
	}

}
