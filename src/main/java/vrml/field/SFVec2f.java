/*
 * Represents a two-component float vector behind a field handle. Component getters, and the
 * setters that assemble or copy values, stage data in one static two-element array shared by every
 * instance and lock it while in use. Setters then call CompleteChanging on the field obtained from
 * getFieldToWriteValue.
 */
package vrml.field;

import vrml.Field;

public class SFVec2f extends Field {
    private static float[] buffer = new float[2];

    public float getX() {
        float x_val;
        synchronized (buffer) {
            // getValueFloat fills the shared array with both components and only index 0 is kept;
            // the lock stops another instance from overwriting it between the fill and the read.
            getValueFloat(buffer);
            x_val = buffer[0];
        }
        return x_val;
    }

    public void getValue(float[] v) {
        getValueFloat(v);
    }

    public void setValue(float[] v) {
        SFVec2f nf = (SFVec2f) getFieldToWriteValue();
        nf.setValueFloat(v);
        CompleteChanging(nf);
    }

    public void setValue(float x_val, float y_val) {
        SFVec2f nf = (SFVec2f) getFieldToWriteValue();
        synchronized (buffer) {
            buffer[0] = x_val;
            buffer[1] = y_val;
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(ConstSFVec2f v) {
        SFVec2f nf = (SFVec2f) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(SFVec2f v) {
        SFVec2f nf = (SFVec2f) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public SFVec2f() {
        this(0.0f, 0.0f);
    }

    public SFVec2f(int handle, int category) {
        super(handle, category);
    }

    public SFVec2f(float x_val, float y_val) {
        super(makeFieldHandle(PG_SFVec2f), FC_field);
        setValue(x_val, y_val);
    }

    public String toString() {
        // Uses a private array instead of the shared buffer, so no lock is needed here.
        float[] buffer2 = new float[2];
        getValue(buffer2);
        return "" + buffer2[0] + " " + buffer2[1];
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
