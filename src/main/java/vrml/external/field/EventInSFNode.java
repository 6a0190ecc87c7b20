/*
 * Writable single-node input; the wrapper goes through Node.unwrap before the wrapped SFNode
 * stores it.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.SFNode;

import vrml.external.Node;

public class EventInSFNode extends EventIn {

    public void setValue(Node value) throws IllegalArgumentException {
	((SFNode) field).setValue(Node.unwrap(value));
    }

    public EventInSFNode(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// src must be an EventOutSFNode; its getValue wraps, and setValue unwraps again.
	setValue(((EventOutSFNode) src).getValue());
    }
}
