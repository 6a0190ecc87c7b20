package netscape.applet;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * Stand-in for the web browser's applet class loader: getClassLoader gives a loader for the
 * location's archives or, when it has none, for its code base, a new one unless bReturnExisting
 * asks for the one already made there; loadClass(name, resolve) loads from there.
 */
public class AppletClassLoader extends URLClassLoader
{
    private static final Hashtable loaders = new Hashtable();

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
        if ( archives == null )
            archives = new URL[] { codeBase };
        String location = Arrays.asList( archives ).toString();
        AppletClassLoader loader = ( AppletClassLoader ) loaders.get( location );
        if ( bReturnExisting && loader != null )
            return loader;
        loader = new AppletClassLoader();
        for ( int i = 0; i < archives.length; i++ )
            loader.addURL( archives[ i ] );
        loaders.put( location, loader );
        return loader;
    }
}
