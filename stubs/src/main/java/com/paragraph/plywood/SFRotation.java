package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's SFRotation field: 4 floats.
 */
public class SFRotation extends SFTuple {
    SFRotation() {
        super(210, new float[] { 0, 0, 1, 0 });
    }
}
