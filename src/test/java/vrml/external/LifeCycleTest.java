/*
 * The initialize and shutdown hooks of a Browser subclass are checked through Recorder, which logs
 * each call in order. A browser attached to an applet hears initialize when a world is put in
 * place and shutdown before that world is replaced. The plug-in's own object hears its own
 * replaceWorld, and after dispose a browser hears nothing and forwards nothing.
 */
package vrml.external;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * A browser subclass hears worlds come (initialize) and go (shutdown) until it is disposed.
 */
public class LifeCycleTest {
    /**
     * The no-argument constructor acts as the plug-in object itself; the applet constructor
     * attaches to the plug-in found on the applet's page.
     */
    static class Recorder extends Browser {
        final Vector<String> calls = new Vector<>();

        Recorder() {
        }

        Recorder(Applet applet) {
            super(applet);
        }

        public void initialize() {
            calls.add("initialize");
        }

        public void shutdown() {
            calls.add("shutdown");
        }
    }

    @Test
    public void anAppletsBrowserHearsWorldsComeAndGo() throws Exception {
        Recorder browser = new Recorder(Page.applet(new Browser()));
        // The first replaceWorld gives only initialize, and the second gives shutdown followed by
        // initialize, which produces the three-entry log.
        browser.replaceWorld(browser.createVrmlFromString("Group { }"));
        browser.replaceWorld(new Node[0]);
        assertEquals(Arrays.asList("initialize", "shutdown", "initialize"), browser.calls);
    }

    @Test
    public void thePlugInsObjectHearsItselfAndIgnoresOtherCodes() {
        Recorder plugin = new Recorder();
        plugin.replaceWorld(null);
        // Code 3 produces no further hook calls, so the log keeps only the initialize from
        // replaceWorld.
        plugin.onBrowserChanged(3);
        assertEquals(Arrays.asList("initialize"), plugin.calls);
    }

    @Test
    public void anExceptionFromInitializeStopsThere() {
        Applet applet = Page.applet(new Browser());
        // A browser attached earlier to the same page throws from initialize; replaceWorld still
        // returns normally, and the Recorder hears its single initialize.
        new Browser(applet) {
            public void initialize() {
                throw new IllegalStateException();
            }
        };
        Recorder browser = new Recorder(applet);
        browser.replaceWorld(null);
        assertEquals(Arrays.asList("initialize"), browser.calls);
    }

    @Test
    public void aDisposedBrowserHearsNothingAndForwardsNothing() {
        Browser plugin = new Browser();
        Recorder browser = new Recorder(Page.applet(plugin));
        // After dispose, the plug-in's replaceWorld reaches none of the Recorder's hooks, getName
        // throws NullPointerException, and a second dispose throws nothing.
        browser.dispose();
        plugin.replaceWorld(null);
        assertTrue(browser.calls.isEmpty());
        assertThrows(NullPointerException.class, () -> browser.getName());
        browser.dispose();
    }
}
