package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFLong field.
 */
public class MFLong extends MField {
    MFLong() {
        super(219);
    }

    public int get1Value(int index) {
        return ((Integer) get1(index)).intValue();
    }

    public void getValue(int[] result) {
        for (int i = 0; i < result.length; i++)
            result[i] = get1Value(i);
    }

    public void set1Value(int index, int value) {
        set1(index, new Integer(value));
    }

    public void setValue(int[] value) {
        Object[] elements = new Object[value.length];
        for (int i = 0; i < value.length; i++)
            elements[i] = new Integer(value[i]);
        setAll(elements);
    }
}
