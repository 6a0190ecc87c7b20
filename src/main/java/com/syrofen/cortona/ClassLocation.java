package com.syrofen.cortona;

import java.net.URL;

/**
 * Describes where a class can be loaded from: its name, code base and
 * archives.
 */
public class ClassLocation {
	/**
	 * Public mutable fields. archives stays null when the location comes from a bare class file
	 * URL rather than a fragment URL.
	 */
	public String className;
	public URL codeBase;
	public URL [ ] archives;

	public ClassLocation() {}

	public ClassLocation(String className, URL codeBase, URL [ ] archives) {
		this.className = className;
		this.codeBase = codeBase;
		this.archives = archives;
	}
}
