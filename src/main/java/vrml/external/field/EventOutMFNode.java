/*
 * Multi-value node output; reads fetch underlying nodes from the wrapped MFNode and wrap each
 * non-null one in a new Node.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFNode;

import vrml.external.Node;

public class EventOutMFNode extends EventOutMField {
    public Node get1Value(int index) {
	com.paragraph.plywood.Node n = ((MFNode) field).get1Value(index);
	// Null entries stay null instead of being wrapped.
	return (n == null) ? null : new Node(n);
    }

    public Node[] getValue() {
	int size = getSize();
	com.paragraph.plywood.Node[] values =
	    new com.paragraph.plywood.Node[size];
	((MFNode) field).getValue(values);
	Node[] result = new Node[size];
	// Each call builds new wrappers; null entries stay null, and iteration order does not matter.
	for (int i = size - 1; i >= 0; --i) {
	    com.paragraph.plywood.Node n = values[i];
	    result[i] = (n == null) ? null : new Node(n);
	}
	return result;
    }

    public EventOutMFNode(Field field) {
	super(field);
    }
}
