package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's script thread: the thread a script runs on, made as the first
 * thread of a thread group of its own.
 */
public class ScriptThread extends Thread {
    private final int scriptHandle;

    public ScriptThread(int scriptHandle, Runnable script) {
        super(new ThreadGroup("script " + scriptHandle), script);
        this.scriptHandle = scriptHandle;
    }

    /**
     * The script handle of the current thread, or 0 when it is no ScriptThread.
     */
    public static int getCurrentScriptHandle() {
        Thread thread = Thread.currentThread();
        return (thread instanceof ScriptThread) ? ((ScriptThread) thread).scriptHandle : 0;
    }
}
