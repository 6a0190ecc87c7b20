/*
 * Holds one named display mode with its width, height, colour depth and refresh rate, set once by
 * the package-private constructor and read back through getters; toString gives the name.
 */
package com.syrofen.cortona;

public class DisplayMode {
	private String m_name;
	private int m_width;
	private int m_height;
	private short m_colorDepth;
	private short m_refreshRate;

	public short getRefreshRate()
	{
		return m_refreshRate;
	}

	public String toString()
	{
		return m_name;
	}

	DisplayMode(String name, int width, int height, short colorDepth, 
		short refreshRate)
	{
		m_name = name;
		m_width = width;
		m_height = height;
		m_colorDepth = colorDepth;
		m_refreshRate = refreshRate;
	}

	/**
	 * Equality compares size, depth and rate but not the name. A null or non-DisplayMode argument
	 * throws in the cast or the field access, and the catch turns that into false.
	 */
	public boolean equals(Object obj)
	{
		try
		{
			DisplayMode otherMode = (DisplayMode)obj;

    		if ((otherMode.m_width == m_width) &&
				(otherMode.m_height == m_height) &&
				(otherMode.m_colorDepth == m_colorDepth) &&
				(otherMode.m_refreshRate == m_refreshRate))
			{
				return true;
			}
		}

		catch (Exception e)
		{

		}

		return false;
	}

	/**
	 * Built from the same values that equals compares.
	 */
	public int hashCode()
	{
		return ((m_width * 31 + m_height) * 31 + m_colorDepth) * 31 + m_refreshRate;
	}
		
	public String getName()
	{
		return m_name;
	}

	public int getHeight()
	{
		return m_height;
	}

	public int getWidth()
	{
		return m_width;
	}

	public short getColorDepth()
	{
		return m_colorDepth;
	}
}
