/*
 * Single-node output wrapping the underlying node from the wrapped SFNode.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFNode;

import vrml.external.Node;

public class EventOutSFNode extends EventOut {
    public Node getValue() throws IllegalArgumentException {
	com.paragraph.plywood.Node n = ((SFNode) field).getValue();
	// A new wrapper is built on every call; null stays null.
	return (n == null) ? null : new Node(n);
    }

    public EventOutSFNode(Field field) {
	super(field);
    }
}
