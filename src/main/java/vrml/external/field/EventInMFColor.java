/*
 * Writable multi-value color input; whole-array and single-index writes go straight to the wrapped
 * MFColor, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFColor;

public class EventInMFColor extends EventIn {

    public void setValue(float[][] value) throws IllegalArgumentException {
	((MFColor) field).setValue(value);
    }

    public void set1Value(int index, float[] value)
	throws IllegalArgumentException
    {
	((MFColor) field).set1Value(index, value);
    }

    public EventInMFColor(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFColor or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFColor) src).getValue());
    }
}
