package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's MFRotation field: elements of 4 floats.
 */
public class MFRotation extends MFTuple {
    MFRotation() {
        super(221, 4);
    }
}
