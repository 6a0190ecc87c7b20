/*
 * Stores a rotation as four floats, an axis x, y, z followed by an angle, behind a field handle.
 * Setters that assemble or copy components stage them in one static array shared by every
 * instance. They hold its lock until setValueFloat has consumed it, and only then call
 * CompleteChanging on the field returned by getFieldToWriteValue.
 */
package vrml.field;

import vrml.Field;

public class SFRotation extends Field {
    /**
     * Shared across all instances, and every use is inside synchronized (buffer); without the
     * lock, concurrent setters could interleave components.
     */
    private static float[] buffer = new float[4];

    public void getValue(float[] v) {
        getValueFloat(v);
    }

    public void setValue(float[] v) {
        SFRotation nf = (SFRotation) getFieldToWriteValue();
        nf.setValueFloat(v);
        CompleteChanging(nf);
    }

    public void setValue(float x_val, float y_val, float z_val, float radian) {
        SFRotation nf = (SFRotation) getFieldToWriteValue();
        synchronized (buffer) {
            buffer[0] = x_val;
            buffer[1] = y_val;
            buffer[2] = z_val;
            buffer[3] = radian;
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(ConstSFRotation v) {
        SFRotation nf = (SFRotation) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public void setValue(SFRotation v) {
        SFRotation nf = (SFRotation) getFieldToWriteValue();
        synchronized (buffer) {
            v.getValue(buffer);
            nf.setValueFloat(buffer);
        }
        CompleteChanging(nf);
    }

    public SFRotation() {
        // Defaults to axis 0 1 0 with angle 0, which is no rotation.
        this(0.0f, 1.0f, 0.0f, 0.0f);
    }

    public SFRotation(int handle, int category) {
        super(handle, category);
    }

    public SFRotation(float x_val, float y_val, float z_val, float radian) {
        super(makeFieldHandle(PG_SFRotation), FC_field);
        setValue(x_val, y_val, z_val, radian);
    }

    /**
     * Formats the value as x y z angle; for example, the default prints 0.0 1.0 0.0 0.0.
     */
    public String toString() {
        String s;
        synchronized (buffer) {
            getValue(buffer);
            StringBuffer sb = new StringBuffer();
            sb.append(buffer[0]);
            sb.append(" ");
            sb.append(buffer[1]);
            sb.append(" ");
            sb.append(buffer[2]);
            sb.append(" ");
            sb.append(buffer[3]);
            s = sb.toString();
        }
        return s;
    }
}
