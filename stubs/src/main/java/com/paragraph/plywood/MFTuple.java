package com.paragraph.plywood;

/**
 * The engine stand-in's multi-valued fields whose elements are a few floats: MFColor, MFRotation,
 * MFVec2f and MFVec3f.
 */
class MFTuple extends MField {
    private final int width;

    MFTuple(int type, int width) {
        super(type);
        this.width = width;
    }

    public void get1Value(int index, float[] result) {
        System.arraycopy((float[]) get1(index), 0, result, 0, width);
    }

    public void getValue(float[][] result) {
        for (int i = 0; i < result.length; i++)
            get1Value(i, result[i]);
    }

    public void set1Value(int index, float[] value) {
        set1(index, floats(value, width));
    }

    public void setValue(float[][] value) {
        Object[] elements = new Object[value.length];
        for (int i = 0; i < value.length; i++)
            elements[i] = floats(value[i], width);
        setAll(elements);
    }
}
