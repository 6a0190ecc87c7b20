/*
 * Wraps a list of double time values held behind an integer handle. Reads call the inherited
 * getters on this object directly. Every mutator follows the same three steps: it fetches a target
 * with getFieldToWriteValue, applies the change to that target rather than to this, and then
 * passes it to CompleteChanging. Overloads that take a ConstSFTime or SFTime unwrap it with
 * getValue and reuse the double path.
 */
package vrml.field;

import vrml.Field;
import vrml.MField;

public class MFTime extends MField {
    // General methods

    public void getValue(double[] v) {
        getValueDoubleArray(v);
    }

    /**
     * Passes v.length as the count, so the whole array is written; setValue(int, double[]) lets
     * the caller pass a smaller count instead.
     */
    public void setValue(double[] v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.setValueDoubleArray(v.length, v);
        CompleteChanging(f);
    }

    public void setValue(int size, double[] v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.setValueDoubleArray(size, v);
        CompleteChanging(f);
    }

    public void setValue(MFTime v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    public void setValue(ConstMFTime v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.setValueField(v);
        CompleteChanging(f);
    }

    // Constructors

    public MFTime() {
        // Gets a new handle from Field.makeFieldHandle with category FC_field, while the
        // (handle, category) constructor uses the values it is given.
        super(Field.makeFieldHandle(PG_MFTime), FC_field);
    }

    public MFTime(int handle, int category) {
        super(handle, category);
    }

    /**
     * The no-argument constructor runs first so that a handle exists before setValue writes into
     * it.
     */
    public MFTime(int size, double[] v) {
        this();
        setValue(size, v);
    }

    public MFTime(double[] v) {
        this();
        setValue(v);
    }

    // Length based methods

    public double get1Value(int index) {
        // Valid indices run from 0 to getSize()-1; with three stored values, index 3 or -1 throws
        // ArrayIndexOutOfBoundsException carrying that index.
        if ((index < 0) || (index >= getSize()))
            throw new ArrayIndexOutOfBoundsException(index);
        else
            return get1ValueDouble(index);
    }

    /**
     * Unlike get1Value, this method checks no range; the index goes unchanged to set1ValueDouble.
     */
    public void set1Value(int index, double v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.set1ValueDouble(index, v);
        CompleteChanging(f);
    }

    public void set1Value(int index, ConstSFTime v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.set1ValueDouble(index, v.getValue());
        CompleteChanging(f);
    }

    public void set1Value(int index, SFTime v) {
        MFTime f = (MFTime)getFieldToWriteValue();
        f.set1ValueDouble(index, v.getValue());
        CompleteChanging(f);
    }

    public String toString() {
	return super.toString();
    }

    public void addValue(double v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.addValueDouble(v);
        CompleteChanging(f);
    }

    public void addValue(ConstSFTime v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.addValueDouble(v.getValue());
        CompleteChanging(f);
    }

    public void addValue(SFTime v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.addValueDouble(v.getValue());
        CompleteChanging(f);
    }

    public void insertValue(int index, double v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.insertValueDouble(index, v);
        CompleteChanging(f);
    }

    public void insertValue(int index, ConstSFTime v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.insertValueDouble(index, v.getValue());
        CompleteChanging(f);
    }

    public void insertValue(int index, SFTime v) {
	MFTime f = (MFTime)getFieldToWriteValue();
	f.insertValueDouble(index, v.getValue());
        CompleteChanging(f);
    }
}
