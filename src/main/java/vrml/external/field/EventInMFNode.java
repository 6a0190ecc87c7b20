/*
 * Writable multi-value node input; wrapper nodes pass through Node.unwrap before reaching the
 * wrapped MFNode, for whole-array and single-index writes alike.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFNode;

import vrml.external.Node;

public class EventInMFNode extends EventIn {

    /**
     * The unwrapped array, not the caller's wrappers, is what the field receives.
     */
    public void setValue(Node[] value)
	throws IllegalArgumentException
    {
	((MFNode) field).setValue(Node.unwrap(value));
    }

    public void set1Value(int index, Node value)
	throws IllegalArgumentException
    {
	((MFNode) field).set1Value(index, Node.unwrap(value));
    }

    public EventInMFNode(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Source getValue builds wrappers, which setValue then unwraps; src must be an EventOutMFNode.
	setValue(((EventOutMFNode) src).getValue());
    }
}
