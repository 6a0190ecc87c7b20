/*
 * Picks a class loader for a code location by trying three AppletClassLoader overloads in turn,
 * moving on after any Throwable. If all three fail, it throws one RuntimeException that joins the
 * three messages line by line.
 */
package netscape.applet;

import com.syrofen.cortona.ClassLocation;

import java.net.URL;

public class PlywoodClassLoader
    extends AppletClassLoader
{
  public static AppletClassLoader getClassLoader( ClassLocation location,
						  boolean bSingle )
  {
      URL codeBase = location.codeBase;
      URL[] archives = location.archives;

      // A null archives array yields a null archive, but an empty array throws here, outside the
      // try.
      URL archive = ( archives != null ) ? archives[ 0 ] : null;

      try
      {
	  return AppletClassLoader.getClassLoader( null, codeBase, archive, null, bSingle );
      }
      catch ( Throwable t1 )
      {
	  try
	  {
	      return AppletClassLoader.getClassLoader( null, codeBase, archives, null, bSingle );
	  }
	  catch ( Throwable t2 )
	  {
	      try
	      {
		  return AppletClassLoader.getClassLoader( null, codeBase, archive, true );
	      }
	      catch ( Throwable t3 )
	      {
		  StringBuffer sb = new StringBuffer();
		  sb.append( t1.toString() );
		  sb.append( '\n' );
		  sb.append( t2.toString() );
		  sb.append( '\n' );
		  sb.append( t3.toString() );

		  throw new RuntimeException( sb.toString() );
	      }
	  }
      }
  }
}
