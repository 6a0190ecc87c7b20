package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFRotation field: 4 floats.
 */
public class SFRotation extends Field {
    SFRotation() {
        super(210, new float[] { 0, 0, 1, 0 });
    }

    public void getValue(float[] result) {
        getFloats(result);
    }

    public void setValue(float[] value) {
        set(floats(value, 4));
    }
}
