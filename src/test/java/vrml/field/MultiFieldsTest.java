/*
 * The script-side MF field classes are checked, each body running inside Scripts.run because
 * SingleFieldsTest shows a field made outside it has no handle. One test edits each mutable type
 * with set1Value, addValue, insertValue, delete and clear, then reads the result back through
 * getValue into a caller's array. Another reads the Const types, and a third checks that index and
 * length errors throw and leave the field unchanged.
 */
package vrml.field;

import static org.junit.Assert.*;

import org.junit.Test;

import com.paragraph.plywood.NativeEngine;

import vrml.BaseNode;
import vrml.Scripts;
import vrml.node.BlindNode;

/**
 * Multi-value fields made by a script: set all, read all and one, add, insert, delete, clear.
 */
public class MultiFieldsTest {
    @Test
    public void eachTypeEditsItsValues() throws Throwable {
        Scripts.run(() -> {
            // Trace: {1,2,3}, then set index 0 gives {5,2,3}, add gives {5,2,3,4}, insert 9 at 1
            // gives {5,9,2,3,4}, and delete index 2 gives {5,9,3,4}.
            MFFloat f = new MFFloat(new float[] { 1, 2, 3 });
            f.set1Value(0, 5);
            f.addValue(4);
            f.insertValue(1, 9);
            f.delete(2);
            // getValue fills an array the caller sizes to the field; a shorter array throws, as
            // indexAndLengthErrors shows.
            float[] fv = new float[4];
            f.getValue(fv);
            assertArrayEquals(new float[] { 5, 9, 3, 4 }, fv, 0);
            assertEquals(9, f.get1Value(1), 0);
            f.clear();
            assertEquals(0, f.getSize());

            MFInt32 n = new MFInt32(new int[] { 1, 2 });
            // {1,2} becomes {0,1,2} after the insert, {0,1,2,3} after the add, and {0,1,2,4} after
            // setting index 3.
            n.insertValue(0, 0);
            n.addValue(3);
            n.set1Value(3, 4);
            int[] nv = new int[4];
            n.getValue(nv);
            assertArrayEquals(new int[] { 0, 1, 2, 4 }, nv);

            MFString s = new MFString(new String[] { "a", "b" });
            // Inserting at index 2, equal to the size, appends to give {a,b,c}; deleting index 0
            // leaves {b,c}.
            s.insertValue(2, "c");
            s.delete(0);
            assertEquals("c", s.get1Value(1));
            String[] sv = new String[2];
            s.getValue(sv);
            assertArrayEquals(new String[] { "b", "c" }, sv);

            MFTime t = new MFTime(new double[] { 1.5 });
            t.addValue(2.5);
            // {1.5} becomes {1.5,2.5} after the add and {0.5,2.5} after setting index 0.
            t.set1Value(0, 0.5);
            double[] tv = new double[2];
            t.getValue(tv);
            assertArrayEquals(new double[] { 0.5, 2.5 }, tv, 0);

            // BlindNode wrappers over new engine scripts serve as plain node values.
            BaseNode a = new BlindNode(NativeEngine.createScript());
            BaseNode b = new BlindNode(NativeEngine.createScript());
            // {a,null} becomes {a,b} after setting index 1, and {b,a,b} after inserting b at 0.
            MFNode nodes = new MFNode(new BaseNode[] { a, null });
            nodes.set1Value(1, b);
            nodes.insertValue(0, b);
            assertEquals(3, nodes.getSize());
            BaseNode[] nodeValues = new BaseNode[3];
            nodes.getValue(nodeValues);
            assertArrayEquals(new BaseNode[] { b, a, b }, nodeValues);
            assertEquals(a, nodes.get1Value(1));

            // Colors are passed as separate components: red, then add green, then insert blue at 0
            // gives {blue, red, green}, and set index 2 to white.
            MFColor c = new MFColor(new float[][] { { 1, 0, 0 } });
            c.addValue(0, 1, 0);
            c.insertValue(0, 0, 0, 1);
            c.set1Value(2, 1, 1, 1);
            float[][] cv = new float[3][3];
            c.getValue(cv);
            assertArrayEquals(new float[] { 0, 0, 1 }, cv[0], 0);
            assertArrayEquals(new float[] { 1, 1, 1 }, cv[2], 0);

            // A flat array of 8 floats holds 2 rotations of 4 floats; deleting index 0 leaves the
            // second.
            MFRotation r = new MFRotation(new float[] { 0, 0, 1, 1, 1, 0, 0, 2 });
            r.delete(0);
            float[] rv = new float[4];
            r.get1Value(0, rv);
            assertArrayEquals(new float[] { 1, 0, 0, 2 }, rv, 0);

            MFVec2f v2 = new MFVec2f(new float[][] { { 1, 2 }, { 3, 4 } });
            // get1Value can fill an SFVec2f, whose toString separates the components with a space.
            v2.set1Value(0, 5, 6);
            SFVec2f one = new SFVec2f();
            v2.get1Value(0, one);
            assertEquals("5.0 6.0", one.toString());

            // Six floats hold 2 vectors; inserting at 1 puts 7,8,9 between them.
            MFVec3f v3 = new MFVec3f(new float[] { 1, 2, 3, 4, 5, 6 });
            v3.insertValue(1, 7, 8, 9);
            float[] v3v = new float[9];
            v3.getValue(v3v);
            assertArrayEquals(new float[] { 1, 2, 3, 7, 8, 9, 4, 5, 6 }, v3v, 0);
        });
    }

    @Test
    public void eachConstTypeReadsTheValuesItWasMadeWith() throws Throwable {
        Scripts.run(() -> {
            float[] three = new float[3];
            new ConstMFColor(new float[][] { { 1, 0, 0 }, { 0, 1, 0 } }).get1Value(1, three);
            assertArrayEquals(new float[] { 0, 1, 0 }, three, 0);
            assertEquals(2, new ConstMFFloat(new float[] { 1, 2 }).get1Value(1), 0);
            assertEquals(3, new ConstMFInt32(new int[] { 2, 3 }).get1Value(1));
            BaseNode a = new BlindNode(NativeEngine.createScript());
            assertEquals(a, new ConstMFNode(new BaseNode[] { a }).get1Value(0));
            // Flat arrays are counted in whole elements: 8 floats give 2 rotations and 6 floats
            // give 3 Vec2f.
            assertEquals(2, new ConstMFRotation(new float[8]).getSize());
            assertEquals("b", new ConstMFString(new String[] { "a", "b" }).get1Value(1));
            assertEquals(1.5, new ConstMFTime(new double[] { 1.5 }).get1Value(0), 0);
            assertEquals(3, new ConstMFVec2f(new float[6]).getSize());
            new ConstMFVec3f(new float[][] { { 4, 5, 6 } }).get1Value(0, three);
            assertArrayEquals(new float[] { 4, 5, 6 }, three, 0);
        });
    }

    @Test
    public void indexAndLengthErrors() throws Throwable {
        Scripts.run(() -> {
            MFInt32 n = new MFInt32(new int[] { 1, 2, 3 });
            // An index equal to the size is out of range for get1Value and delete; insertValue
            // accepts the size but not size + 1, as the insert at 2 into f shows.
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> n.get1Value(3));
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> n.delete(-1));
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> n.delete(3));
            assertThrows(ArrayIndexOutOfBoundsException.class,
                    () -> new ConstMFString(new String[0]).get1Value(0));
            // Reading into an array shorter than the size throws, and so does an MFNode count of 2
            // with an array of only 1.
            assertThrows(IllegalArgumentException.class, () -> n.getValue(new int[2]));
            assertThrows(IllegalArgumentException.class,
                    () -> new MFNode(2, new BaseNode[1]));
            MFFloat f = new MFFloat(new float[] { 1 });
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> f.insertValue(2, 0));
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> f.set1Value(-1, 0));
            // The failed calls left f at its one element.
            assertEquals(1, f.getSize());
        });
    }
}
