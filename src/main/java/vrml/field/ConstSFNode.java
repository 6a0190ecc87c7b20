package vrml.field;

import vrml.BaseNode;
import vrml.ConstField;
import vrml.Field;
import vrml.node.BlindNode;

/**
 * <code>ConstField</code> version of <code>SFNode</code> class.
 */
public class ConstSFNode extends ConstField {
		/**
		 * Handle 0 means no node and gives null. Otherwise each call wraps the handle in a new
		 * BlindNode.
		 */
		public BaseNode getValue() {
			int handle = this.getValueNode();
			if(handle != 0)
				return new BlindNode(handle);
			else
				return null;
	}

	public String toString() {
		// A missing node prints as "NULL".
		if(this.getValue() == null)
			return "NULL";
		else {
			return this.getValue().toString();
		}
	}

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFNode(int field) {
			super(field);
	}

    public ConstSFNode(BaseNode value) {
		super(Field.makeFieldHandle(PG_SFNode));
			// A null value stores nothing.
			if(value != null)
				this.setValueNode(value.getHandle());
    }

}
