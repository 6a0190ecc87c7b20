package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFVec3f field: elements of 3 floats.
 */
public class MFVec3f extends MFTuple {
    MFVec3f() {
        super(224, 3);
    }
}
