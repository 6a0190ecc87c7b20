package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's field observer: told of each change of a field it advised.
 */
public interface FieldListener {
    void onFieldChanged(Field field, double timeStamp);
}
