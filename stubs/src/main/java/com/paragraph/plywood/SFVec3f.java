package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFVec3f field: 3 floats.
 */
public class SFVec3f extends Field {
    SFVec3f() {
        super(213, new float[3]);
    }

    public void getValue(float[] result) {
        getFloats(result);
    }

    public void setValue(float[] value) {
        set(floats(value, 3));
    }
}
