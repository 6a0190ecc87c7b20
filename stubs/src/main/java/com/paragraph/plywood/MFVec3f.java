package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFVec3f field: elements of 3 floats.
 */
public class MFVec3f extends MField {
    MFVec3f() {
        super(224, 3);
    }

    public void get1Value(int index, float[] result) {
        getFloats(index, result);
    }

    public void getValue(float[][] result) {
        getFloats(result);
    }

    public void set1Value(int index, float[] value) {
        set1(index, floats(value, width));
    }

    public void setValue(float[][] value) {
        setFloats(value);
    }
}
