package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFString field.
 */
public class SFString extends Field {
    SFString() {
        super(211, "");
    }

    public String getValue() {
        return (String) value;
    }

    public void setValue(String value) {
        set(value);
    }
}
