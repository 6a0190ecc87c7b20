package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFNode field.
 */
public class SFNode extends Field {
    SFNode() {
        super(209, null);
    }

    public Node getValue() {
        return (Node) value;
    }

    public void setValue(Node value) {
        set(value);
    }
}
