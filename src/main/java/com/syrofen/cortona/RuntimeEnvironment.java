package com.syrofen.cortona;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Gives access to the platform-specific implementation of the runtime
 * environment services. The implementation class is chosen by the
 * configuration properties or, failing that, by the detected Java vendor.
 */
public abstract class RuntimeEnvironment {

/*
	Constants
*/
	private static final String rootPackage =
	   "com.syrofen.cortona";

/*
	Static fields
*/
	/**
     * This is a cache of properties found in any properties file associated
     * with this package.  It is always accessed by way of a getter method, and
     * never assumed to exist.
     */
	private static Properties properties = null;

/*
	Static methods
*/

	 private static String findPropertyForName(String name) {
		/* See if it is cached.  If not, load the resource. */
		if (properties == null) {
			// The cache is assigned before loading. A missing or unreadable cortona.properties
			// therefore leaves an empty set, and the file is not tried again.
			properties = new Properties();

			String ppf = "cortona.properties";
			try {
				// Looked up through the system class loader, not through this class's own loader.
				InputStream in = ClassLoader.getSystemResourceAsStream(ppf);
				if (in != null) {
					try {
						properties.load(in);
					} finally {
						in.close();
					}
				}
			} catch (IOException e) {
				/* Ignored; no properties are applied. */
			}
		}
		return properties.getProperty(name);
	}

	/**
     * This is a cache of the diagnostic level found in the properties file
     * that is associated with this package.  It is used by diagSwitch().
     * NAN marks it as not yet read.
     */

	private static final int NAN = 134217728;
	/**
	 * Holds NAN until diagSwitch() first reads the Debug property.
	 */
	private static int diagFlags = NAN;

	/**
     * Static cache of the platform specific implementation of this class. This
     * class is instantiated if someone calls one of the static methods of this
     * class.
     * @see #getInstance()
     * @see #findClassImplForName(String)
     * @see #findPropertyForName(String)
     */
    private static RuntimeEnvironment instance;

	/**
	 * Created once on first use and kept afterwards. If creation fails, instance stays null, so
	 * the next call tries again.
	 */
	private static RuntimeEnvironment getInstance() {
		/* Get a platform-specific RuntimeEnvironment implementation. */
		if (instance == null) {
			try {
				// The chosen class needs an accessible no-argument constructor and must extend
				// RuntimeEnvironment. Any failure is reported as a RuntimeException carrying only
				// the message text.
				instance = (RuntimeEnvironment)findClassImplForName("RuntimeEnvironment").newInstance();
			} catch (Exception e) {
				if (diagSwitch()) {
					System.err.println("RuntimeEnvironment.getInstance() failed:");
					e.printStackTrace();
				}
				throw new RuntimeException(e.toString());
			}
		}
		return instance;
	}

	/**
     * Forwards to the platform specific implementation of doFindClassLoaderForLocation().
     * @param url
     * @param downloadAndCompile
     * @see #getInstance()
     * @see #doFindClassLoaderForLocation(ClassLocation, boolean)
     */
	public static ClassLoader findClassLoaderForLocation(ClassLocation url, boolean downloadAndCompile) {
		return getInstance().doFindClassLoaderForLocation(url, downloadAndCompile);
	}

	/**
     * Forwards to the platform specific implementation of doInvokePrivilege().
     * @param trustLevel
     * @param callback
     * @param arg
     * @see #getInstance()
     * @see #doInvokePrivilege(String, Callback, Object)
     */
	public static Object invokePrivilege(String trustLevel, Callback callback, Object arg) {
		// Whatever the callback returns is passed back unchanged.
		return getInstance().doInvokePrivilege(trustLevel, callback, arg);
	}

	/**
     * Forwards to the platform specific implementation of doCreateURLFromString().
     * @param urlStr
     * @throws MalformedURLException
     * @see #getInstance()
     * @see #doCreateURLFromString(String)
     */
	public static URL createURLFromString(String urlStr)
	throws MalformedURLException {
		return getInstance().doCreateURLFromString(urlStr);
	}

	/**
     * Creates a URL from the string.
     * @param urlStr
     * @return URL for the String
     * @throws MalformedURLException
     */
	protected abstract URL doCreateURLFromString(String urlStr)
	throws MalformedURLException;

	private static String constructPropertyName(String s) {
		// e.g. "Debug" gives "com.syrofen.cortona.Debug".
		StringBuffer sb = new StringBuffer(rootPackage);
		sb.append('.');
		sb.append(s);
		return sb.toString();
	}

	/**
     * Returns the class loader for the given class location.
     *
     * @param url
     * @param downloadAndCompile
     * @return ClassLoader for the given location
     */
	protected abstract ClassLoader doFindClassLoaderForLocation(ClassLocation url, boolean downloadAndCompile);

	/**
     * Invokes the callback with the privilege named by trustLevel.
     *
     * @param trustLevel
     * @param callback
     * @param arg
     * @return Object from the provided Callback
     */
	protected abstract Object doInvokePrivilege(String trustLevel, Callback callback, Object arg);

	/**
     * Reads the diagnostic level on first use; currently always returns true.
     * @return true
     */
	public static boolean diagSwitch() {
		if (diagFlags == NAN) {
			// An absent value, "false" or "0" sets the level to 0. Any other value must parse as
			// an int, otherwise NumberFormatException propagates and diagFlags stays NAN.
			String val = findPropertyForName(constructPropertyName("Debug"));
			if ((val != null)
			&& !(val.equals("false") || val.equals("0")))
				/* If diag logic was enabled, set a debugging level. */
				diagFlags = Integer.parseInt(val);
			else
				/* Diagnostics disabled. */
				diagFlags = 0;
		}
		/* Change to diagFlags if we have other fine-grain enables
		at some point in the future. */
		return true;
	
	}

	/**
     * Retrieves the java vendor, if it can be determined.
     * Microsoft and Netscape VMs are recognised by their applet context
     * classes; otherwise the first word of java.vendor is returned.
     * @return java vendor or <code>null</code> if not found
     */
	private static String sniffJavaVM() {
		try {
			// Probes run in order: Microsoft first, then Netscape, then the java.vendor property.
			// Class.forName either returns a class or throws, so the null test always passes once
			// the class exists.
			if (Class.forName("com.ms.applet.GenericAppletContext") != null) {
				return "Microsoft";
			}
		} catch (ClassNotFoundException e) {
		}
		try {
			if (Class.forName("netscape.applet.MozillaAppletContext") != null) {
				return "Netscape";
			}
		} catch (ClassNotFoundException e) {
		}
		try {
			// Takes the first whitespace-separated word, e.g. "Sun Microsystems Inc." gives "Sun".
			// A missing or blank property ends in the catch, and the method returns null.
			return new StringTokenizer(System.getProperty("java.vendor")).nextToken();
		} catch (Exception e) { }
		return null;
	}

	/**
     * Constructs a full class name for the class in the Implementation package.
     * The package contains a sub-package for the java vendor, which contains
     * the platform specific implementation of the given class.
     * e.g:
     * <code>com.syrofen.cortona.sun.Rectangle3fImpl</code>
     *
     * @param base
     * @return the implementation class name
     */
	private static String getClassImplName(String base) {
		StringBuffer name = new StringBuffer(rootPackage);
		name.append('.');

		/* Get the vendor-specific implementation package. */
		String jvm = sniffJavaVM().toLowerCase();
		// e.g. vendor "Sun" with base "RuntimeEnvironment" gives
		// com.syrofen.cortona.sun.RuntimeEnvironmentImpl.
		name.append(jvm);

		name.append('.').append(base).append("Impl");
		return name.toString();
	}

	/**
     * Retrieves the platform-specific implementation of the
     * given class.  The properties file is used to resolve the implementation
     * name, and if not found there, the implementation class loading is
     * delegated to Class.forName() after discovering the java vendor.
     * @see #findPropertyForName(String)
     * @see #getClassImplName(String)
     */
	public static Class findClassImplForName(String baseName)
	throws ClassNotFoundException {
		// The key is e.g. "com.syrofen.cortona.RuntimeEnvironment.class". When it is set,
		// its value is used as the full class name and vendor detection is skipped.
		String name = findPropertyForName(constructPropertyName(baseName + ".class"));
		if (name == null)
			name = getClassImplName(baseName);

		// Class.forName() returns the class loaded by the caller's class loader.
		return Class.forName(name);
	}

}
