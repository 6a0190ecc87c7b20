package com.syrofen.cortona;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Parses a Java class file far enough to validate its header and constant
 * pool and to extract the name of the class it defines.
 */
public class ClassFile {
	private String className;

	/**
	 * The stream is always closed before this constructor returns, even when parsing fails, so the
	 * caller cannot read anything after the class header from it.
	 */
	public ClassFile(InputStream in) throws IOException {
		DataInputStream ds = new DataInputStream(in);
		try {
			className = parseClassFile(ds);
		} finally {
			ds.close();
		}
	}

	/**
	 * The URL is opened inside invokePrivilege with "UniversalConnect". An IOException in the
	 * callback reaches the caller as a RuntimeException that keeps only the exception's text, not
	 * as the declared IOException.
	 */
	public static ClassFile loadClassFileFromURL(final URL url) throws IOException {
		return (ClassFile)RuntimeEnvironment.invokePrivilege(
				"UniversalConnect",
				new Callback() {
					public Object invoke(Object target, Object arg) {
						try {
							InputStream in = ((URL)target).openStream();
							try {
								return new ClassFile(in);
							} finally {
								in.close();
							}
						} catch (IOException e) {
							if (RuntimeEnvironment.diagSwitch()) {
								System.err.println("loadClassFileFromURL(" + target + ") failed:");
								e.printStackTrace();
							}
							throw new RuntimeException(e.toString());
						}
					}		
				},
				url);
		}
		
	private static String parseClassFile(DataInput in) throws IOException {
		int u4 = in.readInt(); /* magic */
		if (0xCAFEBABE != u4)
			throw new IOException("invalid magic number: 0x"+Integer.toString(u4, 16));
		{
			int u2 = in.readUnsignedShort(); /* minor */
			// Only minor versions 0 to 3 with major version 45 are accepted. Any other class file
			// version is rejected.
			if (3 < u2)
				throw new IOException("invalid minor version: "+u2);
		}
		{
			int u2 = in.readUnsignedShort(); /* major */
			if (45 != u2)
				throw new IOException("invalid major version: "+u2);
		}
		
		/* read in the constant pool */
		int u2_constant_pool_count = in.readUnsignedShort();	
		// Slot 0 is never filled. Valid indices run from 1 to count - 1, which is why each index
		// check below rejects 0 and anything at or past the count.
		ClassFileConstant [ ] constants = new ClassFileConstant[u2_constant_pool_count];
		for (int i = 1; i < u2_constant_pool_count; ++i) {
			ClassFileConstant cp_info = new ClassFileConstant(in);
			constants[i] = cp_info;        
			if (cp_info.isLong() || cp_info.isDouble())
				/* 
				 * An 8 byte operand (long or double) is too large to fit into a
				 * single constant pool index; thus, it occupies two consecutive
				 * indices, though the second index must not be used.
				 */
				++i;
		}
		
		// Read only to move the stream forward to this_class.
		in.readUnsignedShort();	/* access flags */
		
		/* verify the this_class index */
		int u2_this_class = in.readUnsignedShort();
		if ((1 > u2_this_class) || (u2_constant_pool_count <= u2_this_class)
		|| (null == constants[u2_this_class]) || (! constants[u2_this_class].isClass()))
			throw new IOException("invalid this_class constant index: "+u2_this_class);

		/* verify the super_class index */
		int u2_super_class = in.readUnsignedShort();
		if ((1 > u2_super_class) || (u2_constant_pool_count <= u2_super_class)
		|| (null == constants[u2_super_class]) || (! constants[u2_super_class].isClass()))
			throw new IOException("invalid super_class constant index: "+u2_super_class);
			
		int u2_name_index = constants[u2_this_class].getClassNameIndex();
		if ((1 > u2_name_index) || (u2_constant_pool_count <= u2_name_index)
		|| (null == constants[u2_name_index]) || (! constants[u2_name_index].isUtf8()))
			throw new IOException("invalid class name constant index: "+u2_name_index);
		// Internal names use '/' as the separator, so "a/b/C" becomes "a.b.C".
		return constants[u2_name_index].getUtf8String().replace('/', '.');
	}
	
	/**
	 * Retrieves the class name represented by the <code>ClassFile</code> instance.
	 */
	public String getClassName() {
		return className;
	}
}
