/*
 * Writable multi-value 3D vector input; whole-array and single-index writes go straight to the
 * wrapped MFVec3f, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFVec3f;

public class EventInMFVec3f extends EventIn {

    public void setValue(float[][] value) throws IllegalArgumentException {
	((MFVec3f) field).setValue(value);
    }

    public void set1Value(int index, float[] value)
	throws IllegalArgumentException
    {
	((MFVec3f) field).set1Value(index, value);
    }

    public EventInMFVec3f(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFVec3f or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFVec3f) src).getValue());
    }
}
