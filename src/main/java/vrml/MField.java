/*
 * Multi-value field that adds bounds-checked deletion over the native remove.
 */
package vrml;

public class MField extends Field {
    public MField( int h, int category )
    {
	super( h, category );
    }

    public int getSize()
    {
	return super.getSize();
    }

    public void clear()
    {
	super.clear();
    }

    public void delete( int index )
    {
	// With a size of 3, index 3 or -1 throws before the native remove is called.
	if ( index < 0 || index >= getSize() )
	  {
	    throw new ArrayIndexOutOfBoundsException( index );
	  }

	super.remove( index );
    }
}
