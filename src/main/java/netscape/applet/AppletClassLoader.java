/*
 * Declares the applet class loader type and its static getClassLoader overloads in the
 * netscape.applet package. Every method body here throws the one shared RuntimeException, so any
 * call through this class fails.
 */
package netscape.applet;

import java.net.URL;

public class AppletClassLoader extends ClassLoader
{
    /**
     * Built once at class initialization, so its stack trace shows that point rather than the call
     * that failed.
     */
    static final RuntimeException dont_call_exception =
      new RuntimeException( "this method should not be called" );

    URL codeBaseURL;
    MozillaAppletContext context;

    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL archive,
					     boolean bReturnExisting )
    {
      throw dont_call_exception;
    }


    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL archive,
					     String className,
					     boolean bReturnExisting )
    {
      throw dont_call_exception;
    }

    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL[] archives,
					     String className,
					     boolean bReturnExisting )
    {
      throw dont_call_exception;
    }

    public Class loadClass( String name, 
			    boolean resolve )
    {
      throw dont_call_exception;
    }
}
