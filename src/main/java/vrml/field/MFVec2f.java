/*
 * Wraps a list of two-component float vectors behind an integer handle. A single static two-float
 * array, shared by every instance of the class, carries one vector between callers and the
 * inherited float-array methods. Each use fills and consumes that array inside a block
 * synchronized on it, so concurrent threads cannot overwrite it mid-call. Per-element writes fetch
 * a target with getFieldToWriteValue, change it, and pass it to CompleteChanging after the lock is
 * released.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class MFVec2f extends MField {
    /**
     * Static scratch space for one vector, with x at index 0 and y at index 1; every use in this
     * class locks on it while filling or reading it.
     */
    private static float[] buffer = new float[2];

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

    public MFVec2f() {
        super(Field.makeFieldHandle(PG_MFVec2f), FC_field);
    }

    public MFVec2f(int handle, int category) {
        super(handle, category);
    }

    public MFVec2f(float[][] v) {
        this();
        setValue(v);
    }

    /**
     * Uses v.length as the size argument, so the whole flat array goes to setValueFloatArray
     * starting at offset 0.
     */
    public MFVec2f(float[] v) {
        this();
        setValue(v.length, v);
    }

    public MFVec2f(int size, float[] v) {
        this();
        setValue(size, v);
    }

    public void setValue(MFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    public void setValue(ConstMFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    // Length based methods

    public void get1Value(int index, float[] v) {
        get1ValueFloat(index, v);
    }

    /**
     * The read into buffer and the copy into v share one lock, so another thread cannot replace
     * buffer's contents between the two steps.
     */
    public void get1Value(int index, SFVec2f v) {
	synchronized (buffer) {
            get1ValueFloat(index, buffer);
            v.setValue(buffer);
	}
    }

    /**
     * The lock covers both filling buffer and the set1ValueFloat call. CompleteChanging runs after
     * the lock is released, outside the shared section.
     */
    public void set1Value(int index, float x, float y) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public void set1Value(int index, ConstSFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public void set1Value(int index, SFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.set1ValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

    public String toString() {
	return super.toString();
    }

    /**
     * Packs x and y into buffer, then appends them as one element.
     */
    public void addValue(float x, float y) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
	    f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void addValue(ConstSFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void addValue(SFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.addValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void insertValue(int index, float x, float y) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = x;
            buffer[1] = y;
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

   public void insertValue(int index, ConstSFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }

   public void insertValue(int index, SFVec2f v) {
        MFVec2f f = (MFVec2f)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.insertValueFloat(index, buffer);
	}
        CompleteChanging(f);
    }
}
