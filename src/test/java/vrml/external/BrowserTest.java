/*
 * The calls an applet makes on Browser are driven against WORLD, which the fixture builds through
 * Page.world. In WORLD, A and B are Sensor nodes with an SFFloat f; A's f starts at 1, and A also
 * has an MFNode kids. The fixture keeps A's f eventIn and B's f eventOut, so routes and updates
 * can be watched from both ends. The tests cover building and replacing worlds, error messages,
 * loading from files in a temporary folder, routes, batched updates, and the information taken
 * from the engine.
 */
package vrml.external;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;
import vrml.external.field.EventInSFFloat;
import vrml.external.field.EventOutMFNode;
import vrml.external.field.EventOutSFFloat;

/**
 * The calls an applet makes on the browser.
 */
public class BrowserTest {
    /**
     * B's f has no initial value and reads 0, which changesAreSentAtEndUpdate relies on.
     */
    private static final String WORLD = "DEF A Sensor { exposedField SFFloat f 1"
            + " exposedField MFNode kids } DEF B Sensor { exposedField SFFloat f }";

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the files written
     * by file() do not outlive the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Browser browser;
    private Node a;
    private Node b;
    private EventInSFFloat af;
    private EventOutSFFloat bf;

    @Before
    public void world() throws Exception {
        browser = Page.world(WORLD);
        a = browser.getNode("A");
        af = (EventInSFFloat) a.getEventIn("f");
        b = browser.getNode("B");
        bf = (EventOutSFFloat) b.getEventOut("f");
    }

    @Test
    public void anAppletBuildsAWorldAndFindsItsNodesByName() throws Exception {
        // Page.applet puts a plug-in Browser at embeds[0], and getBrowser returns the Browser the
        // applet uses to reach it.
        Browser browser = Browser.getBrowser(Page.applet(new Browser()));
        Node[] nodes = browser.createVrmlFromString(WORLD);
        browser.replaceWorld(nodes);
        assertEquals(2, nodes.length);
        // nodes[1] is B, the second DEF in the text; equals compares the engine peers, so the node
        // from getNode matches.
        assertEquals(nodes[1], browser.getNode("B"));
        assertEquals("Sensor", browser.getNode("A").getType());
    }

    @Test
    public void badTextAndUnknownNamesThrow() {
        // A field declaration with no name gives a parse message saying a field name was expected.
        String message = assertThrows(InvalidVrmlException.class,
                () -> browser.createVrmlFromString("Sensor { field SFFloat }")).getMessage();
        assertTrue(message, message.contains("a field name expected"));
        // The message for an unknown DEF name ends with a space and the name.
        message = assertThrows(InvalidNodeException.class, () -> browser.getNode("C")).getMessage();
        assertTrue(message, message.endsWith(" C"));
        // Replacing the world with null removes the named nodes, so A is no longer found.
        browser.replaceWorld(null);
        assertThrows(InvalidNodeException.class, () -> browser.getNode("A"));
    }

    @Test
    public void loadURLPutsTheFilesWorldInPlace() throws Exception {
        // loadURL with an empty parameter array replaces the whole world, so the world URL becomes
        // the file's, C is found and A is gone.
        String[] url = file("DEF C Shape { }");
        browser.loadURL(url, new String[0]);
        assertEquals(url[0], browser.getWorldURL());
        assertEquals("Shape", browser.getNode("C").getType());
        assertThrows(InvalidNodeException.class, () -> browser.getNode("A"));
    }

    @Test
    public void createVrmlFromURLSendsTheFilesNodesToAnEventIn() throws Exception {
        // Both root nodes of the file are sent to A's kids eventIn, and reading them back gives
        // size 2 with Box at index 1.
        browser.createVrmlFromURL(file("Shape { } Box { }"), a, "kids");
        EventOutMFNode kids = (EventOutMFNode) a.getEventOut("kids");
        assertEquals(2, kids.getSize());
        assertEquals("Box", kids.get1Value(1).getType());
    }

    @Test
    public void aRouteCarriesTheValueUntilItIsDeleted() {
        // After the route, a value set on A's f reaches B's f; after deleteRoute, B keeps 2. A
        // route from SFFloat to MFNode is refused.
        browser.addRoute(a, "f", b, "f");
        af.setValue(2);
        assertEquals(2, bf.getValue(), 0);
        browser.deleteRoute(a, "f", b, "f");
        af.setValue(3);
        assertEquals(2, bf.getValue(), 0);
        assertThrows(IllegalArgumentException.class, () -> browser.addRoute(a, "f", a, "kids"));
    }

    @Test
    public void changesAreSentAtEndUpdate() {
        browser.addRoute(a, "f", b, "f");
        // Between beginUpdate and endUpdate the routed value is held back, so B stays at 0 until
        // endUpdate sends it.
        browser.beginUpdate();
        af.setValue(2);
        assertEquals(0, bf.getValue(), 0);
        browser.endUpdate();
        assertEquals(2, bf.getValue(), 0);
    }

    @Test
    public void nameVersionAndDescriptionComeFromTheEngine() {
        // A fresh engine Browser supplies the expected name and version. Only the sum of the frame
        // rate and speed is asserted, and it is 0. setDescription prints "description: " followed
        // by the text.
        com.paragraph.plywood.Browser engine = new com.paragraph.plywood.Browser();
        assertEquals(engine.doGetName(), browser.getName());
        assertEquals(engine.doGetVersion(), browser.getVersion());
        assertEquals(0, browser.getCurrentFrameRate() + browser.getCurrentSpeed(), 0);
        assertEquals("description: a world", Page.printed(() -> browser.setDescription("a world")));
    }

    /**
     * Writes the text as UTF-8 to a new temporary file and returns its file URL in a one-element
     * array, the form that loadURL and createVrmlFromURL take.
     */
    private String[] file(String vrml) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), vrml.getBytes("UTF-8"));
        return new String[] { file.toURI().toURL().toString() };
    }
}
