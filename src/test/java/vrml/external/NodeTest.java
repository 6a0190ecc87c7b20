/*
 * Node gives typed wrappers for its fields and is checked in three ways. getEventIn and
 * getEventOut choose a wrapper class from the field type, and they throw with a message for a
 * wrong name or a type without a wrapper. Nodes compare equal by their engine peer, and the static
 * wrap and unwrap convert arrays in both directions while keeping nulls.
 */
package vrml.external;

import static org.junit.Assert.*;

import org.junit.Test;

import vrml.external.exception.InvalidEventInException;
import vrml.external.exception.InvalidEventOutException;

/**
 * A node gives the typed EventIn and EventOut of each of its fields.
 */
public class NodeTest {
    @Test
    public void eachFieldTypeGetsItsWrapper() throws Exception {
        Node node = Page.world(Page.allTypes("ALL")).getNode("ALL");
        for (String type : Page.TYPES) {
            // The expected class name is the prefix plus the type, so each of the 19 types needs a
            // class of exactly that name.
            assertEquals(Class.forName("vrml.external.field.EventIn" + type),
                    node.getEventIn(type).getClass());
            assertEquals(Class.forName("vrml.external.field.EventOut" + type),
                    node.getEventOut(type).getClass());
        }
    }

    @Test
    public void unknownNamesAndTypesWithoutAWrapperThrow() throws Exception {
        // "in" is eventIn-only and "out" is eventOut-only, so asking for either in the other
        // direction throws, with a message ending in the name.
        Node node = Page.world("DEF N Sensor { eventIn SFBool in eventOut SFBool out"
                + " exposedField MFTime times }").getNode("N");
        String message = assertThrows(InvalidEventInException.class,
                () -> node.getEventIn("out")).getMessage();
        assertTrue(message, message.endsWith(" out"));
        message = assertThrows(InvalidEventOutException.class,
                () -> node.getEventOut("in")).getMessage();
        assertTrue(message, message.endsWith(" in"));
        // MFTime has no wrapper class, so both directions fail with a message that gives the
        // field's type number.
        assertEquals("unknown type : 218", assertThrows(InvalidEventInException.class,
                () -> node.getEventIn("times")).getMessage());
        assertEquals("unknown type : 218", assertThrows(InvalidEventOutException.class,
                () -> node.getEventOut("times")).getMessage());
    }

    @Test
    public void nodesAreEqualByTheirPeer() throws Exception {
        Browser browser = Page.world("DEF A Sensor { } DEF B Sensor { }");
        Node a = browser.getNode("A");
        Node again = browser.getNode("A");
        // getNode returns a new wrapper on each call, but equals and hashCode follow the peer; a
        // node is never equal to null or to its own peer.
        assertNotSame(a, again);
        assertEquals(a, again);
        assertEquals(a.hashCode(), again.hashCode());
        assertNotEquals(a, browser.getNode("B"));
        assertNotEquals(a, null);
        assertNotEquals(a, a.peer);
    }

    @Test
    public void wrapAndUnwrapKeepNulls() throws Exception {
        Node a = Page.world("DEF A Sensor { }").getNode("A");
        // unwrap maps each node to its peer and null to null; wrap reverses this, and a null array
        // gives null either way.
        com.paragraph.plywood.Node[] peers = Node.unwrap(new Node[] { a, null });
        assertArrayEquals(new Object[] { a.peer, null }, peers);
        assertArrayEquals(new Node[] { a, null }, Node.wrap(peers));
        assertNull(Node.wrap((com.paragraph.plywood.Node[]) null));
        assertNull(Node.unwrap((Node[]) null));
    }
}
