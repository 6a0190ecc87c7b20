package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's exception for no node of a name in the current world.
 */
public class NoSuchNodeException extends Exception {
    public NoSuchNodeException(String message) {
        super(message);
    }
}
