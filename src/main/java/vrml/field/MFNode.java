/*
 * Wraps a multi-valued node field whose elements are stored as integer node handles. Writes
 * convert each node to its handle with getHandle(), using 0 for null. Reads turn each nonzero
 * handle back into a new BlindNode and each 0 into null, so null slots round-trip. Every write
 * goes through getFieldToWriteValue, a cast to MFNode, an inherited *ValueNode or setValueField
 * call on that object, and CompleteChanging on the same object.
 */
package vrml.field;

import com.syrofen.cortona.dhandle.DHandle;

import vrml.BaseNode;
import vrml.Field;
import vrml.MField;
import vrml.node.BlindNode;

public class
MFNode extends MField
{
	public MFNode()
	{
		super(Field.makeFieldHandle(PG_MFNode), FC_field);
	}

	public MFNode(int handle, int category)
	{
		super(handle, category);
	}

	public MFNode(BaseNode basenode[])
	{
		this();
		setValue(basenode);
	}

	public MFNode(int nElement, BaseNode basenode[])
	{
		this();
		setValue(nElement, basenode);
	}

	/**
	 * The handle array has the caller's length. Each nonzero handle becomes a new BlindNode. Slots
	 * whose handle is 0 are set to null.
	 */
	public void getValue(BaseNode basenode[])
	{
		int nodes[] = new int[basenode.length];

		getValueNodeArray(nodes);
		// Each call builds fresh BlindNode objects, so two reads of the same element yield
		// distinct wrappers around one handle.
		for(int i = 0; i < basenode.length; i++)
			if(nodes[i] != 0)
				basenode[i] = new BlindNode(nodes[i]);
			else
				basenode[i] = null;

	}

	public void setValue(BaseNode basenode[])
	{
		setValue(basenode.length, basenode);
	}

	public void setValue(int nElement, BaseNode basenode[])
	{
		// The check runs before getFieldToWriteValue, so a too-large count fails before any write
		// starts; a negative nElement passes the check but fails at new int[nElement] with
		// NegativeArraySizeException.
		if(nElement > basenode.length)
			throw new IllegalArgumentException();
		int nodes[] = new int[nElement];

		// For example, [a, null, b] with nElement 2 gives handles [a.getHandle(), 0], and b is
		// ignored.
		for(int i = 0; i < nElement; i++)
			nodes[i] = basenode[i] != null ? basenode[i].getHandle() : 0;

		MFNode field = (MFNode)getFieldToWriteValue();
		field.setValueNodeArray(nElement, nodes);
		CompleteChanging(field);
	}

	public void setValue(MFNode cMFNode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		field.setValueField(cMFNode);
		CompleteChanging(field);
	}

	public void setValue(ConstMFNode cConstMFNode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		field.setValueField(cConstMFNode);
		CompleteChanging(field);
	}

	public BaseNode get1Value(int i)
	{
		if(i < 0 || i >= getSize())
			throw new ArrayIndexOutOfBoundsException(i);
		// Handle 0 marks an empty slot and is returned as null, matching the writes that store 0
		// for a null node.
		int nodeId = get1ValueNode(i);
		if(nodeId == 0)
			return null;
		else
			return new BlindNode(nodeId);
	}

	public void set1Value(int i, BaseNode basenode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		field.set1ValueNode(i, basenode != null ? basenode.getHandle() : 0);
		CompleteChanging(field);
	}

	public void set1Value(int i, ConstSFNode csfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		// SF holders expose their node as a DHandle; a null DHandle is stored as 0, but a null
		// csfnode itself throws at getValue().
		DHandle value = csfnode.getValue();
		field.set1ValueNode(i, value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}

	public void set1Value(int i, SFNode sfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		DHandle value = sfnode.getValue();
		field.set1ValueNode(i, value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}

	public String toString()
	{
		return super.toString();
	}

	public void addValue(BaseNode basenode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		field.addValueNode(basenode != null ? basenode.getHandle() : 0);
		CompleteChanging(field);
	}

	public void addValue(ConstSFNode csfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		DHandle value = csfnode.getValue();
		field.addValueNode(value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}

	public void addValue(SFNode sfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		DHandle value = sfnode.getValue();
		field.addValueNode(value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}

	public void insertValue(int i, BaseNode basenode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		// The index goes to insertValueNode unchecked, so its range handling rests with that
		// helper.
		field.insertValueNode(i, basenode != null ? basenode.getHandle() : 0);
		CompleteChanging(field);
	}

	public void insertValue(int i, ConstSFNode csfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		DHandle value = csfnode.getValue();
		field.insertValueNode(i, value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}

	public void insertValue(int i, SFNode sfnode)
	{
		MFNode field = (MFNode)getFieldToWriteValue();
		DHandle value = sfnode.getValue();
		field.insertValueNode(i, value != null ? value.getHandle() : 0);
		CompleteChanging(field);
	}
}
