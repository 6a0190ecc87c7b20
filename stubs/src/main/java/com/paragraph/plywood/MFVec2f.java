package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFVec2f field: elements of 2 floats.
 */
public class MFVec2f extends MField {
    MFVec2f() {
        super(223, 2);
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
