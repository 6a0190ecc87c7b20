package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFColor field: 3 floats.
 */
public class SFColor extends SFTuple {
    SFColor() {
        super(203, new float[3]);
    }
}
