/*
 * Base wrapper for a native VRML field handle. Static factories ask native code for the field's
 * type code, build the matching typed wrapper (read-only, or with a category) and then attach the
 * base URL. The protected native accessors read and write the value, and writes through
 * setValueFloatArray then call CompleteChanging, which uses the category to signal, propagate or
 * do nothing. clone duplicates the native handle and rebuilds a wrapper of the same kind through
 * the same factories, carrying the base URL along.
 */
package vrml;

import com.paragraph.plywood.ScriptThread;
import com.syrofen.cortona.dhandle.DHandle;

import vrml.field.ConstMFColor;
import vrml.field.ConstMFFloat;
import vrml.field.ConstMFInt32;
import vrml.field.ConstMFNode;
import vrml.field.ConstMFRotation;
import vrml.field.ConstMFString;
import vrml.field.ConstMFTime;
import vrml.field.ConstMFVec2f;
import vrml.field.ConstMFVec3f;
import vrml.field.ConstSFBool;
import vrml.field.ConstSFColor;
import vrml.field.ConstSFFloat;
import vrml.field.ConstSFImage;
import vrml.field.ConstSFInt32;
import vrml.field.ConstSFNode;
import vrml.field.ConstSFRotation;
import vrml.field.ConstSFString;
import vrml.field.ConstSFTime;
import vrml.field.ConstSFVec2f;
import vrml.field.ConstSFVec3f;
import vrml.field.MFColor;
import vrml.field.MFFloat;
import vrml.field.MFInt32;
import vrml.field.MFNode;
import vrml.field.MFRotation;
import vrml.field.MFString;
import vrml.field.MFTime;
import vrml.field.MFVec2f;
import vrml.field.MFVec3f;
import vrml.field.SFBool;
import vrml.field.SFColor;
import vrml.field.SFFloat;
import vrml.field.SFImage;
import vrml.field.SFInt32;
import vrml.field.SFNode;
import vrml.field.SFRotation;
import vrml.field.SFString;
import vrml.field.SFTime;
import vrml.field.SFVec2f;
import vrml.field.SFVec3f;

public abstract class Field extends DHandle implements Cloneable {
    /**
     * Returns null for a type code the factory does not know; otherwise the new read-only wrapper
     * gets baseURL.
     */
    public static ConstField makeConstField(int nHField, String baseURL) {
        ConstField constField = doMakeConstField(nHField);
        if (constField != null) {
            constField.setBaseURL(baseURL);
        }

        return constField;
    }

    protected Field getFieldToWriteValue() {
        return this;
    }

    /**
     * Works like makeConstField, but the wrapper keeps nCategory, which later decides what
     * CompleteChanging does after a write.
     */
    public static Field makeField(int nHField, int nCategory, String baseURL) {
        Field field = doMakeField(nHField, nCategory);
        if (field != null) {
            field.setBaseURL(baseURL);
        }

        return field;
    }

    /**
     * Used by CompleteChanging for eventOut fields, with this wrapper's handle and the shared
     * timestamp.
     */
    protected native void propagate(int nHField, double dTimeStamp);

    /**
     * Maps the native type code to its read-only wrapper. For example, PG_SFInt32 yields a
     * ConstSFInt32, and any code outside the PG_ list yields null.
     */
    private static ConstField doMakeConstField(int nHField) {
        final int nFieldType = getFieldType(nHField);

        switch (nFieldType) {
        case PG_SFBool:
            return new ConstSFBool(nHField);
        case PG_SFColor:
            return new ConstSFColor(nHField);
        case PG_SFFloat:
            return new ConstSFFloat(nHField);
        case PG_SFImage:
            return new ConstSFImage(nHField);
        case PG_SFInt32: {
            // This case builds the wrapper first and attaches the handle afterwards; assignHandle
            // throws RuntimeException if the new wrapper already holds a nonzero handle.
            ConstSFInt32 csfi = new ConstSFInt32();
            csfi.assignHandle(nHField);
            return csfi;
        }
        case PG_SFNode:
            return new ConstSFNode(nHField);
        case PG_SFRotation:
            return new ConstSFRotation(nHField);
        case PG_SFString:
            return new ConstSFString(nHField);
        case PG_SFVec2f:
            return new ConstSFVec2f(nHField);
        case PG_SFVec3f:
            return new ConstSFVec3f(nHField);
        case PG_SFTime:
            return new ConstSFTime(nHField);
        case PG_MFColor:
            return new ConstMFColor(nHField);
        case PG_MFFloat:
            return new ConstMFFloat(nHField);
        case PG_MFTime:
            return new ConstMFTime(nHField);
        case PG_MFInt32:
            return new ConstMFInt32(nHField);
        case PG_MFNode:
            return new ConstMFNode(nHField);
        case PG_MFRotation:
            return new ConstMFRotation(nHField);
        case PG_MFString:
            return new ConstMFString(nHField);
        case PG_MFVec2f:
            return new ConstMFVec2f(nHField);
        case PG_MFVec3f:
            return new ConstMFVec3f(nHField);
        default:
            return null;
        }
    }

    /**
     * Mirrors doMakeConstField case for case, passing the category to each writable wrapper;
     * unknown codes again give null.
     */
    private static Field doMakeField(int nHField, int nCategory) {
        final int nFieldType = getFieldType(nHField);

        switch (nFieldType) {
        case PG_SFBool:
            return new SFBool(nHField, nCategory);
        case PG_SFColor:
            return new SFColor(nHField, nCategory);
        case PG_SFFloat:
            return new SFFloat(nHField, nCategory);
        case PG_SFImage:
            return new SFImage(nHField, nCategory);
        case PG_SFInt32:
            return new SFInt32(nHField, nCategory);
        case PG_SFNode:
            return new SFNode(nHField, nCategory);
        case PG_SFRotation:
            return new SFRotation(nHField, nCategory);
        case PG_SFString:
            return new SFString(nHField, nCategory);
        case PG_SFVec2f:
            return new SFVec2f(nHField, nCategory);
        case PG_SFVec3f:
            return new SFVec3f(nHField, nCategory);
        case PG_SFTime:
            return new SFTime(nHField, nCategory);
        case PG_MFColor:
            return new MFColor(nHField, nCategory);
        case PG_MFFloat:
            return new MFFloat(nHField, nCategory);
        case PG_MFTime:
            return new MFTime(nHField, nCategory);
        case PG_MFInt32:
            return new MFInt32(nHField, nCategory);
        case PG_MFNode:
            return new MFNode(nHField, nCategory);
        case PG_MFRotation:
            return new MFRotation(nHField, nCategory);
        case PG_MFString:
            return new MFString(nHField, nCategory);
        case PG_MFVec2f:
            return new MFVec2f(nHField, nCategory);
        case PG_MFVec3f:
            return new MFVec3f(nHField, nCategory);
        default:
            return null;
        }
    }

    /**
     * The category stays fixed for the wrapper's lifetime, and any value outside the FC_ constants
     * makes CompleteChanging do nothing.
     */
    public Field(int p_handle, int category) {
        super(p_handle);

        m_category = category;
    }

    protected native void signal(int nHEvent, double dTimeStamp);

    /**
     * Runs after a value write. FC_field wrappers return at once; eventIn signals a fresh clone's
     * handle; eventOut propagates this handle; exposedField signals this handle; any other
     * category falls through without action. Every active branch uses the one timestamp taken up
     * front.
     */
    protected void CompleteChanging(Field field) {
        if (m_category == FC_field)
            return;

        final double dTimeStamp = getTimeStamp();

        if (m_category == FC_eventIn) {
            Field clonedEvent = (Field) clone();
            signal(clonedEvent.getHandle(), dTimeStamp);
        } else if (m_category == FC_eventOut)
            propagate(getHandle(), dTimeStamp);
        else if (m_category == FC_exposedField) {
            signal(getHandle(), dTimeStamp);
        }
    }

    protected native double generateTimeStamp();

    /**
     * Returns the native generateTimeStamp value. It first looks up the current thread group and
     * casts its first thread to ScriptThread. If that lookup throws (for example
     * ClassCastException when the first thread is another kind, or an index error when the group
     * is empty), the error is printed and 0 is returned.
     */
    public double getTimeStamp() {
        try {
            ThreadGroup threadGroup = Thread.currentThread().getThreadGroup();
            Thread[] threads = new Thread[threadGroup.activeCount()];

            threadGroup.enumerate(threads);

            ScriptThread mainScriptThread = (ScriptThread) threads[0];

            if (Thread.currentThread().equals(mainScriptThread)) {
                return generateTimeStamp();
            } else {
                return generateTimeStamp();
            }
        } catch (Throwable t) {
            System.err.println("vrml.Field.getTimeStamp() failed: " + t);
            t.printStackTrace(System.err);
            return 0;
        }
    }

    protected native void getValueFloatArray(float[] afValue, int nOffet,
            int nLen);

    private native void doSetValueFloatArray(float[] afValue,
            int nOffset, int nLen);

    /**
     * Every flat float write funnels through here, so the category-driven notification in
     * CompleteChanging follows each store.
     */
    protected void setValueFloatArray(float[] afValue, int nOffset, int nLen) {
        doSetValueFloatArray(afValue, nOffset, nLen);
        CompleteChanging(this);
    }

    protected void setValueFloatArray1(float[] afValue) {
        // Writes the whole array from offset 0; null becomes a zero-length write with a null
        // buffer.
        setValueFloatArray(afValue, 0, (afValue != null) ? afValue.length : 0);
    }

    protected void getValueFloatArray1(float[] afValue) {
        getValueFloatArray(afValue, 0, (afValue != null) ? afValue.length : 0);
    }

    /**
     * Flattens a rectangular array row by row, using the first row's length as the width. For 2
     * rows of 3, nLen is 6 and element [1][2] lands at 2 + 3*1 = 5. A shorter later row throws
     * ArrayIndexOutOfBoundsException, a longer one has its extra values dropped, and null or empty
     * input writes zero values.
     */
    protected void setValueFloatArray2(float[][] afValue) {
        int nDim1 = 0;
        int nDim2 = 0;
        int nLen = 0;
        float[] afValueSrc = null;
        if (afValue != null) {
            nDim1 = afValue.length;
            if (nDim1 > 0)
                nDim2 = afValue[0].length;

            nLen = nDim1 * nDim2;
            afValueSrc = new float[nLen];
        }

        for (int n1 = nDim1 - 1; n1 >= 0; n1--) {
            int nBaseIdx = nDim2 * n1;
            for (int n2 = nDim2 - 1; n2 >= 0; n2--) {
                afValueSrc[n2 + nBaseIdx] = afValue[n1][n2];
            }
        }

        setValueFloatArray(afValueSrc, 0, nLen);
    }

    /**
     * Reads nLen floats into a flat buffer sized from the caller's array shape, then scatters them
     * back with the same row-major index. The caller's array must already have its rows allocated.
     */
    protected void getValueFloatArray2(float[][] afValue) {
        int nDim1 = 0;
        int nDim2 = 0;
        int nLen = 0;
        float[] afValueSrc = null;
        if (afValue != null) {
            nDim1 = afValue.length;
            if (nDim1 > 0)
                nDim2 = afValue[0].length;

            nLen = nDim1 * nDim2;
            afValueSrc = new float[nLen];
        }

        getValueFloatArray(afValueSrc, 0, nLen);
        for (int n1 = nDim1 - 1; n1 >= 0; n1--) {
            int nBaseIdx = nDim2 * n1;
            for (int n2 = nDim2 - 1; n2 >= 0; n2--) {
                afValue[n1][n2] = afValueSrc[n2 + nBaseIdx];
            }
        }
    }

    protected native double getValueDouble();

    protected native void setValueDouble(double d);

    protected native double get1ValueDouble(int n);

    protected native void set1ValueDouble(int n, double d);

    protected native void addValueDouble(double d);

    protected native void insertValueDouble(int n, double d);

    protected native void getValueDoubleArray(double[] adValue);

    protected native void setValueDoubleArray(int n, double[] adValue);

    protected native void getValueFloat(float[] afBuffer);

    protected native void setValueFloat(float[] afValue);

    protected native void get1ValueFloat(int n, float[] afBuffer);

    protected native void set1ValueFloat(int n, float[] afValue);

    protected native void addValueFloat(float[] afValue);

    protected native void insertValueFloat(int n, float[] afValue);

    protected native void getValueIntArray(int[] anValue);

    protected native void setValueIntArray(int n, int[] anValue);

    protected native int getValueInt();

    /**
     * Unlike setValueFloatArray, this write does not call CompleteChanging, so no signal or
     * propagation follows.
     */
    protected void setValueInt(int n) {
        doSetValueInt(n);
    }

    private native void doSetValueInt(int n);

    protected native int get1ValueInt(int n);

    protected native void set1ValueInt(int n, int val);

    protected native void addValueInt(int n);

    protected native void insertValueInt(int n, int val);

    protected native int getValueNode();

    protected native void setValueNode(int n);

    protected native int get1ValueNode(int n);

    protected native void set1ValueNode(int n, int val);

    protected native void addValueNode(int n);

    protected native void insertValueNode(int n, int val);

    protected native String getValueString();

    protected native void setValueString(String s);

    protected native String get1ValueString(int n);

    protected native void set1ValueString(int n, String s);

    protected native void addValueString(String s);

    protected native void insertValueString(int n, String s);

    protected native void getValueStringArray(String[] s);

    protected native void setValueStringArray(int n, String[] s);

    protected native void remove(int n);

    protected native void clear();

    protected native void getImagePixels(byte[] anPixels);

    protected native void setValueImage(int nWidth, int nHeight,
            int nComponents, byte[] anPixels);

    protected native void setValueNodeArray(int n, int[] anValue);

    protected native void getValueNodeArray(int[] anValue);

    protected native void setValueField(Field field);

    public native static int getFieldCategory(int nField);

    /**
     * Returns the code that both factories switch on; codes not among the PG_ constants make them
     * return null.
     */
    private static native int getFieldType(int nHField);

    private static native int makeFieldHandle(int stack, int category);

    protected native int getSize();

    protected native int getImageWidth();

    protected native int getImageHeight();

    protected native int getImageComponents();

    /**
     * Builds a field handle on the current script's stack. When ScriptThread reports no current
     * script (handle 0), nothing is created and 0 is returned.
     */
    public static int makeFieldHandle(int category) {
        int currentScriptHandle = ScriptThread.getCurrentScriptHandle();
        if (currentScriptHandle != 0)
            return makeFieldHandle(currentScriptHandle, category);

        return 0;
    }

    /**
     * Duplicates the native handle first, then rebuilds by the clone's native type. A ConstField
     * gets a read-only wrapper, and anything else gets a writable one with this wrapper's
     * category. Both keep the base URL, and an unknown type gives null.
     */
    public Object clone() {
        final int nCategorySrc = m_category;
        int nHField = DHandle.cloneHandle(getHandle());

        if (this instanceof ConstField) {
            return makeConstField(nHField, getBaseURL());
        }

        return makeField(nHField, nCategorySrc, getBaseURL());
    }

    /**
     * Set once in the constructor and read only by CompleteChanging.
     */
    private int m_category;

    /**
     * Type codes as returned by getFieldType; each one selects a single wrapper class in both
     * factories.
     */
    protected static final int PG_SFBool = 202;
    protected static final int PG_SFColor = 203;
    protected static final int PG_SFFloat = 205;
    protected static final int PG_SFImage = 206;
    protected static final int PG_SFInt32 = 207;
    protected static final int PG_SFNode = 209;
    protected static final int PG_SFRotation = 210;
    protected static final int PG_SFString = 211;
    protected static final int PG_SFVec2f = 212;
    protected static final int PG_SFVec3f = 213;
    protected static final int PG_SFTime = 215;

    protected static final int PG_MFColor = 216;
    protected static final int PG_MFFloat = 217;
    protected static final int PG_MFTime = 218;
    protected static final int PG_MFInt32 = 219;
    protected static final int PG_MFNode = 220;
    protected static final int PG_MFRotation = 221;
    protected static final int PG_MFString = 222;
    protected static final int PG_MFVec2f = 223;
    protected static final int PG_MFVec3f = 224;

    /**
     * Category values tested by CompleteChanging: plain fields do nothing after a write, while the
     * event categories notify.
     */
    public final static int FC_field = 0;

    public final static int FC_eventIn = 1;

    public final static int FC_eventOut = 2;

    public final static int FC_exposedField = 3;

    public String getBaseURL() {
        return m_strBaseURL;
    }

    public void setBaseURL(String p_str_baseURL) {
        m_strBaseURL = p_str_baseURL;
    }

    /**
     * Carried by each wrapper and passed into the copies made by clone.
     */
    private String m_strBaseURL;
}
