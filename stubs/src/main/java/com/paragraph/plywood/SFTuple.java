package com.paragraph.plywood;

/**
 * The engine stand-in's single-valued fields of a few floats: SFColor, SFRotation, SFVec2f and
 * SFVec3f.
 */
class SFTuple extends Field {
    SFTuple(int type, float[] value) {
        super(type, value);
    }

    public void getValue(float[] result) {
        float[] value = (float[]) this.value;
        System.arraycopy(value, 0, result, 0, value.length);
    }

    public void setValue(float[] value) {
        set(floats(value, ((float[]) this.value).length));
    }
}
