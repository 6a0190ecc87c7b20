package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFRotation field: elements of 4 floats.
 */
public class MFRotation extends MField {
    MFRotation() {
        super(221, 4);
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
