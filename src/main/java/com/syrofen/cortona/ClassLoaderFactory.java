package com.syrofen.cortona;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads classes from URLs, using class loaders supplied by the
 * runtime environment.
 */
public abstract class ClassLoaderFactory {
	
	public static Class loadClassFromURLString(String urlStr, boolean runRemote)
	throws IOException, InstantiationException, ClassNotFoundException, IllegalAccessException {
		return loadClassFromURL(RuntimeEnvironment.createURLFromString(urlStr), runRemote);
	}
	
	protected ClassLoaderFactory() {}
	
	/**
	 * Produces a string of '../' elements that can be used to rewind a URL
	 * 'rewind' times. With no rewinding necessary, returns './'.
	 */
	private static String rewind(int rewind) {
		// rewind(2) gives "../../". Zero or a negative count gives "./", so resolving against it
		// keeps the base directory.
		StringBuffer sb = new StringBuffer(rewind * 3);
		for (int i = rewind - 1; i >= 0; --i)
			sb.append("../");
		return 0 < sb.length() ? sb.toString() : "./" ;
	}

	/**
	 * Resolves the given URL 'rewind' directory levels upward.
	 */
	private static URL rewind(URL url, int rewind)
	throws MalformedURLException {
		return new URL(url, rewind(rewind));
	}
	
	/*
	 * Loads the class described by the given URL through the class loader
	 * the runtime environment provides for its location.
	 */
	public static Class loadClassFromURL(URL url, boolean tryDownload)
	throws IOException, InstantiationException, ClassNotFoundException, IllegalAccessException {

		ClassLocation cli = parseURL(url);
		return RuntimeEnvironment.findClassLoaderForLocation(cli, tryDownload).loadClass(cli.className);
	}
	
	public static ClassLocation parseURL(URL url)
		throws IOException, MalformedURLException {
			URL codeBase = new URL(url, "./");
			
			String ref = url.getRef();
			// With a fragment, e.g. ".../lib.jar#p/C.class", the class name comes from the
			// fragment and the URL's file part becomes the only archive. The fragment must end in
			// ".class", otherwise IllegalArgumentException is thrown.
			if (ref != null)	{
				String className = filePathToClassName(ref);
				return new ClassLocation(className, codeBase, new URL[] {new URL(url, url.getFile())});			
			}	else	{
					// With no fragment, the class file is read to learn its name. The code base
					// then moves up one directory per package level, e.g. p.q.C at /a/p/q/C.class
					// gives /a/.
					String className = ClassFile.loadClassFileFromURL(url).getClassName();
					return new ClassLocation(className, rewind(codeBase, getClassNestingLevel(className)), null);
			  }
	}
		
	/**
	 * Converts a Java filepath to a class name, e.g.
	 * netscape/applet/EmbeddedFrame.class becomes netscape.applet.EmbeddedFrame.
	 * @return the class name
	 * @throws IllegalArgumentException if file does not end in ".class"
	 **/
	private static String filePathToClassName(String file)
	throws IllegalArgumentException	{
		if (file.endsWith(".class"))
			return file.substring(0, file.length() - 6).replace('/', '.');
		else
			throw new IllegalArgumentException(file);
	}

	/**
	 * Returns the number of '.' characters in a fully-qualified class name.
	 * Used to determine how many directories deep a class file is nested
	 * below its code base.
	 */
	private static int getClassNestingLevel(String className) {
		int index = 0;
		int level = 0;
		// Counts the dots, e.g. "p.q.C" gives 2.
		while ((index = className.indexOf('.', index)) > 0) {
			level++;
			index++;
		}
		return level;
	}
}
