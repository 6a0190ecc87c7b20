/*
 * Observer callbacks on an EventOut are checked against a fresh one-node world that the fixture
 * builds through Page.world, holding the eventIn and eventOut of the exposed SFFloat field f.
 * Setting a value through the eventIn changes the eventOut, which calls each advised observer with
 * itself, a timestamp in seconds and the data passed to advise; the observer records these in
 * calls. The tests also cover advise counts, null and unknown observers, eventIns advised as
 * observers, and a type mismatch.
 */
package vrml.external;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import vrml.external.field.EventIn;
import vrml.external.field.EventInSFFloat;
import vrml.external.field.EventOutObserver;
import vrml.external.field.EventOutSFFloat;

/**
 * An observer advised on an EventOut is called back on each change.
 */
public class AdviseTest {
    /**
     * Each entry holds the callback's value, timestamp and data in that order, so call[0], call[1]
     * and call[2] index them.
     */
    private final Vector<Object[]> calls = new Vector<>();
    private final EventOutObserver observer =
            (value, timeStamp, data) -> calls.add(new Object[] { value, timeStamp, data });
    private Node node;
    private EventInSFFloat in;
    private EventOutSFFloat out;

    @Before
    public void world() throws Exception {
        node = Page.world("DEF A Sensor { exposedField SFFloat f exposedField SFBool b }")
                .getNode("A");
        in = (EventInSFFloat) node.getEventIn("f");
        out = (EventOutSFFloat) node.getEventOut("f");
    }

    @Test
    public void theObserverGetsTheEventOutATimeStampAndTheData() {
        out.advise(observer, "data");
        // Milliseconds divided by 1000.0 give seconds as a double, the unit of the callback's
        // timestamp, so the first call must fall between before and after.
        double before = System.currentTimeMillis() / 1000.0;
        in.setValue(2);
        double after = System.currentTimeMillis() / 1000.0;
        in.setValue(3);
        // Two sets give two calls, but only the first call's timestamp is bracketed; getValue
        // reflects the later set, 3.
        assertEquals(2, calls.size());
        Object[] call = calls.get(0);
        assertSame(out, call[0]);
        double timeStamp = (Double) call[1];
        assertTrue(timeStamp + " in " + before + " to " + after,
                before <= timeStamp && timeStamp <= after);
        assertEquals("data", call[2]);
        assertEquals(3, out.getValue(), 0);
    }

    @Test
    public void eachAdviseCountsAndEachUnadviseUndoesOne() {
        out.advise(observer, "first");
        // Advising the same observer twice raises its count to 2, yet one setValue gives one call
        // carrying "second", so the later data replaces the earlier.
        out.advise(observer, "second");
        assertEquals(2, out.getAdviseCount(observer));
        in.setValue(1);
        assertEquals(1, calls.size());
        assertEquals("second", calls.get(0)[2]);
        // Each unadvise lowers the count by one, and the observer keeps being called until the
        // count reaches 0, after which calls stays at 2.
        out.unadvise(observer);
        assertEquals(1, out.getAdviseCount(observer));
        in.setValue(2);
        assertEquals(2, calls.size());
        out.unadvise(observer);
        assertEquals(0, out.getAdviseCount(observer));
        in.setValue(3);
        assertEquals(2, calls.size());
    }

    @Test
    public void nullAndUnknownObservers() {
        // Unadvising an observer that was never advised throws nothing.
        out.unadvise(observer);
        // A null observer is refused, while the next line shows null data is accepted.
        assertThrows(IllegalArgumentException.class, () -> out.advise(null, null));
        out.advise(observer, null);
        EventOutObserver other = (value, timeStamp, data) -> fail();
        assertEquals(0, out.getAdviseCount(other));
        // Unadvising an unknown or a null observer leaves the real observer's count at 1.
        out.unadvise(other);
        out.unadvise(null);
        assertEquals(1, out.getAdviseCount(observer));
    }

    @Test
    public void anEventInAdvisedOnAnEventOutCopiesTheValue() throws Exception {
        Browser browser = Page.world(Page.allTypes("ALL") + Page.allTypes("COPY"));
        Node all = browser.getNode("ALL");
        Node copy = browser.getNode("COPY");
        for (String type : Page.TYPES)
            all.getEventOut(type).advise(copy.getEventIn(type), null);
        EventValuesTest.setAll(all, copy);
        EventValuesTest.checkAll(copy, copy);
    }

    /**
     * An SFBool eventIn handed an SFFloat eventOut through callback fails on the cast.
     */
    @Test(expected = ClassCastException.class)
    public void anEventInTakesNoEventOutOfAnotherType() {
        ((EventIn) node.getEventIn("b")).callback(out, 0, null);
    }
}
