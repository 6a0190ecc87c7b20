package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFColor field: 3 floats.
 */
public class SFColor extends Field {
    SFColor() {
        super(203, new float[3]);
    }

    public void getValue(float[] result) {
        getFloats(result);
    }

    public void setValue(float[] value) {
        set(floats(value, 3));
    }
}
