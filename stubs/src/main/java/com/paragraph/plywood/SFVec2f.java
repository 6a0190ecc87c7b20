package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFVec2f field: 2 floats.
 */
public class SFVec2f extends Field {
    SFVec2f() {
        super(212, new float[2]);
    }

    public void getValue(float[] result) {
        getFloats(result);
    }

    public void setValue(float[] value) {
        set(floats(value, 2));
    }
}
