/*
 * The script-side SF field classes are checked inside Scripts.run. Each type is built with a
 * value, read back, given a new value and printed in VRML text form. Booleans print in upper case,
 * floats with a decimal point and strings in quotes; images print as width, height and components
 * followed by hex bytes, and a null node prints as NULL. Const types are checked through their
 * constructors and through Field.makeConstField over a cloned handle. The last test shows that
 * fields made outside Scripts.run have handle 0 and throw DanglingHandleException.
 */
package vrml.field;

import static org.junit.Assert.*;

import org.junit.Test;

import com.paragraph.plywood.NativeEngine;
import com.syrofen.cortona.dhandle.DHandle;
import com.syrofen.cortona.dhandle.DanglingHandleException;

import vrml.BaseNode;
import vrml.Field;
import vrml.Scripts;
import vrml.node.BlindNode;

/**
 * Single-value fields made by a script read back, take and print their values.
 */
public class SingleFieldsTest {
    @Test
    public void eachTypeReadsTakesAndPrintsItsValue() throws Throwable {
        Scripts.run(() -> {
            SFBool b = new SFBool(true);
            assertTrue(b.getValue());
            b.setValue(false);
            assertEquals("FALSE", b.toString());
            SFColor c = new SFColor(1, 0.5f, 0);
            assertEquals(0.5f, c.getGreen(), 0);
            c.setValue(0, 0, 1);
            assertEquals("0.0 0.0 1.0", c.toString());
            SFFloat f = new SFFloat(1.5f);
            assertEquals(1.5f, f.getValue(), 0);
            f.setValue(-2);
            assertEquals("-2.0", f.toString());
            SFImage i = new SFImage(1, 1, 3, new byte[] { 1, 2, 3 });
            assertEquals(3, i.getComponents());
            i.setValue(2, 1, 1, new byte[] { 10, (byte) 255 });
            // A 2 by 1 image with one component takes 2 bytes; 10 prints as 0x0A and (byte) 255 as
            // 0xFF, so bytes print as unsigned two-digit hex.
            assertEquals("2 1 1 0x0A 0xFF", i.toString());
            SFInt32 n = new SFInt32(7);
            assertEquals(7, n.getValue());
            n.setValue(-3);
            assertEquals("-3", n.toString());
            BaseNode a = new BlindNode(NativeEngine.createScript());
            BaseNode z = new BlindNode(NativeEngine.createScript());
            SFNode node = new SFNode(a);
            assertEquals(a, node.getValue());
            node.setValue(z);
            // An SFNode prints the same text as the node it holds.
            assertEquals(z.toString(), node.toString());
            SFRotation r = new SFRotation(0, 0, 1, 1.5f);
            float[] rv = new float[4];
            r.getValue(rv);
            assertArrayEquals(new float[] { 0, 0, 1, 1.5f }, rv, 0);
            r.setValue(1, 0, 0, 0.5f);
            assertEquals("1.0 0.0 0.0 0.5", r.toString());
            SFString s = new SFString("a");
            assertEquals("a", s.getValue());
            s.setValue("b c");
            // The quoted string keeps its inner space.
            assertEquals("\"b c\"", s.toString());
            SFTime t = new SFTime(1.25);
            assertEquals(1.25, t.getValue(), 0);
            t.setValue(2.5);
            assertEquals("2.5", t.toString());
            SFVec2f v2 = new SFVec2f(1f, 2f);
            assertEquals(2, v2.getY(), 0);
            v2.setValue(3f, 4f);
            assertEquals("3.0 4.0", v2.toString());
            SFVec3f v3 = new SFVec3f(1, 2, 3);
            assertEquals(1, v3.getX(), 0);
            assertEquals(2, v3.getY(), 0);
            assertEquals(3, v3.getZ(), 0);
            // setValue from another SFVec3f takes its three components.
            v3.setValue(new SFVec3f(4, 5, 6));
            assertEquals("4.0 5.0 6.0", v3.toString());
        });
    }

    @Test
    public void eachConstTypeReadsTheValueItWasMadeWith() throws Throwable {
        Scripts.run(() -> {
            SFBool b = new SFBool(true);
            // The cast shows makeConstField returns a ConstSFBool for the cloned handle of an
            // SFBool, built here with a null second argument.
            ConstSFBool cb = (ConstSFBool) Field.makeConstField(
                    DHandle.cloneHandle(b.getHandle()), null);
            assertEquals(b.getValue(), cb.getValue());
            assertEquals("0.0 0.5 1.0", new ConstSFColor(0, 0.5f, 1).toString());
            assertEquals(0.5f, new ConstSFFloat(0.5f).getValue(), 0);
            assertEquals("2 1 1 0x0A 0xFF",
                    new ConstSFImage(2, 1, 1, new byte[] { 10, (byte) 255 }).toString());
            assertEquals(7, new ConstSFInt32(7).getValue());
            BaseNode a = new BlindNode(NativeEngine.createScript());
            assertEquals(a, new ConstSFNode(a).getValue());
            assertEquals("NULL", new ConstSFNode(null).toString());
            assertEquals("0.0 1.0 0.0 1.5", new ConstSFRotation(0, 1, 0, 1.5f).toString());
            assertEquals("x", new ConstSFString("x").getValue());
            assertEquals(3.5, new ConstSFTime(3.5).getValue(), 0);
            assertEquals(2, new ConstSFVec2f(1, 2).getY(), 0);
            assertEquals("1.0 2.0 3.0", new ConstSFVec3f(1, 2, 3).toString());
        });
    }

    @Test
    public void emptyValuesReadAsNull() throws Throwable {
        Scripts.run(() -> {
            SFNode node = new SFNode(null);
            assertNull(node.getValue());
            assertEquals("NULL", node.toString());
            // A null string reads back as null yet prints as the quoted word null, unlike SFNode's
            // unquoted NULL.
            SFString s = new SFString(null);
            assertNull(s.getValue());
            assertEquals("\"null\"", s.toString());
        });
    }

    @Test
    public void aFieldMadeOffAScriptThreadHasNoHandle() {
        // Outside Scripts.run the no-argument MF constructor still succeeds with handle 0, but
        // addValue throws, and so does an SF constructor given a value.
        MFFloat f = new MFFloat();
        assertEquals(0, f.getHandle());
        assertThrows(DanglingHandleException.class, () -> f.addValue(1));
        assertThrows(DanglingHandleException.class, () -> new SFFloat(1));
    }
}
