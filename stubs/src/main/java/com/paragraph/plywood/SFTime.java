package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFTime field.
 */
public class SFTime extends Field {
    SFTime() {
        super(215, new Double(0));
    }

    public double getValue() {
        return ((Double) value).doubleValue();
    }

    public void setValue(double value) {
        set(new Double(value));
    }
}
