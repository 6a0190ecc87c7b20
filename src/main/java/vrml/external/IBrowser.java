/*
 * Declares the browser calls an applet makes through the external API: world and URL queries,
 * world replacement and loading, node creation from text or URLs, routes between node events, node
 * lookup by name, and update brackets.
 */
package vrml.external;

import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;

/**
 * The calls an applet makes on the VRML browser; Browser forwards each of them to the engine.
 */
public interface IBrowser
{
    public String getName();

    public String getVersion();

    public float getCurrentSpeed();

    public float getCurrentFrameRate();

    public String getWorldURL();

    public void replaceWorld(Node[] nodes);

    public void loadURL(String[] url, String[] parameter);

    public void setDescription(String description);

    /**
     * Checked exceptions are declared only here and on getNode; the route calls declare just the
     * unchecked IllegalArgumentException.
     */
    public Node[] createVrmlFromString(String vrmlSyntax) throws InvalidVrmlException;

    public void createVrmlFromURL(String[] url, Node node, String event);

    public void addRoute(Node fromNode, String fromEventOut, Node toNode, String toEventIn)
        throws IllegalArgumentException;

    public void deleteRoute(Node fromNode, String fromEventOut, Node toNode, String toEventIn)
        throws IllegalArgumentException;

    public Node getNode(String name) throws InvalidNodeException;

    public void beginUpdate();

    public void endUpdate();
}
