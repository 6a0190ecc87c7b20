package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's exception for VRML text it cannot read, naming the fault.
 */
public class SyntaxException extends Exception {
    public SyntaxException(String message) {
        super(message);
    }
}
