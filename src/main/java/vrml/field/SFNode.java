/*
 * Holds a reference to one scene node as an integer handle, where handle 0 stands for no node.
 * Reads wrap a nonzero handle in a new BlindNode. Setters reduce their argument to a handle, write
 * it into the field from getFieldToWriteValue and then pass that field to CompleteChanging.
 */
package vrml.field;

import com.syrofen.cortona.dhandle.DHandle;

import vrml.BaseNode;
import vrml.Field;
import vrml.node.BlindNode;

public class SFNode extends Field {
    public BaseNode getValue() {
        int handle = getValueNode();
        if (handle != 0) {
            // A fresh wrapper is built on every call, so two calls return distinct objects for the
            // same handle.
            return new BlindNode(handle);
        }
        return null;
    }

    public void setValue(BaseNode _node) {
        SFNode nf = (SFNode) getFieldToWriteValue();
        nf.setValueNode(_node != null ? _node.getHandle() : 0);
        CompleteChanging(nf);
    }

    public void setValue(ConstSFNode _node) {
        SFNode nf = (SFNode) getFieldToWriteValue();
        DHandle handle = _node.getValue();
        nf.setValueNode(handle != null ? handle.getHandle() : 0);
        CompleteChanging(nf);
    }

    public void setValue(SFNode _node) {
        SFNode nf = (SFNode) getFieldToWriteValue();
        DHandle handle = _node.getValue();
        nf.setValueNode(handle != null ? handle.getHandle() : 0);
        CompleteChanging(nf);
    }

    public String toString() {
        if (getValue() == null) {
            return "NULL";
        }
        return getValue().toString();
    }

    public SFNode() {
        this(null);
    }

    public SFNode(int handle, int category) {
        super(handle, category);
    }

    public SFNode(BaseNode node) {
        super(makeFieldHandle(PG_SFNode), FC_field);
        setValue(node);
    }
}
