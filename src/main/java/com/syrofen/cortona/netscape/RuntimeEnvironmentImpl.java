/*
 * Supplies the Netscape-specific runtime hooks: building URLs, choosing a class loader for a code
 * location, and running a callback after enabling a named privilege.
 */
package com.syrofen.cortona.netscape;

import com.syrofen.cortona.Callback;
import com.syrofen.cortona.ClassLocation;
import com.syrofen.cortona.RuntimeEnvironment;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.applet.PlywoodClassLoader;
import netscape.security.PrivilegeManager;

public class RuntimeEnvironmentImpl 
    extends RuntimeEnvironment
{    
    protected URL doCreateURLFromString( String strURL )
        throws MalformedURLException
    {
        // A string that starts with two backslashes gets a file: prefix, so \\host\share becomes
        // file:\\host\share before it is parsed.
        if ( strURL.startsWith("\\\\") )
        {
            strURL = "file:" + strURL;
        }
        return new URL(strURL);
    }
    
    protected ClassLoader doFindClassLoaderForLocation
    (
        ClassLocation location,
        boolean bSingle
    )
    {
        return PlywoodClassLoader.getClassLoader(location, bSingle);
    }

    protected Object doInvokePrivilege
    (
        String trustLevel, 
        Callback callback, 
        Object arg
    )
    {
        PrivilegeManager.getPrivilegeManager();
        PrivilegeManager.enablePrivilege( trustLevel );
        // The callback receives arg and a null second argument, and its result is returned
        // unchanged.
        return callback.invoke( arg, null );
    }
}
