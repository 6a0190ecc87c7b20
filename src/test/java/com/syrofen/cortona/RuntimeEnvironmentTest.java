/*
 * Checks three services of RuntimeEnvironment: finding an implementation class by short name,
 * building URLs from strings, and running a callback under a named privilege.
 */
package com.syrofen.cortona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.URL;

import org.junit.Test;

public class RuntimeEnvironmentTest {
	/**
	 * Named by the key com.syrofen.cortona.Callback.class in the tests' cortona.properties.
	 */
	public static class PropertyCallback {
	}

	@Test
	public void choosesTheImplementationByPropertyElseByVendor() throws Exception {
		// A property naming a class wins; without one, the name resolves to
		// com.syrofen.cortona.netscape.<name>Impl, and the ClassNotFoundException carries that
		// full name when no such class exists.
		assertSame(PropertyCallback.class, RuntimeEnvironment.findClassImplForName("Callback"));
		assertSame(com.syrofen.cortona.netscape.RuntimeEnvironmentImpl.class,
				RuntimeEnvironment.findClassImplForName("RuntimeEnvironment"));
		try {
			RuntimeEnvironment.findClassImplForName("ClassFile");
			fail();
		} catch (ClassNotFoundException e) {
			assertEquals("com.syrofen.cortona.netscape.ClassFileImpl", e.getMessage());
		}
	}

	@Test
	public void makesAFileURLOfAUncPath() throws Exception {
		// A UNC path becomes a file URL that keeps its backslashes in the path, while an http
		// string is parsed as usual.
		URL url = RuntimeEnvironment.createURLFromString("\\\\host\\share\\C.class");
		assertEquals("file", url.getProtocol());
		assertEquals("\\\\host\\share\\C.class", url.getPath());
		assertEquals(new URL("http://host/C.class"), RuntimeEnvironment.createURLFromString("http://host/C.class"));
	}

	@Test
	public void invokesTheCallbackWithTheArgumentAndHandsBackItsResult() {
		final Object arg = new Object();
		// The argument arrives as the callback's target and the second argument as null, as the
		// result string shows.
		Object result = RuntimeEnvironment.invokePrivilege("UniversalConnect", new Callback() {
			public Object invoke(Object target, Object second) {
				assertSame(arg, target);
				return "result of " + second;
			}
		}, arg);
		assertEquals("result of null", result);
	}
}
