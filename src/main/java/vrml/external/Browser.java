package vrml.external;

import com.paragraph.plywood.BrowserListener;
import com.paragraph.plywood.NoSuchNodeException;
import com.paragraph.plywood.SyntaxException;

import java.applet.Applet;

import netscape.javascript.JSObject;

import vrml.external.exception.InvalidNodeException;
import vrml.external.exception.InvalidVrmlException;

/**
 * Every IBrowser call is forwarded to a do* method on browser. The no-argument constructor points
 * browser at this object itself. The applet constructors point it at a browser object taken from
 * the page's embeds array, so this instance then only wraps that other object.
 */
public class Browser extends com.paragraph.plywood.Browser 
    implements IBrowser, BrowserListener 
{   
    // par.Browser instance
    com.paragraph.plywood.Browser browser;
	
    /**
     * Get the name of the current browser.
     *
     * @return the browser name
     */
    public String getName()
    {
    	return browser.doGetName();
    }

    /**
     * Get the version of the current browser.
     *
     * @return the browser version
     */
    public String getVersion()
    {
    	return browser.doGetVersion();
    }

    /**
     * Get the URL of the current VRML world.
     *
     * @return the world URL
     */	
    public String getWorldURL()
    {
    	return browser.doGetWorldURL();
    }
	
    /**
     * Replace the current VRML world by the given nodes.
     *
     * @param nodes The nodes making up the new world.
     */
    public void replaceWorld(Node[] nodes)
    {
    	// A null array is passed on as null, and null entries stay null in the unwrapped array.
    	browser.doReplaceWorld(Node.unwrap(nodes));
    }
	
    /**
     * Given a URL(s) and a parameter field, loads a document into the browser.
     *
     * @param url An array of one or more MFStrings used to specify the location of a VRML file
     * @param parameter An array of one or more MFStrings that provide more information about 
     *                  how to load the document
     */
    public void loadURL(String[] url, String[] parameter)
    {
    	browser.doLoadURL(url,parameter);
    }
	
    /**
     * Set a new textual description for the browser.
     *
     * @param description The new description.
     */
    public void setDescription(String description)
    {
    	browser.doSetDescription(description);
    }
	
    /**
     * Parse a string of VRML code and create a VRML node(s).
     *
     * @param vrmlSyntax The VRML code; if it cannot be parsed, an InvalidVrmlException is thrown
     */
    public Node[] createVrmlFromString(String vrmlSyntax) throws InvalidVrmlException
    {
    	try {
	    	return Node.wrap(browser.doCreateVrmlFromString(vrmlSyntax));
    	}
    	catch(SyntaxException exception) {
    		// Only the text of the syntax error is kept; the original exception is not attached as
    		// a cause.
    		throw new InvalidVrmlException(exception.toString());
    	}
    }
	
    /**
     * Begin a series of changes to the VRML world.
     */
    public void beginUpdate()
    {
    	browser.doBeginUpdate();
    }

    /**
     * End a series of changes begun with beginUpdate().
     */
    public void endUpdate()
    {
    	browser.doEndUpdate();
    }

    /**
     * Create VRML nodes from the VRML file at a given URL and send them to an
     * event-in of the target node.
     *
     * @param url An array of one or more MFStrings used to specify the location of a VRML file.
     * @param node The node that should receive the event
     * @param event The name of the event-in on the target object
     * 
     */
    public void createVrmlFromURL(String[] url, Node node, String event)
    {
    	browser.doCreateVrmlFromURL(url, Node.unwrap(node), event);
    }

    /**
     * Add a route between an eventOut and an eventIn of two node instances.
     *
     * @param fromNode The node the route starts from
     * @param fromField The name of the event-out on the from object
     * @param toNode The node the route leads to
     * @param toField The name of the event-in on the to object
     * 
     */
    public void addRoute(Node fromNode, String fromField, Node toNode, String toField) throws IllegalArgumentException
    {
    	browser.doAddRoute(Node.unwrap(fromNode), fromField, Node.unwrap(toNode), toField);
    }

    /**
     * Delete a route between an eventOut and an eventIn of two node instances.
     *
     * @param fromNode The node the route starts from
     * @param fromField The name of the event-out on the from object
     * @param toNode The node the route leads to
     * @param toField The name of the event-in on the to object
     * 
     */
    public void deleteRoute(Node fromNode, String fromField, Node toNode,
    	String toField) throws IllegalArgumentException
    {
    	browser.doDeleteRoute(Node.unwrap(fromNode), fromField, Node.unwrap(toNode), toField);
    }

    /**
     * Gets the current frame rate of the browser.
     *
     * @return float The current frame rate.
     */
    public float getCurrentFrameRate()
    {
        return browser.doGetCurrentFrameRate();
    }

    /**
     * Gets the current navigation speed of the browser.
     *
     * @return float The current speed.
     */
    public float getCurrentSpeed()	
    {
        return browser.doGetCurrentSpeed();
    }

    /**
     * Retrieve a Node based on a defined String.
     *
     * @param name The name to retrieve a node based on.
     * @return Node The Node specified, or an InvalidNodeException is thrown if the node does not exist.
     */
    public Node getNode(String name) throws InvalidNodeException
    {
    	try {
	        return new Node(browser.doGetNode(name));
    	}
    	catch(NoSuchNodeException exception) {
    		// As in createVrmlFromString, only the text of the lookup failure is carried over.
    		throw new InvalidNodeException(exception.toString());
    	}
    }

    /**
     * Uses the applet's own document and the first embed, index 0.
     */
    public static Browser getBrowser(Applet applet) {
    	return getBrowser(applet, null, 0);
    }

    /**
     * Returns null when the window, document, embeds array or embed slot cannot be obtained, and
     * prints a message in each case. A non-empty frameName looks in the named frame of the parent
     * window. A null or empty frameName uses the applet's own document.
     */
    public static Browser getBrowser(Applet applet, String frameName, int embedIndex) {
        Browser result = null;
        
        JSObject window = null;
        JSObject document = null;
        
        try {
        	// Any Throwable, including errors, is caught, and the caller gets null rather than an
        	// exception.
        	window = JSObject.getWindow(applet);
        }
        
        catch(Throwable t) {
        	System.err.println("vrml.external.Browser.getBrowser() failed on JSObject.getWindow(): " + t);
        	
        	return null;
        }
        
        if (window != null) {
        	if ((frameName != null) && !"".equals(frameName)) {
        		JSObject frame = (JSObject) ((JSObject) ((JSObject) window.getMember("parent")).getMember("frames")).getMember(frameName);
        		if (frame != null)
            		document = (JSObject) frame.getMember("document");
        	}
        	else
        		document = (JSObject) window.getMember("document");
        	
        	if (document != null) {
                JSObject embeds = (JSObject) document.getMember("embeds");
                
                if (embeds != null) {
                    Object embedObject = null;
                    
                    try {
                    	// An index outside the embeds array is swallowed here and ends in the
                    	// null-slot message below.
                    	embedObject = embeds.getSlot(embedIndex);
                    }
                    
                    catch(Exception e) {
                    }
                    
                    // The embedded object must be an instance of this class, or the cast throws
                    // ClassCastException.
                    if (embedObject != null)
                    	result = (Browser) embedObject;
                    else
                    	print("Browser.getBrowser() : embeds[" + embedIndex + "] is null");
                }
                
                else
                	print("Browser.getBrowser() : document.embeds is null");
        	}
        	
        	else
        		print("Browser.getBrowser() : window.document is null");
        	}
        
        else
        	print("Browser.getBrowser() : JSObject.getWindow(applet) returned null");
        
        return result;
    }
	
    /* par.Browser initialization */
    
    public Browser() {
    	// The object listens to itself, so its own browser notifications reach initialize and
    	// shutdown.
    	browser = this;
    	browser.addBrowserListener(this);
    }
    
	public Browser(Applet applet, String frameName, int embedIndex) {
		browser = getBrowser(applet, frameName, embedIndex);
		if (browser != null)
			browser.addBrowserListener(this);
	}
	
	public Browser(Applet applet) {
		this(applet, null, 0);
	}

    /**
     * Empty hook, run from onBrowserChanged when the browser reports it is initialized; subclasses
     * override it, and shutdown in the same way.
     */
    public void initialize() {
      	
    }

    public void shutdown() {
    	
    }
    
	public void onBrowserChanged(int type) {
	    // Type codes other than 1 and 2 are ignored. Exceptions from initialize or shutdown are
	    // swallowed, so they never propagate back to the notifying browser.
	    try {
	    	// 1: browser initialized, 2: browser shut down
	    	switch(type) {
	    	case 1:
	            initialize();
	    		break;

	    	case 2:
	            shutdown();
	    		break;
	    	}
	    }
	    
	    catch(Exception e) {
	    }
    }

    public void dispose() {
    	// The field is cleared before the listener is removed. After dispose, every forwarding
    	// method throws NullPointerException instead of reaching the old browser. Failures while
    	// removing the listener are ignored.
    	com.paragraph.plywood.Browser browser = this.browser;
    	this.browser = null;
    	
    	try {
        	browser.removeBrowserListener(this);
    	}
    	
    	catch(Exception e) {
    	}
    }
 
    public static void print(String text) {
    	System.out.println(text);
    }
}
