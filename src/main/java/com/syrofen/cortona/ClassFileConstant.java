/*
 * Reads one constant pool entry from a class file stream and keeps its tag with a decoded value
 * whose type depends on that tag. The constructor consumes exactly the bytes of one entry, so a
 * caller walking the pool can call it once per entry in sequence. Callers check the kind with the
 * is tests and then read the value with the typed getters.
 */
package com.syrofen.cortona;

import java.io.DataInput;
import java.io.IOException;

public class ClassFileConstant {
	/* aliases for constant type code that appear in the class file */
	public static final int CONSTANT_Utf8               =  1;
	public static final int CONSTANT_Integer            =  3;
	public static final int CONSTANT_Float              =  4;
	public static final int CONSTANT_Long               =  5;
	public static final int CONSTANT_Double             =  6;
	public static final int CONSTANT_Class              =  7;
	public static final int CONSTANT_String             =  8;
	public static final int CONSTANT_Fieldref           =  9;
	public static final int CONSTANT_Methodref          = 10;
	public static final int CONSTANT_InterfaceMethodref = 11;
	public static final int CONSTANT_NameAndType        = 12;
	
	public boolean isClass() {
		return CONSTANT_Class == tag;
	}
	
	public boolean isDouble() {
		return CONSTANT_Double == tag;
	}
	
	public boolean isUtf8() {
		return CONSTANT_Utf8 == tag;
	}
	
	public boolean isLong() {
		return CONSTANT_Long == tag;
	}

	public String getUtf8String() {
		// A tag mismatch throws ClassCastException rather than returning null, so callers should
		// test isUtf8 first.
		if (CONSTANT_Utf8 == tag)
			return (String)value;
		else
			throw new ClassCastException("not an instance of CONSTANT_Utf8");
	}
	
	public int getClassNameIndex() {
		// The returned number is an index into the same pool, which the caller must range-check
		// itself.
		if (CONSTANT_Class == tag)
			return ((Integer)value).intValue();
		else
			throw new ClassCastException("not an instance of CONSTANT_Class");
	}
	
	public ClassFileConstant(DataInput in) throws IOException {
		tag = in.readUnsignedByte();		
		// An unknown tag throws, because the entry's length is then unknown and no later entry
		// could be located.
		switch (tag) {
		case CONSTANT_Class:
		// Class and String entries hold one pool index, kept as an Integer.
		case CONSTANT_String:
			{
			int u2 = in.readUnsignedShort();
			this.value = new Integer(u2);
			}
			break;
		case CONSTANT_Fieldref:
		case CONSTANT_Methodref:
		case CONSTANT_InterfaceMethodref:
			{
			int u2_a = in.readUnsignedShort();
			int u2_b = in.readUnsignedShort();
			// Stored as a two-element int array of pool indices.
			this.value = new int[]{u2_a, u2_b};
			}
			break;
		case CONSTANT_NameAndType:
			{
			int u2_a = in.readUnsignedShort();
			int u2_b = in.readUnsignedShort();
			this.value = new int[]{u2_a, u2_b};
			}
			break;
		case CONSTANT_Integer:
			{
			int u4 = in.readInt();
			this.value = new Integer(u4);
			}
			break;
		case CONSTANT_Float:
			{
			float u4 = in.readFloat();
			this.value = new Float(u4);
			}
			break;
		case CONSTANT_Long:
			{
			long u8 = in.readLong();
			this.value = new Long(u8);
			}
			break;
		case CONSTANT_Double:
			{
			double u8 = in.readDouble();
			this.value = new Double(u8);
			}
			break;
		case CONSTANT_Utf8:
			{
			// readUTF consumes a two-byte length followed by that many modified UTF-8 bytes.
			this.value = in.readUTF();
			}
			break;
		default:
			throw new IOException("invalid constant tag value: "+tag);
		}	
	}
	
	private int tag;
	private Object value;
}
