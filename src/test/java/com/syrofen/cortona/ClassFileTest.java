/*
 * Builds minimal class files byte by byte and checks that ClassFile either reads the class name
 * from them or rejects them with an IOException whose message names the faulty part. Each
 * rejection case varies one argument of the builder, so the message pins down which check fired.
 */
package com.syrofen.cortona;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ClassFileTest {
	/**
	 * A class file of class p.q.Hello with no members. Its constant pool starts with a long,
	 * which takes slots 1 and 2 when its tag is 5; the class is constant 4 and its super class
	 * constant 6.
	 */
	static byte[] classFile(int minor, int major, int longTag, int nameIndex, int thisClass,
			int superClass) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0xCAFEBABE);
		out.writeShort(minor);
		out.writeShort(major);
		// A count of 7 covers slots 1 to 6: the long in 1 and 2, the name text in 3, this class in
		// 4, the super name in 5 and the super class in 6.
		out.writeShort(7);
		out.writeByte(longTag);
		out.writeLong(0);
		out.writeByte(ClassFileConstant.CONSTANT_Utf8);
		out.writeUTF("p/q/Hello");
		out.writeByte(ClassFileConstant.CONSTANT_Class);
		out.writeShort(nameIndex);
		out.writeByte(ClassFileConstant.CONSTANT_Utf8);
		out.writeUTF("java/lang/Object");
		out.writeByte(ClassFileConstant.CONSTANT_Class);
		out.writeShort(5);
		// Access flags public and super.
		out.writeShort(0x21);
		out.writeShort(thisClass);
		out.writeShort(superClass);
		for (int i = 0; i < 4; i++)
			out.writeShort(0); /* no interfaces, fields, methods or attributes */
		return bytes.toByteArray();
	}

	static byte[] classFile(int minor) throws IOException {
		// Valid defaults: major 45, the long tag, name at 3, this class at 4, super class at 6;
		// only the minor varies.
		return classFile(minor, 45, ClassFileConstant.CONSTANT_Long, 3, 4, 6);
	}

	@Test
	public void readsTheClassNameBehindAWideConstant() throws IOException {
		assertEquals("p.q.Hello", new ClassFile(new ByteArrayInputStream(classFile(0))).getClassName());
		// Minor versions 0 and 3 are read, while 4 is rejected below.
		assertEquals("p.q.Hello", new ClassFile(new ByteArrayInputStream(classFile(3))).getClassName());
	}

	@Test
	public void rejectsWhatItCannotRead() throws IOException {
		byte[] badMagic = classFile(0);
		// Zeroing the last magic byte gives 0xCAFEBA00, a negative int, which the message prints
		// as signed hex, -35014600.
		badMagic[3] = 0;
		assertRejected(badMagic, "invalid magic number: 0x-35014600");
		assertRejected(classFile(4), "invalid minor version: 4");
		assertRejected(classFile(0, 46, 5, 3, 4, 6), "invalid major version: 46");
		assertRejected(classFile(0, 52, 5, 3, 4, 6), "invalid major version: 52");
		// Tag 2 sits where the long was, so parsing fails at the first constant.
		assertRejected(classFile(0, 45, 2, 3, 4, 6), "invalid constant tag value: 2");
		// Constant 3 is the name text, not a class, and 7 is past the pool's end; a super class of
		// 0 and a name index of 1, which is the long, are refused in the same way.
		assertRejected(classFile(0, 45, 5, 3, 3, 6), "invalid this_class constant index: 3");
		assertRejected(classFile(0, 45, 5, 3, 7, 6), "invalid this_class constant index: 7");
		assertRejected(classFile(0, 45, 5, 3, 4, 0), "invalid super_class constant index: 0");
		assertRejected(classFile(0, 45, 5, 1, 4, 6), "invalid class name constant index: 1");
		assertRejected(classFile(0, 45, 5, 7, 4, 6), "invalid class name constant index: 7");
	}

	private static void assertRejected(byte[] bytes, String message) {
		try {
			new ClassFile(new ByteArrayInputStream(bytes));
			fail(message);
		} catch (IOException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
