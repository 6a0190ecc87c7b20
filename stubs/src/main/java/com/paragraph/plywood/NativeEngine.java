package com.paragraph.plywood;

/**
 * Not part of the engine: the window onto the VRML engine's native stand-in (libnpcortona), by
 * which the example and the tests act as the engine and read what the stand-in recorded.
 */
public class NativeEngine {
    static {
        System.loadLibrary("npcortona");
    }

    /**
     * A new Script node handle, to run a ScriptThread with.
     */
    public static native int createScript();

    /**
     * The event log, oldest first: "signal HANDLE TIMESTAMP", "propagate HANDLE TIMESTAMP" and
     * "createVrmlFromURL URL[,URL...] NODE EVENT".
     */
    public static native String[] getEvents();

    /**
     * The routes, each "FROMNODE.EVENTOUT TONODE.EVENTIN".
     */
    public static native String[] getRoutes();

    /**
     * The text of the last setDescription, or null.
     */
    public static native String getDescription();

    /**
     * The root node handles of the last replaceWorld, or null.
     */
    public static native int[] getWorld();
}
