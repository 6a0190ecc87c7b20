/*
 * Writable multi-value rotation input; whole-array and single-index writes of float arrays go
 * straight to the wrapped MFRotation, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFRotation;

public class EventInMFRotation extends EventIn {

    public void setValue(float[][] value) throws IllegalArgumentException {
	((MFRotation) field).setValue(value);
    }

    public void set1Value(int index, float[] value)
	throws IllegalArgumentException
    {
	((MFRotation) field).set1Value(index, value);
    }

    public EventInMFRotation(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFRotation or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFRotation) src).getValue());
    }
}
