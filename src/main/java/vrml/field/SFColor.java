/*
 * Holds one RGB color behind an integer handle, reading and writing all three floats at once
 * through getValueFloat and setValueFloat. A static three-float array shared by all instances
 * stages the values and is locked during each use. Setters write to the object returned by
 * getFieldToWriteValue and then call CompleteChanging.
 */
package vrml.field;

import vrml.Field;

public class SFColor extends Field {
    private static float[] buffer = new float[3];

    // General methods

    public void getValue(float[] v) {
        getValueFloat(v);
    }

    public void setValue(float[] v) {
        SFColor f = (SFColor)getFieldToWriteValue();
        f.setValueFloat(v);
        CompleteChanging(f);
    }

    public void setValue(float red, float green, float blue) {
        SFColor f = (SFColor)getFieldToWriteValue();
	synchronized (buffer) {
            buffer[0] = red;
            buffer[1] = green;
            buffer[2] = blue;
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void setValue(ConstSFColor v) {
        SFColor f = (SFColor)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    public void setValue(SFColor v) {
        SFColor f = (SFColor)getFieldToWriteValue();
	synchronized (buffer) {
            v.getValue(buffer);
            f.setValueFloat(buffer);
	}
        CompleteChanging(f);
    }

    // Constructors

    public SFColor() {
        // Defaults to 0 for all three components.
        this(0.0f,0.0f,0.0f);
    }

    public SFColor(int handle, int category) {
        super(handle, category);
    }

    public SFColor(float red, float green, float blue) {
        super(Field.makeFieldHandle(PG_SFColor), FC_field);
        setValue(red,green,blue);
    }

    // Component methods

    public float getRed() {
	    // Reads the whole color into buffer and keeps index 0; getGreen and getBlue do the same
	    // with indices 1 and 2.
	    float red;
	    
	    synchronized (buffer) {
            getValueFloat(buffer);
            red = buffer[0];
	    }
	    return red;
    }

    public String toString() {
        // Joins the components with single spaces; a color of 1, 0.5, 0 prints as 1.0 0.5 0.0.
        return "" + getRed() + " " +
                          getGreen() + " " +
                          getBlue();
    }

    public float getBlue() {
    	float blue;
    	
    	synchronized (buffer) {
            getValueFloat(buffer);
            blue = buffer[2];
    	}
    	return blue;
    }

    public float getGreen() {
    	float green;
    	
    	synchronized (buffer) {
            getValueFloat(buffer);
            green = buffer[1];
    	}
    	return green;
    }
}
