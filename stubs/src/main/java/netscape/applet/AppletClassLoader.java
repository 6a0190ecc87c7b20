package netscape.applet;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Stand-in for the web browser's applet class loader: each getClassLoader gives a new loader for
 * the location's archives or, when it has none, for its code base; loadClass(name, resolve) loads
 * from there.
 */
public class AppletClassLoader extends URLClassLoader
{
    AppletClassLoader()
    {
        super( new URL[ 0 ] );
    }

    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL archive,
					     boolean bReturnExisting )
    {
        return getClassLoader( context, codeBase, archive, null, bReturnExisting );
    }

    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL archive,
					     String className,
					     boolean bReturnExisting )
    {
        URL[] archives = ( archive != null ) ? new URL[] { archive } : null;
        return getClassLoader( context, codeBase, archives, className, bReturnExisting );
    }

    static AppletClassLoader getClassLoader( MozillaAppletContext context,
					     URL codeBase,
					     URL[] archives,
					     String className,
					     boolean bReturnExisting )
    {
        AppletClassLoader loader = new AppletClassLoader();
        if ( archives == null )
            archives = new URL[] { codeBase };
        for ( int i = 0; i < archives.length; i++ )
            loader.addURL( archives[ i ] );
        return loader;
    }
}
