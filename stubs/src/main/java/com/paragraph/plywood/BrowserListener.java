package com.paragraph.plywood;

/**
 * Stand-in for the VRML engine's browser listener: told 1 when a world comes and 2 when it goes.
 */
public interface BrowserListener {
    void onBrowserChanged(int type);
}
