package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFColor field: elements of 3 floats.
 */
public class MFColor extends MFTuple {
    MFColor() {
        super(216, 3);
    }
}
