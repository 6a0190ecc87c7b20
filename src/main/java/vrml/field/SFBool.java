package vrml.field;

import vrml.Field;

public class SFBool extends Field {
    // General methods

    public boolean getValue() {
        // Stored as an int, so any nonzero value reads as true. Every setter here stores exactly 1
        // or 0.
        if (getValueInt() == 0)
            return false;
        else
            return true;
    }

    public void setValue(boolean v) {
        SFBool f = (SFBool)getFieldToWriteValue();
        f.setValueInt((v ? 1 : 0));
        CompleteChanging(f);
    }

    public void setValue(ConstSFBool v) {
        SFBool f = (SFBool)getFieldToWriteValue();
        f.setValueInt((v.getValue() ? 1 : 0));
        CompleteChanging(f);
    }

    public void setValue(SFBool v) {
        SFBool f = (SFBool)getFieldToWriteValue();
        f.setValueInt((v.getValue() ? 1 : 0));
        CompleteChanging(f);
    }

    public String toString() {
        // Boolean value is written in upper case
        return (String.valueOf(getValue())).toUpperCase();
    }

    // Constructors

    public SFBool() {
        this(false);
    }

    public SFBool(int handle, int category) {
        super(handle, category);
    }

    public SFBool(boolean v) {
        // New handle with category FC_field; setValue then writes the initial value through the
        // normal write path.
        super(Field.makeFieldHandle(PG_SFBool), FC_field);
        setValue(v);
    }

}
