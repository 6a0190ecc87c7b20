package vrml.external;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import netscape.javascript.JSObject;

import vrml.external.exception.InvalidVrmlException;

/**
 * The page the tests' applets sit on, built as a page builds it: the plug-in's object at
 * window.document.embeds[i].
 */
class Page {
    /**
     * The field types in the order of their EAI type codes, 1 to 19.
     */
    static final String[] TYPES = {
        "SFBool", "SFImage", "SFTime", "SFColor", "MFColor", "SFFloat", "MFFloat", "SFInt32",
        "MFInt32", "SFNode", "MFNode", "SFRotation", "MFRotation", "SFString", "MFString",
        "SFVec2f", "MFVec2f", "SFVec3f", "MFVec3f"
    };

    static JSObject object(String name, Object value) {
        JSObject object = new JSObject();
        object.setMember(name, value);
        return object;
    }

    /**
     * A document whose embeds[index] is the plug-in's object.
     */
    static JSObject document(Object plugin, int index) {
        JSObject embeds = new JSObject();
        embeds.setSlot(index, plugin);
        return object("embeds", embeds);
    }

    /**
     * A new applet whose window.document.embeds[0] is the plug-in's object.
     */
    static Applet applet(Object plugin) {
        Applet applet = new Applet();
        JSObject window = JSObject.getWindow(applet);
        window.setMember("document", document(plugin, 0));
        return applet;
    }

    /**
     * The browser an applet gets, holding the world of the text.
     */
    static Browser world(String vrml) throws InvalidVrmlException {
        Browser browser = Browser.getBrowser(applet(new Browser()));
        browser.replaceWorld(browser.createVrmlFromString(vrml));
        return browser;
    }

    /**
     * A node of that DEF name with an exposedField of each type, named as its type.
     */
    static String allTypes(String name) {
        StringBuffer text = new StringBuffer("DEF " + name + " Fields {");
        for (int i = 0; i < TYPES.length; i++)
            text.append(" exposedField " + TYPES[i] + " " + TYPES[i]);
        return text.append(" }").toString();
    }

    /**
     * What the action prints on System.out.
     */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString().trim();
    }
}
