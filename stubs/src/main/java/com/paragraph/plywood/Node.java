package com.paragraph.plywood;

import java.util.Hashtable;

/**
 * Stand-in for the VRML engine's node: a type name, an optional DEF name and the events and
 * fields its text declares. An exposedField serves both as eventIn (also as set_name) and as
 * eventOut (also as name_changed); a plain field serves as neither.
 */
public class Node {
    final Browser browser;
    final String type;
    final String name;
    final Hashtable fields = new Hashtable();
    final Hashtable kinds = new Hashtable();

    Node(Browser browser, String type, String name) {
        this.browser = browser;
        this.type = type;
        this.name = name;
    }

    public String getTypeName() {
        return type;
    }

    public Field getEventIn(String name) throws NoSuchFieldException {
        return getEvent(name, "eventIn", "set_", "");
    }

    public Field getEventOut(String name) throws NoSuchFieldException {
        return getEvent(name, "eventOut", "", "_changed");
    }

    public String toString() {
        return (name != null) ? "DEF " + name + " " + type : type;
    }

    private Field getEvent(String event, String kind, String prefix, String suffix)
            throws NoSuchFieldException {
        Object declared = kinds.get(event);
        if (kind.equals(declared) || "exposedField".equals(declared))
            return (Field) fields.get(event);
        if (event.startsWith(prefix) && event.endsWith(suffix)) {
            String exposed = event.substring(prefix.length(), event.length() - suffix.length());
            if ("exposedField".equals(kinds.get(exposed)))
                return (Field) fields.get(exposed);
        }
        throw new NoSuchFieldException(type + " has no " + kind + " " + event);
    }
}
