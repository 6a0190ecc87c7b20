/*
 * Writable multi-value float input; whole-array and single-index writes go straight to the wrapped
 * MFFloat, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFFloat;

public class EventInMFFloat extends EventIn {

    public void setValue(float[] value) throws IllegalArgumentException {
	((MFFloat) field).setValue(value);
    }

    public void set1Value(int index, float value)
	throws IllegalArgumentException
    {
	((MFFloat) field).set1Value(index, value);
    }

    public EventInMFFloat(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFFloat or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFFloat) src).getValue());
    }
}
