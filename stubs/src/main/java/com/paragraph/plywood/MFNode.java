package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFNode field.
 */
public class MFNode extends MField {
    MFNode() {
        super(220);
    }

    public Node get1Value(int index) {
        return (Node) get1(index);
    }

    public void getValue(Node[] result) {
        list().copyInto(result);
    }

    public void set1Value(int index, Node value) {
        set1(index, value);
    }

    public void setValue(Node[] value) {
        setAll(value);
    }
}
