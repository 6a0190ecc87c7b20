/*
 * Holds one float behind an integer handle, staging it in a static one-element array because the
 * inherited accessors take arrays. Each use locks that array, and setters finish with
 * CompleteChanging.
 */
package vrml.field;

import vrml.Field;

public class SFFloat extends Field {
    private static float[] buffer = new float[1];
    
    // General methods

    public float getValue() {
    	float value;
    	
    	synchronized (buffer) {
            getValueFloat(buffer);
            value = buffer[0];
    	}
    	return value;
    }

    public void setValue(float v) {
        SFFloat f = (SFFloat)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = v;
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void setValue(ConstSFFloat csff) {
        SFFloat f = (SFFloat)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = csff.getValue();
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    /**
     * sff.getValue() locks buffer again while this thread already holds it; Java monitors are
     * reentrant, so the nested lock does not deadlock.
     */
    public void setValue(SFFloat sff) {
        SFFloat f = (SFFloat)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = sff.getValue();
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public String toString() {
        return String.valueOf(getValue());
    }

    // Constructors

    public SFFloat() {
        // Starts at 0.0 through the float constructor.
        this(0.0f);
    }

    public SFFloat(int handle, int category) {
        super(handle, category);
    }

    public SFFloat(float v) {
        super(Field.makeFieldHandle(PG_SFFloat), FC_field);
        setValue(v);
    }

}
