package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFFloat field.
 */
public class SFFloat extends Field {
    SFFloat() {
        super(205, new Float(0));
    }

    public float getValue() {
        return ((Float) value).floatValue();
    }

    public void setValue(float value) {
        set(new Float(value));
    }
}
