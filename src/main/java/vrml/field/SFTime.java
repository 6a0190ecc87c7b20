/*
 * Wraps a single double-precision time value behind a field handle, read with getValueDouble and
 * written into the field from getFieldToWriteValue before CompleteChanging is called on it.
 */
package vrml.field;

import vrml.Field;

public class SFTime extends Field {
    public double getValue() {
        return getValueDouble();
    }

    public void setValue(double x_val) {
        SFTime nf = (SFTime) getFieldToWriteValue();
        nf.setValueDouble(x_val);
        CompleteChanging(nf);
    }

    public void setValue(ConstSFTime v) {
        SFTime nf = (SFTime) getFieldToWriteValue();
        nf.setValueDouble(v.getValue());
        CompleteChanging(nf);
    }

    public void setValue(SFTime v) {
        SFTime nf = (SFTime) getFieldToWriteValue();
        nf.setValueDouble(v.getValue());
        CompleteChanging(nf);
    }

    public String toString() {
        return String.valueOf(getValue());
    }

    /**
     * Starts at 0.0; the double constructor stores it through setValue, which keeps the usual
     * write-then-complete order.
     */
    public SFTime() {
        this(0.0d);
    }

    /**
     * Wraps an existing field handle and category without setting any value.
     */
    public SFTime(int handle, int category) {
        super(handle, category);
    }

    public SFTime(double x_val) {
        super(makeFieldHandle(PG_SFTime), FC_field);
        setValue(x_val);
    }
}
