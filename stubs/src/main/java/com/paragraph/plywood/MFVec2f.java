package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFVec2f field: elements of 2 floats.
 */
public class MFVec2f extends MFTuple {
    MFVec2f() {
        super(223, 2);
    }
}
