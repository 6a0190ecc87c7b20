/*
 * Checks vrml.Browser as a script sees it. Every test runs inside Scripts.run, since browser()
 * builds on the current script thread's handle. The browser's calls are then read back from
 * NativeEngine's state and logs: description, world, routes and events.
 */
package vrml;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.paragraph.plywood.NativeEngine;
import com.paragraph.plywood.ScriptThread;

import vrml.node.BlindNode;

/**
 * The browser a script reaches through BaseNode.getBrowser().
 */
public class ScriptBrowserTest {
    private static Browser browser() {
        // getCurrentScriptHandle reads the thread this runs on, so callers must be inside
        // Scripts.run.
        return new Browser(ScriptThread.getCurrentScriptHandle(), "http://host/");
    }

    @Test
    public void aNodesBrowserServesTheScript() throws Throwable {
        Scripts.run(() -> {
            // Two top-level nodes: the DEF'd Transform counts once with its nested Shape, and the
            // brace in the quoted text after # is inside a comment, so it does not unbalance the
            // count.
            BaseNode[] nodes = browser().createVrmlFromString(
                    "#VRML V2.0 utf8\nDEF A Transform { children [ Shape { } ] }\n"
                            + "Group { children [ ] } # \"a } comment\"");
            assertEquals(2, nodes.length);
            assertTrue(nodes[1] instanceof BlindNode);
            // Nodes from createVrmlFromString reach a browser through getBrowser, which answers
            // the engine's fixed name and version and a zero speed and frame rate.
            Browser browser = nodes[0].getBrowser();
            assertEquals("VRML engine stand-in", browser.getName());
            assertEquals("1.0", browser.getVersion());
            assertEquals(0, browser.getCurrentFrameRate(), 0);
            assertEquals(0, browser.getCurrentSpeed(), 0);
            // Only the first URL becomes the world URL.
            browser.loadURL(new String[] { "http://host/w.wrl", "w2.wrl" }, null);
            assertEquals("http://host/w.wrl", browser.getWorldURL());
            browser.setDescription("a world");
            assertEquals("a world", NativeEngine.getDescription());
            // A null node in the new world is stored as handle 0.
            browser.replaceWorld(new BaseNode[] { nodes[1], null });
            assertArrayEquals(new int[] { nodes[1].getHandle(), 0 }, NativeEngine.getWorld());
            // A route is logged as fromHandle.eventOut, then a space, then toHandle.eventIn;
            // deleteRoute takes the entry out again.
            String route = nodes[0].getHandle() + ".x_changed " + nodes[1].getHandle() + ".set_x";
            browser.addRoute(nodes[0], "x_changed", nodes[1], "set_x");
            assertTrue(Arrays.asList(NativeEngine.getRoutes()).contains(route));
            browser.deleteRoute(nodes[0], "x_changed", nodes[1], "set_x");
            assertFalse(Arrays.asList(NativeEngine.getRoutes()).contains(route));
            browser.createVrmlFromURL(new String[] { "a.wrl", "b.wrl" }, nodes[1], "addChildren");
            String[] events = NativeEngine.getEvents();
            // createVrmlFromURL logs the URLs joined by commas, the node's handle and the event
            // name.
            assertEquals("createVrmlFromURL a.wrl,b.wrl " + nodes[1].getHandle() + " addChildren",
                    events[events.length - 1]);
        });
    }

    @Test
    public void badTextThrowsTheEnginesMessage() throws Throwable {
        Scripts.run(() -> {
            Browser browser = browser();
            // Text holding only a comment gives an empty array, not an exception.
            assertEquals(0, browser.createVrmlFromString("# nothing\n").length);
            assertEquals("unbalanced '{' at line 2", assertThrows(
                    InvalidVRMLSyntaxException.class,
                    () -> browser.createVrmlFromString("Group { }\nGroup { children [ ] \n"))
                    .getMessage());
            // A node name followed by anything other than { is refused, and the message names the
            // node and its line.
            assertEquals("node Shape lacks its '{' at line 1", assertThrows(
                    InvalidVRMLSyntaxException.class,
                    () -> browser.createVrmlFromString("Shape ]")).getMessage());
        });
    }

    @Test
    public void createVrmlFromURLRejectsNullArguments() throws Throwable {
        Scripts.run(() -> {
            Browser browser = browser();
            BaseNode node = browser.createVrmlFromString("Group { }")[0];
            // A null URL entry, a null node and a null URL array are each refused with
            // IllegalArgumentException.
            assertThrows(IllegalArgumentException.class,
                    () -> browser.createVrmlFromURL(new String[] { "a.wrl", null }, node, "e"));
            assertThrows(IllegalArgumentException.class,
                    () -> browser.createVrmlFromURL(new String[0], null, "e"));
            assertThrows(IllegalArgumentException.class,
                    () -> browser.createVrmlFromURL(null, node, "e"));
        });
    }
}
