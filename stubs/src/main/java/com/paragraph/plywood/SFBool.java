package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFBool field.
 */
public class SFBool extends Field {
    SFBool() {
        super(202, Boolean.FALSE);
    }

    public boolean getValue() {
        return ((Boolean) value).booleanValue();
    }

    public void setValue(boolean value) {
        set(Boolean.valueOf(value));
    }
}
