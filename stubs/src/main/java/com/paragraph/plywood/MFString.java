package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFString field.
 */
public class MFString extends MField {
    MFString() {
        super(222);
    }

    public String get1Value(int index) {
        return (String) get1(index);
    }

    public void getValue(String[] result) {
        list().copyInto(result);
    }

    public void set1Value(int index, String value) {
        set1(index, value);
    }

    public void setValue(String[] value) {
        setAll(value);
    }
}
