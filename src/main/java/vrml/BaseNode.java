/*
 * Abstract base for scene nodes that holds a native handle and a base URL. getBrowser builds a new
 * Browser from this node's own handle and its base URL.
 */
package vrml;

import com.syrofen.cortona.dhandle.DHandle;

public abstract class BaseNode extends DHandle {
    public String getType() {
        return "";
    }

    public Browser getBrowser() {
        return new Browser(getHandle(), getBaseURL());
    }

    protected native int getFieldHandle(String strFieldName);

    public BaseNode(int h) {
        super(h);
    }

    public String getBaseURL() {
        return m_strBaseURL;
    }

    public void setBaseURL(String p_str_baseURL) {
        m_strBaseURL = p_str_baseURL;
    }

    private String m_strBaseURL;
}
