package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFColor field: elements of 3 floats.
 */
public class MFColor extends MField {
    MFColor() {
        super(216, 3);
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
