/*
 * Writable multi-value 2D vector input; whole-array and single-index writes go straight to the
 * wrapped MFVec2f, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFVec2f;

public class EventInMFVec2f extends EventIn {

    public void setValue(float[][] value) throws IllegalArgumentException {
	((MFVec2f) field).setValue(value);
    }

    public void set1Value(int index, float[] value)
	throws IllegalArgumentException
    {
	((MFVec2f) field).set1Value(index, value);
    }

    public EventInMFVec2f(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFVec2f or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFVec2f) src).getValue());
    }
}
