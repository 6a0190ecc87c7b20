package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFLong field.
 */
public class SFLong extends Field {
    SFLong() {
        super(207, new Integer(0));
    }

    public int getValue() {
        return ((Integer) value).intValue();
    }

    public void setValue(int value) {
        set(new Integer(value));
    }
}
