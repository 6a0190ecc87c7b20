/*
 * Writable multi-value string input; whole-array and single-index writes go straight to the
 * wrapped MFString, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFString;

public class EventInMFString extends EventIn {

    public void setValue(String[] value) throws IllegalArgumentException {
	((MFString) field).setValue(value);
    }

    public void set1Value(int index, String value)
	throws IllegalArgumentException
    {
	((MFString) field).set1Value(index, value);
    }

    public EventInMFString(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFString or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFString) src).getValue());
    }
}
