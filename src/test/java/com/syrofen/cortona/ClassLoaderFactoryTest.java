/*
 * Writes class files from ClassFileTest into a temporary folder, either bare or inside a jar. It
 * checks how ClassLoaderFactory splits a URL into code base, archives and class name, and that it
 * loads the class through an AppletClassLoader. The boolean passed to the load decides whether a
 * repeated load hands back the same Class.
 */
package com.syrofen.cortona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import netscape.applet.AppletClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassLoaderFactoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsTheClassNamedByAJarFragment() throws Exception {
		File jar = folder.newFile("lib.jar");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
		out.putNextEntry(new ZipEntry("p/q/Hello.class"));
		out.write(ClassFileTest.classFile(3));
		out.close();

		// The fragment after # names the entry inside the jar.
		Class c = ClassLoaderFactory.loadClassFromURLString(jar.toURI() + "#p/q/Hello.class", false);

		assertEquals("p.q.Hello", c.getName());
		assertTrue(c.getClassLoader() instanceof AppletClassLoader);
	}

	@Test
	public void loadsABareClassFileFromItsCodeBase() throws Exception {
		URL url = write("p/q/Hello.class", ClassFileTest.classFile(0));

		Class c = ClassLoaderFactory.loadClassFromURL(url, false);

		assertEquals("p.q.Hello", c.getName());
		assertTrue(c.getClassLoader() instanceof AppletClassLoader);
	}

	@Test
	public void handsTheDownloadFlagToTheWebBrowsersLoader() throws Exception {
		URL url = write("p/q/Hello.class", ClassFileTest.classFile(0));

		Class first = ClassLoaderFactory.loadClassFromURL(url, true);

		// Loading twice with true gives one Class, while false gives another, so the flag decides
		// whether the earlier load is reused.
		assertSame(first, ClassLoaderFactory.loadClassFromURL(url, true));
		assertNotSame(first, ClassLoaderFactory.loadClassFromURL(url, false));
	}

	@Test
	public void parsesTheLocationOfEitherForm() throws Exception {
		URL base = folder.getRoot().toURI().toURL();
		ClassLocation bare = ClassLoaderFactory.parseURL(write("p/q/Hello.class", ClassFileTest.classFile(0)));
		// The file lies at p/q under the root, yet the code base is the root itself: the package
		// path is cut off, and a bare file has no archives.
		assertEquals(base, bare.codeBase);
		assertNull(bare.archives);

		ClassLocation fragment = ClassLoaderFactory.parseURL(new URL(base, "a/lib.jar#x/Y.class"));
		// The class name comes from the fragment's path, with slashes turned to dots and .class
		// dropped.
		assertEquals("x.Y", fragment.className);
		// For a jar, the code base is the jar's directory and the jar is the first archive.
		assertEquals(new URL(base, "a/"), fragment.codeBase);
		assertEquals(new URL(base, "a/lib.jar"), fragment.archives[0]);

		try {
			// A fragment not ending in .class is refused, with the fragment itself as the message.
			ClassLoaderFactory.parseURL(new URL(base, "a/lib.jar#x/Y.java"));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("x/Y.java", e.getMessage());
		}
	}

	@Test
	public void refusesANewerClassFile() throws Exception {
		URL url = write("p/q/Hello.class", ClassFileTest.classFile(0, 52, 5, 3, 4, 6));
		try {
			ClassLoaderFactory.loadClassFromURL(url, false);
			fail();
		} catch (RuntimeException e) {
			assertEquals("java.io.IOException: invalid major version: 52", e.getMessage());
		}
	}

	private URL write(String path, byte[] bytes) throws IOException {
		File file = new File(folder.getRoot(), path);
		// Creates the package directories so the file sits at its package path below the root.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
		return file.toURI().toURL();
	}
}
