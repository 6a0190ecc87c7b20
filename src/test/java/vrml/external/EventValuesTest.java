/*
 * Every field type is run through a node from Page.allTypes, which has one exposedField per type
 * named after that type: setAll writes through the eventIns and checkAll reads through the
 * eventOuts. Both helpers are static and package-visible so AdviseTest can reuse them. Their node
 * argument is the node written or read, and value is the node expected in SFNode and MFNode. Each
 * MF field is first set whole from the F constants and then has element 1 replaced by a G
 * constant, so every MF field ends with size 2. A second test checks the type codes and type names
 * that the wrappers report.
 */
package vrml.external;

import static org.junit.Assert.*;

import org.junit.Test;

import vrml.external.field.*;

/**
 * A value set through each EventIn type reads back through the matching EventOut.
 */
public class EventValuesTest {
    /**
     * The bytes fill a 2 by 1 image with 3 components, 2*1*3 = 6 bytes; (byte) 200 is -56, so the
     * round trip also covers a byte above 127.
     */
    private static final byte[] PIXELS = { 1, 2, 3, 4, 5, (byte) 200 };
    /**
     * F arrays fill MF fields whole and G arrays replace element 1, so the expected MF value is
     * {F, G}, for example MFVec2f {{1,2},{3,4}}.
     */
    private static final float[] F2 = { 1, 2 }, G2 = { 3, 4 };
    private static final float[] F3 = { 0.1f, 0.2f, 0.3f }, G3 = { 0.7f, 0.8f, 0.9f };
    private static final float[] F4 = { 0, 1, 0, 1.5f }, G4 = { 1, 0, 0, 0.5f };

    @Test
    public void eachValueSetThroughAnEventInReadsBackThroughTheEventOut() throws Exception {
        // One node serves as the target being written, the one being read, and the SFNode value.
        Node node = Page.world(Page.allTypes("ALL")).getNode("ALL");
        setAll(node, node);
        checkAll(node, node);
    }

    @Test
    public void eachWrapperGivesTheEaiTypeCodeOfItsField() throws Exception {
        Browser browser = Page.world(Page.allTypes("ALL") + "DEF T Times { exposedField MFTime t }");
        Node node = browser.getNode("ALL");
        // Page.TYPES lists the types in code order, so the type at index i has code i + 1: SFBool
        // is 1 and MFVec3f is 19.
        for (int i = 0; i < Page.TYPES.length; i++) {
            assertEquals(Page.TYPES[i], i + 1, node.getEventIn(Page.TYPES[i]).getType());
            assertEquals(Page.TYPES[i], i + 1, node.getEventOut(Page.TYPES[i]).getType());
        }
        // The type name is "EventIn" or "EventOut" followed by the field type.
        assertEquals("EventInSFBool", node.getEventIn("SFBool").getTypeName());
        assertEquals("EventOutMFVec3f", node.getEventOut("MFVec3f").getTypeName());
        // A field of a type with no EAI code (MFTime) gives 0.
        com.paragraph.plywood.Field times = browser.getNode("T").peer.getEventIn("t");
        assertEquals(0, new EventInMFFloat(times).getType());
        assertEquals(0, new EventOutMFFloat(times).getType());
    }

    /**
     * Sets each field of the node through its eventIn: an MF field all at once, then element 1.
     */
    static void setAll(Node node, Node value) {
        ((EventInSFBool) node.getEventIn("SFBool")).setValue(true);
        ((EventInSFImage) node.getEventIn("SFImage")).setValue(2, 1, 3, PIXELS);
        ((EventInSFTime) node.getEventIn("SFTime")).setValue(12.5);
        ((EventInSFColor) node.getEventIn("SFColor")).setValue(F3);
        ((EventInSFFloat) node.getEventIn("SFFloat")).setValue(2.5f);
        ((EventInSFInt32) node.getEventIn("SFInt32")).setValue(-7);
        ((EventInSFNode) node.getEventIn("SFNode")).setValue(value);
        ((EventInSFRotation) node.getEventIn("SFRotation")).setValue(F4);
        ((EventInSFString) node.getEventIn("SFString")).setValue("text");
        ((EventInSFVec2f) node.getEventIn("SFVec2f")).setValue(F2);
        ((EventInSFVec3f) node.getEventIn("SFVec3f")).setValue(F3);
        // Each MF field is set with two elements and then has index 1 replaced, which leaves size
        // 2 for the check in checkAll.
        EventInMFColor mfColor = (EventInMFColor) node.getEventIn("MFColor");
        mfColor.setValue(new float[][] { F3, F3 });
        mfColor.set1Value(1, G3);
        EventInMFFloat mfFloat = (EventInMFFloat) node.getEventIn("MFFloat");
        mfFloat.setValue(F2);
        // {1, 2} becomes {1, 5}.
        mfFloat.set1Value(1, 5);
        EventInMFInt32 mfInt32 = (EventInMFInt32) node.getEventIn("MFInt32");
        mfInt32.setValue(new int[] { 1, 2 });
        // {1, 2} becomes {1, -3}.
        mfInt32.set1Value(1, -3);
        EventInMFNode mfNode = (EventInMFNode) node.getEventIn("MFNode");
        mfNode.setValue(new Node[] { value, value });
        // Setting index 1 to null leaves {value, null}, which checks that a null node survives
        // inside an MF field.
        mfNode.set1Value(1, null);
        EventInMFRotation mfRotation = (EventInMFRotation) node.getEventIn("MFRotation");
        mfRotation.setValue(new float[][] { F4, F4 });
        mfRotation.set1Value(1, G4);
        EventInMFString mfString = (EventInMFString) node.getEventIn("MFString");
        mfString.setValue(new String[] { "a", "b" });
        // {"a", "b"} becomes {"a", "c"}.
        mfString.set1Value(1, "c");
        EventInMFVec2f mfVec2f = (EventInMFVec2f) node.getEventIn("MFVec2f");
        mfVec2f.setValue(new float[][] { F2, F2 });
        mfVec2f.set1Value(1, G2);
        EventInMFVec3f mfVec3f = (EventInMFVec3f) node.getEventIn("MFVec3f");
        mfVec3f.setValue(new float[][] { F3, F3 });
        mfVec3f.set1Value(1, G3);
    }

    /**
     * Reads back through the node's eventOuts what setAll set.
     */
    static void checkAll(Node node, Node value) {
        assertTrue(((EventOutSFBool) node.getEventOut("SFBool")).getValue());
        EventOutSFImage image = (EventOutSFImage) node.getEventOut("SFImage");
        // Width, height and component count go into one array so a single assert checks 2, 1, 3 as
        // setAll passed them.
        assertArrayEquals(new int[] { 2, 1, 3 },
                new int[] { image.getWidth(), image.getHeight(), image.getNumComponents() });
        assertArrayEquals(PIXELS, image.getPixels());
        assertEquals(12.5, ((EventOutSFTime) node.getEventOut("SFTime")).getValue(), 0);
        assertArrayEquals(F3, ((EventOutSFColor) node.getEventOut("SFColor")).getValue(), 0);
        assertEquals(2.5f, ((EventOutSFFloat) node.getEventOut("SFFloat")).getValue(), 0);
        assertEquals(-7, ((EventOutSFInt32) node.getEventOut("SFInt32")).getValue());
        // The node read back is a new wrapper, but equals compares peers, so it matches value.
        assertEquals(value, ((EventOutSFNode) node.getEventOut("SFNode")).getValue());
        assertArrayEquals(F4, ((EventOutSFRotation) node.getEventOut("SFRotation")).getValue(), 0);
        assertEquals("text", ((EventOutSFString) node.getEventOut("SFString")).getValue());
        assertArrayEquals(F2, ((EventOutSFVec2f) node.getEventOut("SFVec2f")).getValue(), 0);
        assertArrayEquals(F3, ((EventOutSFVec3f) node.getEventOut("SFVec3f")).getValue(), 0);
        // Every MF eventOut is read through the shared EventOutMField type to check that each one
        // has two elements.
        for (String type : Page.TYPES)
            if (type.startsWith("MF"))
                assertEquals(type, 2, ((EventOutMField) node.getEventOut(type)).getSize());
        EventOutMFColor mfColor = (EventOutMFColor) node.getEventOut("MFColor");
        // assertArrayEquals on float[][] compares the nested arrays element by element with exact
        // equality.
        assertArrayEquals(new float[][] { F3, G3 }, mfColor.getValue());
        assertArrayEquals(G3, mfColor.get1Value(1), 0);
        EventOutMFFloat mfFloat = (EventOutMFFloat) node.getEventOut("MFFloat");
        assertArrayEquals(new float[] { 1, 5 }, mfFloat.getValue(), 0);
        assertEquals(5, mfFloat.get1Value(1), 0);
        EventOutMFInt32 mfInt32 = (EventOutMFInt32) node.getEventOut("MFInt32");
        assertArrayEquals(new int[] { 1, -3 }, mfInt32.getValue());
        assertEquals(-3, mfInt32.get1Value(1));
        EventOutMFNode mfNode = (EventOutMFNode) node.getEventOut("MFNode");
        // Index 1 was set to null in setAll, so the array read back is {value, null}.
        assertArrayEquals(new Node[] { value, null }, mfNode.getValue());
        assertEquals(value, mfNode.get1Value(0));
        assertNull(mfNode.get1Value(1));
        EventOutMFRotation mfRotation = (EventOutMFRotation) node.getEventOut("MFRotation");
        assertArrayEquals(new float[][] { F4, G4 }, mfRotation.getValue());
        assertArrayEquals(G4, mfRotation.get1Value(1), 0);
        EventOutMFString mfString = (EventOutMFString) node.getEventOut("MFString");
        assertArrayEquals(new String[] { "a", "c" }, mfString.getValue());
        assertEquals("c", mfString.get1Value(1));
        EventOutMFVec2f mfVec2f = (EventOutMFVec2f) node.getEventOut("MFVec2f");
        assertArrayEquals(new float[][] { F2, G2 }, mfVec2f.getValue());
        assertArrayEquals(G2, mfVec2f.get1Value(1), 0);
        EventOutMFVec3f mfVec3f = (EventOutMFVec3f) node.getEventOut("MFVec3f");
        assertArrayEquals(new float[][] { F3, G3 }, mfVec3f.getValue());
        assertArrayEquals(G3, mfVec3f.get1Value(1), 0);
    }
}
