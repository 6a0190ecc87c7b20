package com.paragraph.plywood;

import java.util.Vector;

/**
 * Stand-in for the VRML engine's field: a typed value of a node. Each write notifies the field's
 * observers and sends the value along its routes, through the node's browser.
 */
public abstract class Field {
    /**
     * The names of the type codes 202 on; null where no type has the code.
     */
    static final String[] TYPE_NAMES = {
        "SFBool", "SFColor", null, "SFFloat", "SFImage", "SFInt32", null, "SFNode", "SFRotation",
        "SFString", "SFVec2f", "SFVec3f", null, "SFTime", "MFColor", "MFFloat", "MFTime",
        "MFInt32", "MFNode", "MFRotation", "MFString", "MFVec2f", "MFVec3f"
    };

    final int type;
    Node node;
    Object value;
    final Vector listeners = new Vector();
    final Vector routes = new Vector();

    Field(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void advise(FieldListener listener) {
        listeners.addElement(listener);
    }

    public void unadvise(FieldListener listener) {
        listeners.removeElement(listener);
    }

    public String toString() {
        return TYPE_NAMES[type - 202];
    }

    void set(Object value) {
        this.value = value;
        if (node != null)
            node.browser.changed(this);
    }

    /**
     * A new field of the type code, holding VRML's default value; null for an unknown code.
     */
    static Field create(int type) {
        switch (type) {
        case 202: return new SFBool();
        case 203: return new SFColor();
        case 205: return new SFFloat();
        case 206: return new SFImage();
        case 207: return new SFLong();
        case 209: return new SFNode();
        case 210: return new SFRotation();
        case 211: return new SFString();
        case 212: return new SFVec2f();
        case 213: return new SFVec3f();
        case 215: return new SFTime();
        case 216: return new MFColor();
        case 217: return new MFFloat();
        case 218: return new MField(218);
        case 219: return new MFLong();
        case 220: return new MFNode();
        case 221: return new MFRotation();
        case 222: return new MFString();
        case 223: return new MFVec2f();
        case 224: return new MFVec3f();
        default: return null;
        }
    }

    /**
     * A copy of the first n floats of the value given; IllegalArgumentException when it is shorter.
     */
    static float[] floats(float[] value, int n) {
        if (value.length < n)
            throw new IllegalArgumentException(n + " floats expected, " + value.length + " given");
        float[] copy = new float[n];
        System.arraycopy(value, 0, copy, 0, n);
        return copy;
    }
}
