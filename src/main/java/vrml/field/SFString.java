/*
 * Wraps a single string field behind a handle, reading through getValueString and writing via the
 * field from getFieldToWriteValue, followed by CompleteChanging on that same field.
 */
package vrml.field;

import vrml.Field;

public class SFString extends Field {
    public String getValue() {
        return getValueString();
    }

    public void setValue(String v) {
        SFString nf = (SFString) getFieldToWriteValue();
        nf.setValueString(v);
        CompleteChanging(nf);
    }

    public void setValue(ConstSFString v) {
        SFString nf = (SFString) getFieldToWriteValue();
        nf.setValueString(v.getValue());
        CompleteChanging(nf);
    }

    public void setValue(SFString v) {
        SFString nf = (SFString) getFieldToWriteValue();
        nf.setValueString(v.getValue());
        CompleteChanging(nf);
    }

    public String toString() {
        // Quotes the value without escaping inner quotes, so ab prints as "ab" and a"b prints as
        // "a"b".
        return "\"" + getValue() + "\"";
    }

    public SFString() {
        this("");
    }

    public SFString(int handle, int category) {
        super(handle, category);
    }

    public SFString(String x_val) {
        super(makeFieldHandle(PG_SFString), FC_field);
        setValue(x_val);
    }
}
