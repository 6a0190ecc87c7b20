package netscape.applet;

/**
 * Stand-in for the web browser's applet context. Its presence tells the plug-in's runtime that it
 * runs in this web browser; no member of it is called.
 */
public class MozillaAppletContext
{
}
