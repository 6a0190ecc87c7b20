package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFVec2f field: 2 floats.
 */
public class SFVec2f extends SFTuple {
    SFVec2f() {
        super(212, new float[2]);
    }
}
