/*
 * Wraps a list of three-component float vectors behind an integer handle. A single static
 * three-float array, shared by every instance of the class, stages one vector for the inherited
 * float-array methods. Each use fills and consumes it inside a block synchronized on that array.
 * Overloads that take a plain float[] pass the caller's array straight through without touching
 * the shared array. Every element write fetches a target with getFieldToWriteValue, changes it,
 * and then calls CompleteChanging.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class MFVec3f extends MField {
    /**
     * Shared scratch space for one vector, holding x, y and z at indices 0 to 2; the lock on it is
     * held only while it is filled and consumed.
     */
    private static float[] buffer = new float[3];

    public void getValue(float[][] v) {
        getValueFloatArray2(v);
    }

    public void getValue(float[] v) {
        getValueFloatArray1(v);
    }

    public void setValue(float[][] v) {
        setValueFloatArray2(v);
    }

    public void setValue(float[] v) {
        setValueFloatArray1(v);
    }

    public void setValue(int size, float[] v) {
        setValueFloatArray(v, 0, size);
    }

    // Constructors

    public MFVec3f() {
        super(Field.makeFieldHandle(PG_MFVec3f), FC_field);
    }

    public MFVec3f(int handle, int category) {
        super(handle, category);
    }

    public MFVec3f(float[][] v) {
        this();
        setValue(v);
    }

    public MFVec3f(float[] v) {
        this();
        // Passes v.length as the size, so the whole flat array is written from offset 0.
        setValue(v.length, v);
    }

    public MFVec3f(int size, float[] v) {
        this();
        setValue(size, v);
    }

    public void setValue(MFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    public void setValue(ConstMFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    // Length based methods

    public void get1Value(int index, float[] v) {
        get1ValueFloat(index, v);
    }

    /**
     * Reads the element into buffer and copies it into v under one lock, so no other thread
     * changes buffer between the two steps.
     */
    public void get1Value(int index, SFVec3f v) {
	synchronized (buffer) {
            get1ValueFloat(index, buffer);
            v.setValue(buffer);
	}
    }

    /**
     * Hands the caller's array straight to set1ValueFloat with no buffer and no lock, since
     * nothing shared is touched.
     */
    public void set1Value(int index, float[] v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
        f.set1ValueFloat(index, v);
        CompleteChanging(f);
    }

    /**
     * Packs x, y and z into buffer under the lock and sets them as one element; CompleteChanging
     * runs after the lock is released.
     */
    public void set1Value(int index, float x, float y, float z) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
            buffer[2] = z;
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public void set1Value(int index, ConstSFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public void set1Value(int index, SFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public String toString() {
	return super.toString();
    }

    public void addValue(float[] v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
        f.addValueFloat(v);
        CompleteChanging(f);
    }

    public void addValue(float x, float y, float z) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
            buffer[2] = z;
	    f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void addValue(ConstSFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void addValue(SFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    /**
     * Like set1Value(int, float[]), this passes the caller's array through without copying it into
     * buffer.
     */
    public void insertValue(int index, float[] v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
        f.insertValueFloat(index, v);
        CompleteChanging(f);
    }

    public void insertValue(int index, float x, float y, float z) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
            buffer[2] = z;
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

   /**
    * Copies v into buffer before inserting, so v itself is never handed to insertValueFloat.
    */
   public void insertValue(int index, ConstSFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

   public void insertValue(int index, SFVec3f v) {
        MFVec3f f = (MFVec3f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }
}
