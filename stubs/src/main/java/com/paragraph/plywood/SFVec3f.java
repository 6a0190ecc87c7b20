package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFVec3f field: 3 floats.
 */
public class SFVec3f extends SFTuple {
    SFVec3f() {
        super(213, new float[3]);
    }
}
