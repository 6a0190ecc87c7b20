/*
 * Wraps an integer handle into native code, loading the npcortona library once when the class
 * initializes. Equality, hashing and printing all go through the int, while addRef and release
 * bracket a wrapper's native reference, with release run from finalize.
 */
package com.syrofen.cortona.dhandle;

import netscape.security.PrivilegeManager;

public class DHandle 
{
    /**
     * Both failures are swallowed, so a missing privilege or library shows up only later, as
     * UnsatisfiedLinkError from a native method.
     */
    static 
    {
        try
        {
            PrivilegeManager.enablePrivilege("UniversalLinkAccess");
        }
        catch ( Throwable t )
        {
        }
        
        try
        {
            System.loadLibrary( "npcortona" );
        }
        catch ( Throwable t )
        {
        }
    }

    public DHandle()
    {
    }

    public DHandle( int h )
    {
        m_h = h;
    }

    protected native void addRef();

    protected native void release();

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( getClass().getName() );
        sb.append( "(" );
        // The hex is signed: handle 255 prints 0xff and handle -1 prints 0x-1.
        sb.append( "0x" + Integer.toString(m_h, 16) );
        sb.append( ")" );
        return sb.toString();
    }
    
    public int hashCode()
    {
        return getHandle();
    }

    public int getHandle()
    {
        return m_h;
    }

    public native int setHandle( int h );

    public native static int cloneHandle( int h );

    public boolean equals( Object obj )
    {
        if ( obj instanceof DHandle )
            return ( ( DHandle )obj ).getHandle() == m_h;
        return false;
    }

    public void assignHandle( int h )
    {
        if ( m_h != 0 )
            throw new RuntimeException();

        m_h = h;
    }

    protected void finalize()
    {
        release();
    }

    private int m_h;
}
