/*
 * Unchecked exception with an optional message and no state of its own.
 */
package com.syrofen.cortona.dhandle;

public class DanglingHandleException 
    extends RuntimeException
{
    public DanglingHandleException()
    {
    }

    public DanglingHandleException( String sMessage )
    {
        super( sMessage );
    }
}
