/*
 * Wraps a native browser handle and forwards each query and scene operation to a private native
 * method. Node wrappers become int handles on the way in, and handle arrays become BlindNode
 * wrappers on the way out. The base URL given at construction is passed along when VRML is created
 * from a string or URL.
 */
package vrml;

import com.syrofen.cortona.dhandle.DHandle;

import vrml.node.BlindNode;

public class Browser extends DHandle {

    public Browser(int p_handle, String baseURL) {
        super(p_handle);
        // Takes a native reference on the handle; DHandle.finalize later calls release to drop it.
        addRef();

        setBaseURL(baseURL);
    }

    private native String getVersionNative();

    public String getVersion() {
        return getVersionNative();
    }

    private native float getFrameRateNative();

    public float getCurrentFrameRate() {
        return getFrameRateNative();
    }

    private native float getCurrentSpeedNative();

    public float getCurrentSpeed() {
        return getCurrentSpeedNative();
    }

    private native String getWorldURLNative();

    public String getWorldURL() {
        return getWorldURLNative();
    }

    private native void replaceWorldNative(int[] aHandles);

    public void replaceWorld(BaseNode[] argNodes) {
        int[] aHandles = null;

        if (argNodes != null) {
            int nLen = argNodes.length;
            aHandles = new int[nLen];

            // A null node becomes handle 0 in its slot, and a null array reaches the native call
            // as null.
            for (int n = nLen - 1; n >= 0; n--) {
                DHandle handle = argNodes[n];
                aHandles[n] = (handle != null) ? handle.getHandle() : 0;
            }
        }

        replaceWorldNative(aHandles);
    }

    private native Object createVrmlFromStringNative(String vrmlSyntax,
            String baseURL);

    public BaseNode[] createVrmlFromString(String vrmlSyntax)
            throws InvalidVRMLSyntaxException {
        Object resultObj = createVrmlFromStringNative(vrmlSyntax,
                getBaseURL());
        // A String result is treated as the error text and thrown; anything else is cast to an int
        // array of node handles. For example, three handles give three BlindNode wrappers in the
        // same order.
        if (resultObj instanceof java.lang.String) {
            throw new InvalidVRMLSyntaxException((String) resultObj);
        } else {
            int[] resultNodes = (int[]) resultObj;

            BaseNode[] nodes = new BlindNode[resultNodes.length];
            for (int i = 0; i < nodes.length; ++i)
                nodes[i] = new BlindNode(resultNodes[i]);

            return nodes;
        }

    }

    private native void createVrmlFromURLNative(String[] urls, int node,
            String event, String baseURL);

    public void createVrmlFromURL(String[] urls, BaseNode node, String event)
            throws InvalidVRMLSyntaxException {
        // Every argument and each URL entry must be non-null, and this is checked before any
        // native work; an empty urls array passes.
        if (urls == null || node == null || event == null)
            throw new IllegalArgumentException();
        for (int i = 0; i < urls.length; ++i) {
            if (urls[i] == null)
                throw new IllegalArgumentException();
        }

        createVrmlFromURLNative(urls, node.getHandle(), event, getBaseURL());
    }

    private native void addRouteNative(int nHFromNode, String strFromField,
            int nHToNode, String strToField);

    public void addRoute(BaseNode fromNode, String fromEventOut,
            BaseNode toNode, String toEventIn) {
        // Null nodes throw NullPointerException here, before the native call.
        addRouteNative(fromNode.getHandle(), fromEventOut, toNode.getHandle(),
                toEventIn);
    }

    private native void deleteRouteNative(int nHFromNode, String strFromField,
            int nHToNode, String strToField);

    public void deleteRoute(BaseNode fromNode, String fromEventOut,
            BaseNode toNode, String toEventIn) {
        deleteRouteNative(fromNode.getHandle(), fromEventOut, toNode
                .getHandle(), toEventIn);
    }

    private native void loadURLNative(String[] argUrl, String[] aParameter);

    public void loadURL(String[] argUrl, String[] aParameter)
            throws InvalidVRMLSyntaxException {
        loadURLNative(argUrl, aParameter);
    }

    private native void setDescriptionNative(String description);

    public void setDescription(String description) {
        setDescriptionNative(description);
    }

    private native String getNameNative();

    public String getName() {
        return getNameNative();
    }

    /**
     * Browser extends DHandle rather than BaseNode, so it keeps its own base URL field.
     */
    private String m_strBaseURL;

    public String getBaseURL() {
        return m_strBaseURL;
    }

    public void setBaseURL(String p_str_baseURL) {
        m_strBaseURL = p_str_baseURL;
    }
}
