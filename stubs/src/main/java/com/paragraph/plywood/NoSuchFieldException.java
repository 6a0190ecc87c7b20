package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's exception for no event of a name in a node.
 */
public class NoSuchFieldException extends Exception {
    public NoSuchFieldException(String message) {
        super(message);
    }
}
