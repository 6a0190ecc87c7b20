package vrml.field;

import vrml.BaseNode;
import vrml.ConstMField;
import vrml.Field;
import vrml.node.BlindNode;

/**
 * <code>ConstField</code> for the <code>MFNode</code> class
 */
public class ConstMFNode extends ConstMField {

	/**
	 * The length of result decides how many handles are read. A zero handle sets that entry of
	 * result to null.
	 */
	public void getValue(BaseNode[] result) {
		int handles[] = new int[result.length];

		this.getValueNodeArray(handles);

		for (int i = 0; i < result.length; i++) {
			if (handles[i] != 0)
				result[i] = new BlindNode(handles[i]);
			else
				result[i] = null;
		}
	}

	public BaseNode get1Value(int index) {
		if(index < 0 || index >= this.getSize())
			throw new ArrayIndexOutOfBoundsException(index);

		int node = this.get1ValueNode(index);
		if (node == 0)
			return null;
		else
			return new BlindNode(node);
	}

	public String toString() {
		return super.toString();
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstMFNode(int field) {
		super(field);
	}

	/**
	 * Only the first size entries are used, and a size above input.length throws. Null entries are
	 * stored as handle 0, which get1Value turns back into null.
	 */
	public ConstMFNode(int size, BaseNode[] input) {
		super(Field.makeFieldHandle(PG_MFNode));
		int[] handles;

		if (size > input.length)
			throw new IllegalArgumentException();

		handles = new int[size];
		for (int i = 0; i < size; i++) {
			if (input[i] == null)
				handles[i] = 0;
			else
				handles[i] = input[i].getHandle();
		}

		this.setValueNodeArray(size, handles);
	}

	public ConstMFNode(BaseNode[] input) {
		this(input.length, input);
	}

}
