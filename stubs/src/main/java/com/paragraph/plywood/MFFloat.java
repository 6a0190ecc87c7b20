package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFFloat field.
 */
public class MFFloat extends MField {
    MFFloat() {
        super(217);
    }

    public float get1Value(int index) {
        return ((Float) get1(index)).floatValue();
    }

    public void getValue(float[] result) {
        for (int i = 0; i < result.length; i++)
            result[i] = get1Value(i);
    }

    public void set1Value(int index, float value) {
        set1(index, new Float(value));
    }

    public void setValue(float[] value) {
        Object[] elements = new Object[value.length];
        for (int i = 0; i < value.length; i++)
            elements[i] = new Float(value[i]);
        setAll(elements);
    }
}
