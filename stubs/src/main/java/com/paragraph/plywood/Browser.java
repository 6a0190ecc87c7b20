package com.paragraph.plywood;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Stand-in for the VRML engine's browser: a world of nodes read from VRML text (see Parser), the
 * routes between their fields, and the listeners told when a world goes (2) and comes (1). Nothing
 * is rendered. Between doBeginUpdate and doEndUpdate the notifications of field writes are held,
 * then sent.
 */
public class Browser {
    private final Vector listeners = new Vector();
    private Node[] world;
    private String worldURL;
    private boolean updating;
    private final Vector held = new Vector();

    public Browser() {
    }

    public void addBrowserListener(BrowserListener listener) {
        listeners.addElement(listener);
    }

    public void removeBrowserListener(BrowserListener listener) {
        listeners.removeElement(listener);
    }

    public String doGetName() {
        return "VRML engine stand-in";
    }

    public String doGetVersion() {
        return "1.0";
    }

    /**
     * 0, since nothing renders; doGetCurrentSpeed likewise.
     */
    public float doGetCurrentFrameRate() {
        return 0;
    }

    public float doGetCurrentSpeed() {
        return 0;
    }

    public String doGetWorldURL() {
        return worldURL;
    }

    /**
     * The web browser would show it in its status line; the stand-in prints it.
     */
    public void doSetDescription(String description) {
        System.out.println("description: " + description);
    }

    public void doReplaceWorld(Node[] nodes) {
        if (world != null)
            tellListeners(2);
        world = (nodes != null) ? nodes : new Node[0];
        tellListeners(1);
    }

    /**
     * Reads the world at the first URL and puts it in place of the current one. A URL that cannot
     * be read, or text that cannot be parsed, throws IllegalArgumentException.
     */
    public void doLoadURL(String[] url, String[] parameter) {
        Node[] nodes = read(url[0]);
        worldURL = url[0];
        doReplaceWorld(nodes);
    }

    public Node[] doCreateVrmlFromString(String vrmlSyntax) throws SyntaxException {
        return new Parser(this, vrmlSyntax).parseNodes();
    }

    /**
     * Reads the nodes at the first URL and sends them to the MFNode eventIn of the node.
     */
    public void doCreateVrmlFromURL(String[] url, Node node, String event) {
        ((MFNode) field(node, event, true)).setValue(read(url[0]));
    }

    /**
     * An unknown event, or events of different types, throw IllegalArgumentException.
     */
    public void doAddRoute(Node fromNode, String fromEventOut, Node toNode, String toEventIn) {
        Field from = field(fromNode, fromEventOut, false);
        Field to = field(toNode, toEventIn, true);
        if (from.type != to.type)
            throw new IllegalArgumentException("no route from " + from + " to " + to);
        from.routes.addElement(to);
    }

    public void doDeleteRoute(Node fromNode, String fromEventOut, Node toNode, String toEventIn) {
        field(fromNode, fromEventOut, false).routes.removeElement(field(toNode, toEventIn, true));
    }

    /**
     * Finds the node of that DEF name among the current world's nodes and the nodes of their
     * SFNode and MFNode fields.
     */
    public Node doGetNode(String name) throws NoSuchNodeException {
        Vector nodes = new Vector();
        if (world != null)
            reach(nodes, Arrays.asList(world));
        for (int i = 0; i < nodes.size(); i++) {
            Node node = (Node) nodes.elementAt(i);
            if (name.equals(node.name))
                return node;
            for (Enumeration e = node.fields.elements(); e.hasMoreElements();) {
                Field field = (Field) e.nextElement();
                if (field.type == 209)
                    reach(nodes, Collections.singletonList(field.value));
                else if (field.type == 220)
                    reach(nodes, ((MField) field).list());
            }
        }
        throw new NoSuchNodeException("no node named " + name);
    }

    /**
     * Adds the nodes not yet among those reached, leaving out null.
     */
    private static void reach(Vector reached, List nodes) {
        for (int i = 0; i < nodes.size(); i++)
            if (nodes.get(i) != null && !reached.contains(nodes.get(i)))
                reached.addElement(nodes.get(i));
    }

    public void doBeginUpdate() {
        updating = true;
    }

    public void doEndUpdate() {
        updating = false;
        while (!held.isEmpty()) {
            Field field = (Field) held.elementAt(0);
            held.removeElementAt(0);
            send(field);
        }
    }

    void changed(Field field) {
        if (!updating)
            send(field);
        else if (!held.contains(field))
            held.addElement(field);
    }

    /**
     * Tells the field's observers, then writes its value to the eventIns it is routed to.
     */
    private void send(Field field) {
        double timeStamp = System.currentTimeMillis() / 1000.0;
        Vector listeners = (Vector) field.listeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((FieldListener) listeners.elementAt(i)).onFieldChanged(field, timeStamp);
        Vector routes = (Vector) field.routes.clone();
        for (int i = 0; i < routes.size(); i++)
            ((Field) routes.elementAt(i)).set(field.value);
    }

    private void tellListeners(int type) {
        Vector listeners = (Vector) this.listeners.clone();
        for (int i = 0; i < listeners.size(); i++)
            ((BrowserListener) listeners.elementAt(i)).onBrowserChanged(type);
    }

    private static Field field(Node node, String event, boolean eventIn) {
        try {
            return eventIn ? node.getEventIn(event) : node.getEventOut(event);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private Node[] read(String url) {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;)
                    text.write(buffer, 0, n);
            } finally {
                in.close();
            }
            return doCreateVrmlFromString(text.toString("UTF-8"));
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        } catch (SyntaxException e) {
            throw new IllegalArgumentException(url + ": " + e.getMessage());
        }
    }
}
