package com.paragraph.plywood;

import java.util.Vector;

/**
 * Stand-in for the VRML engine's multi-valued field: a list of elements, each of the width in
 * floats given for float types. A write replaces the list, so a list once sent along a route never
 * changes.
 */
public class MField extends Field {
    final int width;

    MField(int type, int width) {
        super(type, new Vector());
        this.width = width;
    }

    public int getSize() {
        return list().size();
    }

    Vector list() {
        return (Vector) value;
    }

    /**
     * Element i; ArrayIndexOutOfBoundsException outside 0 to getSize()-1.
     */
    Object get1(int i) {
        return list().elementAt(i);
    }

    void set1(int i, Object element) {
        Vector list = (Vector) list().clone();
        list.setElementAt(element, i);
        set(list);
    }

    void setAll(Object[] elements) {
        Vector list = new Vector();
        for (int i = 0; i < elements.length; i++)
            list.addElement(elements[i]);
        set(list);
    }

    void getFloats(int i, float[] result) {
        System.arraycopy((float[]) get1(i), 0, result, 0, width);
    }

    void getFloats(float[][] result) {
        for (int i = 0; i < result.length; i++)
            getFloats(i, result[i]);
    }

    void setFloats(float[][] value) {
        Object[] elements = new Object[value.length];
        for (int i = 0; i < value.length; i++)
            elements[i] = floats(value[i], width);
        setAll(elements);
    }
}
