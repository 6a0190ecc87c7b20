/*
 * Wraps a multi-valued string field held behind an integer handle. Writes obtain their target from
 * getFieldToWriteValue and cast it to MFString. They call an inherited *ValueString or
 * setValueField helper and pass the same object to CompleteChanging. Reads work on this object
 * directly. Strings are handed to the helpers by reference, so no shared buffer or lock is needed.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class
MFString extends MField
{
	public MFString()
	{
		super(Field.makeFieldHandle(PG_MFString), FC_field);
	}

	public MFString(int handle, int category)
	{
		super(handle, category);
	}

	public MFString(String[] values)
	{
		this();
		setValue(values);
	}

	public MFString(int nElement, String[] values)
	{
		this();
		setValue(nElement, values);
	}

	public void	getValue(String[] values)
	{
		// For example, a field of 3 strings with an array of length 2 throws; arrays of length 3
		// or more pass.
		if(values.length < getSize())
			throw new IllegalArgumentException();

		getValueStringArray(values);
	}

	public void setValue(String[] values)
	{
		MFString field = (MFString)getFieldToWriteValue();
		// The full array length is the count here, while the two-argument overload lets the caller
		// pass a count without checking it against values.length.
		field.setValueStringArray(values.length, values);
		CompleteChanging(field);
	}

	public void setValue(int nElement, String[] values)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.setValueStringArray(nElement, values);
		CompleteChanging(field);
	}

	public void	setValue(MFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.setValueField(value);
		CompleteChanging(field);
	}

	public void setValue(ConstMFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.setValueField(value);
		CompleteChanging(field);
	}

	public String get1Value(int index)
	{
		// Rejects -1 and getSize() and everything beyond; an empty field rejects every index.
		if(index < 0 || index >= getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		return get1ValueString(index);
	}

	public void	set1Value(int index, String value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.set1ValueString(index, value);
		CompleteChanging(field);
	}

	public void	set1Value(int index, ConstSFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		// SF holders are unwrapped with getValue, so all three overloads share set1ValueString.
		field.set1ValueString(index, value.getValue());
		CompleteChanging(field);
	}

	public void	set1Value(int index, SFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.set1ValueString(index, value.getValue());
		CompleteChanging(field);
	}

	public String toString()
	{
		return super.toString();
	}

	public void	addValue(String value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.addValueString(value);
		CompleteChanging(field);
	}

	public void addValue(ConstSFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.addValueString(value.getValue());
		CompleteChanging(field);
	}

	public void addValue(SFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.addValueString(value.getValue());
		CompleteChanging(field);
	}

	public void insertValue(int index, String value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		// The index is passed to insertValueString unchecked, so range handling rests with that
		// helper.
		field.insertValueString(index, value);
		CompleteChanging(field);
	}

	public void insertValue(int index, ConstSFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.insertValueString(index, value.getValue());
		CompleteChanging(field);
	}

	public void insertValue(int index, SFString value)
	{
		MFString field = (MFString)getFieldToWriteValue();
		field.insertValueString(index, value.getValue());
		CompleteChanging(field);
	}
}
