/*
 * Represents a three-component float vector behind a field handle. Per-component getters, and the
 * setters that build or copy values, go through one static three-element array shared by all
 * instances under its lock. Setters then hand the field from getFieldToWriteValue to
 * CompleteChanging after writing it.
 */
package vrml.field;

import vrml.Field;

public class SFVec3f extends Field {
    private static float[] buffer = new float[3];

    public float getZ() {
        float z_val;
        synchronized (buffer) {
            // Reads all three components into the shared array and keeps index 2; getX and getY
            // repeat this, so reading x, y and z makes three separate fetches.
            getValueFloat(buffer);
            z_val = buffer[2];
        }
        return z_val;
    }

    public float getX() {
        float x_val;
        synchronized (buffer) {
            getValueFloat(buffer);
            x_val = buffer[0];
        }
        return x_val;
    }

    public void getValue(float[] v) {
        getValueFloat(v);
    }

    public void setValue(float x_val, float y_val, float z_val) {
        SFVec3f nf = (SFVec3f) getFieldToWriteValue();
        synchronized (buffer) {
            buffer[0] = x_val;
            buffer[1] = y_val;
            buffer[2] = z_val;
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(ConstSFVec3f v) {
        SFVec3f nf = (SFVec3f) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(SFVec3f v) {
        SFVec3f nf = (SFVec3f) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    /**
     * Passes the caller's array straight to setValueFloat without staging it in the shared buffer,
     * so no lock is taken.
     */
    public void setValue(float[] v) {
        SFVec3f nf = (SFVec3f) getFieldToWriteValue();
        nf.setValueFloat(v);
        CompleteChanging(nf);
    }

    public SFVec3f() {
        this(0.0f, 0.0f, 0.0f);
    }

    public SFVec3f(int handle, int category) {
        super(handle, category);
    }

    public SFVec3f(float x_val, float y_val, float z_val) {
        super(makeFieldHandle(PG_SFVec3f), FC_field);
        setValue(x_val, y_val, z_val);
    }

    public String toString() {
        // Builds output such as 1.0 2.0 3.0 from a private array.
        float[] buffer2 = new float[3];
        getValue(buffer2);
        return "" + buffer2[0] + " " + buffer2[1] + " " + buffer2[2];
    }

    public float getY() {
        float y_val;
        synchronized (buffer) {
            getValueFloat(buffer);
            y_val = buffer[1];
        }
        return y_val;
    }
}
