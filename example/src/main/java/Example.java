/*
 * Drives the library from the three sides that host it, in sequence. main reads the world file
 * named by the first argument, runs runScript on a ScriptThread of a new script and waits for it,
 * then runs usePlugin on the same world text, then loads a class from the URL in the second
 * argument. runScript works through the script API (fields, events, vrml.Browser) and then reads
 * back the engine's route and event logs. usePlugin builds a page object graph for an applet and
 * works through the external API. Each part prints what it sees, and prints rather than throws the
 * errors it catches.
 */
import java.applet.Applet;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import com.paragraph.plywood.NativeEngine;
import com.paragraph.plywood.ScriptThread;
import com.syrofen.cortona.ClassLoaderFactory;
import com.syrofen.cortona.dhandle.DHandle;

import netscape.javascript.JSObject;

import vrml.BaseNode;
import vrml.Event;
import vrml.Field;
import vrml.InvalidVRMLSyntaxException;
import vrml.external.Browser;
import vrml.external.Node;
import vrml.external.exception.InvalidEventInException;
import vrml.external.exception.InvalidEventOutException;
import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;
import vrml.external.field.EventInSFColor;
import vrml.external.field.EventOut;
import vrml.external.field.EventOutObserver;
import vrml.external.field.EventOutSFColor;
import vrml.field.MFString;
import vrml.field.SFVec3f;

/**
 * Does the hosts' part, on the stand-ins: runs a script as the VRML engine does, uses the plug-in
 * as an applet on the page does, and loads a class from a URL as the runtime does.
 * Arguments: a VRML world file and a class URL.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The file URI serves as the base URL for every field, event and browser below; the text
        // itself is read separately and decoded as UTF-8.
        final String worldURL = new File(args[0]).toURI().toString();
        final String world = new String(Files.readAllBytes(new File(args[0]).toPath()), "UTF-8");

        System.out.println("== as the engine: a script on a ScriptThread");
        // The same script handle goes to the thread and, through runScript, to the vrml.Browser
        // built there.
        final int script = NativeEngine.createScript();
        ScriptThread thread = new ScriptThread(script, new Runnable() {
            public void run() {
                runScript(script, worldURL, world);
            }
        });
        thread.start();
        // join keeps the parts in order: the page part starts only once the script body has
        // finished.
        thread.join();

        System.out.println("== as the page: an applet and the plug-in");
        usePlugin(world);

        System.out.println("== as the runtime: a class from " + args[1]);
        try {
            // false is handed on as the load's download flag; a failed load is printed, not
            // rethrown, so main still ends normally.
            Class loaded = ClassLoaderFactory.loadClassFromURLString(args[1], false);
            System.out.println("loaded " + loaded.getName());
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    static void runScript(int script, String worldURL, String world) {
        // Type code 213 gives an SFVec3f and 222 an MFString, the same mapping FieldFactoryTest
        // checks.
        SFVec3f position =
                (SFVec3f) Field.makeField(Field.makeFieldHandle(213), Field.FC_eventOut, worldURL);
        position.setValue(1, 2, 3);
        System.out.println("SFVec3f eventOut: " + position);
        MFString names = (MFString) Field.makeField(Field.makeFieldHandle(222),
                Field.FC_exposedField, worldURL);
        names.setValue(new String[] { "lamp", "switch" });
        // Inserting at index 1 shifts switch back, so the list becomes lamp, desk, switch and the
        // next line prints size 3 and [1] desk.
        names.insertValue(1, "desk");
        System.out.println("MFString exposedField: size " + names.getSize() + ", [1] "
                + names.get1Value(1));

        // The field's handle is cloned so the event holds a handle of its own, apart from
        // position's; the three arrays are parallel and must have equal lengths.
        Event[] events = Event.createEventArray(new String[] { "position" }, new double[] {
                position.getTimeStamp() }, new int[] { DHandle.cloneHandle(position.getHandle()) },
                worldURL);
        System.out.println("event " + events[0].getName() + " = " + events[0].getValue());

        vrml.Browser browser = new vrml.Browser(script, worldURL);
        System.out.println("browser " + browser.getName() + " " + browser.getVersion());
        try {
            BaseNode[] nodes = browser.createVrmlFromString(world);
            System.out.println(nodes.length + " nodes from the world's text");
            // A route needs a source and a target node, so it is only added when the text gave at
            // least two.
            if (nodes.length > 1)
                browser.addRoute(nodes[0], "color_changed", nodes[1], "set_color");
        } catch (InvalidVRMLSyntaxException e) {
            System.out.println(e);
        }
        try {
            // null means no load parameters; with a single URL, the world URL read back below is
            // that URL.
            browser.loadURL(new String[] { worldURL }, null);
        } catch (InvalidVRMLSyntaxException e) {
            System.out.println(e);
        }
        System.out.println("world URL " + browser.getWorldURL());
        System.out.println("routes " + Arrays.asList(NativeEngine.getRoutes()));
        System.out.println("event log " + Arrays.asList(NativeEngine.getEvents()));
    }

    static void usePlugin(String world) {
        Browser plugin = new Browser();
        Applet applet = new Applet();
        // The applet's window gets document.embeds[0] set to the plug-in, the page layout through
        // which getBrowser(applet) then reaches the Browser.
        JSObject document = new JSObject();
        JSObject embeds = new JSObject();
        JSObject.getWindow(applet).setMember("document", document);
        document.setMember("embeds", embeds);
        embeds.setSlot(0, plugin);

        Browser browser = Browser.getBrowser(applet);
        System.out.println("browser " + browser.getName() + " " + browser.getVersion());
        try {
            browser.replaceWorld(browser.createVrmlFromString(world));
            // The world text must define a node named LAMP for this lookup to succeed; otherwise
            // InvalidNodeException lands in the catch below.
            Node lamp = browser.getNode("LAMP");
            System.out.println("node " + lamp + " of type " + lamp.getType());
            EventOutSFColor color = (EventOutSFColor) lamp.getEventOut("color_changed");
            // The observer is advised before set_color is written, so that write can reach its
            // callback, which gets the string "lamp color" back as data.
            color.advise(new EventOutObserver() {
                public void callback(EventOut value, double timeStamp, Object data) {
                    float[] color = ((EventOutSFColor) value).getValue();
                    System.out.println("callback " + data + ": " + Arrays.toString(color) + " at "
                            + timeStamp);
                }
            }, "lamp color");
            ((EventInSFColor) lamp.getEventIn("set_color")).setValue(new float[] { 1, 0.5f, 0 });
            System.out.println("color_changed reads " + Arrays.toString(color.getValue()));
        } catch (InvalidVrmlException | InvalidNodeException | InvalidEventInException
                | InvalidEventOutException e) {
            System.out.println(e);
        }
    }
}
