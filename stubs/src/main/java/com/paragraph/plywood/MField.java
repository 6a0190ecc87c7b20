package com.paragraph.plywood;

import java.util.Vector;

/**
 * Stand-in for the VRML engine's multi-valued field: a list of elements. A write replaces the
 * list, so a list once sent along a route never changes.
 */
public class MField extends Field {
    MField(int type) {
        super(type, new Vector());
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
}
