package netscape.javascript;

import java.applet.Applet;
import java.util.Hashtable;

/**
 * Stand-in for the web browser's LiveConnect object: a page object whose members and slots are
 * set and read by name or index. Each applet has one window object; the page is built on it with
 * setMember and setSlot.
 */
public class JSObject
{
    private static final Hashtable windows = new Hashtable();

    private final Hashtable members = new Hashtable();

    public static JSObject getWindow( Applet applet )
    {
        synchronized ( windows )
        {
            JSObject window = ( JSObject ) windows.get( applet );
            if ( window == null )
            {
                window = new JSObject();
                windows.put( applet, window );
            }
            return window;
        }
    }

    /**
     * A member never set reads as null.
     */
    public Object getMember( String name )
    {
        return members.get( name );
    }

    public void setMember( String name, Object value )
    {
        if ( value == null )
            members.remove( name );
        else
            members.put( name, value );
    }

    /**
     * Slot i is member "i", as in JavaScript.
     */
    public Object getSlot( int index )
    {
        return getMember( String.valueOf( index ) );
    }

    public void setSlot( int index, Object value )
    {
        setMember( String.valueOf( index ), value );
    }
}
