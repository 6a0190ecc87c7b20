/*
 * Writable multi-value integer input; whole-array and single-index writes go straight to the
 * wrapped MFLong, which may throw IllegalArgumentException.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.MFLong;

public class EventInMFInt32 extends EventIn {

    public void setValue(int[] value) throws IllegalArgumentException {
	((MFLong) field).setValue(value);
    }

    public void set1Value(int index, int value) throws IllegalArgumentException
    {
	((MFLong) field).set1Value(index, value);
    }

    public EventInMFInt32(Field field) {
	super(field);
    }

    public void callback(EventOut src, double timestamp, Object data) {
	// Copies the whole source array; src must be an EventOutMFInt32 or the cast throws
	// ClassCastException, and timestamp and data are unused.
	setValue(((EventOutMFInt32) src).getValue());
    }
}
