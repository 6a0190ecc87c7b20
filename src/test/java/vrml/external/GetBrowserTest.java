/*
 * Browser.getBrowser is checked as it looks through an applet's JSObject window for the plug-in
 * object. Without a frame name it looks at window.document.embeds[0]; with a name and index it
 * looks at window.parent.frames[name].document.embeds[index]. Each missing step returns null and
 * prints which part was missing, and an embed that is not a Browser fails the cast.
 */
package vrml.external;

import static org.junit.Assert.*;

import java.applet.Applet;

import netscape.javascript.JSObject;

import org.junit.Test;

/**
 * An applet finds the plug-in's object in its page.
 */
public class GetBrowserTest {
    @Test
    public void anAppletFindsThePlugInInItsDocument() {
        Browser plugin = new Browser();
        assertSame(plugin, Browser.getBrowser(Page.applet(plugin)));
    }

    @Test
    public void aFrameNameLooksInThatFrameOfTheParentWindow() {
        Browser own = new Browser();
        Browser framed = new Browser();
        Applet applet = Page.applet(own);
        // Builds parent.frames.view.document.embeds[1] = framed on the applet's window.
        JSObject frame = Page.object("document", Page.document(framed, 1));
        JSObject.getWindow(applet).setMember("parent", Page.object("frames",
                Page.object("view", frame)));
        assertSame(framed, Browser.getBrowser(applet, "view", 1));
        // An empty frame name falls back to the applet's own document at index 0.
        assertSame(own, Browser.getBrowser(applet, "", 0));
    }

    @Test
    public void aMissingPartGivesNullAndSaysWhich() {
        Applet applet = new Applet();
        JSObject window = JSObject.getWindow(applet);
        // Each setMember fills one more step, so the reported null moves one level deeper each
        // time.
        assertMissing("window.document is null", applet);
        window.setMember("document", new JSObject());
        assertMissing("document.embeds is null", applet);
        // This document fills only embeds[1], so embeds[0] is still null.
        window.setMember("document", Page.document(new Browser(), 1));
        assertMissing("embeds[0] is null", applet);
    }

    @Test(expected = ClassCastException.class)
    public void anEmbedOfAnotherKindIsRefused() {
        // A String placed where the plug-in should be makes getBrowser throw ClassCastException.
        Browser.getBrowser(Page.applet("a movie"));
    }

    /**
     * Captures what getBrowser prints while returning null and requires the exact message with its
     * "Browser.getBrowser() : " prefix.
     */
    private static void assertMissing(String message, Applet applet) {
        String printed = Page.printed(() -> assertNull(Browser.getBrowser(applet)));
        assertEquals("Browser.getBrowser() : " + message, printed);
    }
}
