/*
 * Wraps a single 32-bit integer field reached through an integer handle. Reads come straight from
 * getValueInt. Each setter writes into the field returned by getFieldToWriteValue and then passes
 * that same object to CompleteChanging, so the write always comes before the completion call.
 */
package vrml.field;

import vrml.Field;

public class SFInt32 extends Field {
    public int getValue() {
        return getValueInt();
    }

    public void setValue(int v) {
        SFInt32 nf = (SFInt32) getFieldToWriteValue();
        nf.setValueInt(v);
        CompleteChanging(nf);
    }

    public void setValue(ConstSFInt32 v) {
        SFInt32 nf = (SFInt32) getFieldToWriteValue();
        nf.setValueInt(v.getValue());
        CompleteChanging(nf);
    }

    public void setValue(SFInt32 v) {
        SFInt32 nf = (SFInt32) getFieldToWriteValue();
        nf.setValueInt(v.getValue());
        CompleteChanging(nf);
    }

    public String toString() {
        return String.valueOf(getValue());
    }

    public SFInt32() {
        this(0);
    }

    public SFInt32(int handle, int category) {
        super(handle, category);
    }

    public SFInt32(int x_val) {
        super(makeFieldHandle(PG_SFInt32), FC_field);
        setValue(x_val);
    }
}
