/*
 * Checks Event.createEventArray, which builds events from parallel arrays of names, time stamps
 * and field handles, plus a base URL. Each event exposes its name, its stamp and a const wrapper
 * of the field, or no value when the handle cannot be wrapped.
 */
package vrml;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.syrofen.cortona.dhandle.DHandle;

import vrml.field.ConstMFString;
import vrml.field.ConstSFFloat;
import vrml.field.MFString;
import vrml.field.SFFloat;

/**
 * The events the engine delivers carry a name, a time stamp and a const value.
 */
public class EventTest {
    @Test
    public void eventsReadWhatTheEngineHolds() throws Throwable {
        Scripts.run(() -> {
            SFFloat f = new SFFloat(2.5f);
            MFString s = new MFString(new String[] { "a", "b" });
            // The handles are cloned so each event holds its own, apart from f's and s's; the
            // values read back must still equal the fields' values.
            Event[] events = Event.createEventArray(new String[] { "set_f", "set_s" },
                    new double[] { 1, 2 },
                    new int[] { DHandle.cloneHandle(f.getHandle()),
                            DHandle.cloneHandle(s.getHandle()) }, "u");
            assertEquals("set_f", events[0].getName());
            assertEquals(2, events[1].getTimeStamp(), 0);
            assertEquals(f.getValue(), ((ConstSFFloat) events[0].getValue()).getValue(), 0);
            assertEquals(s.get1Value(1), ((ConstMFString) events[1].getValue()).get1Value(1));
            // Each value carries the base URL passed to createEventArray.
            assertEquals("u", events[1].getValue().getBaseURL());
        });
    }

    @Test
    public void nullArraysGiveNoEventsAndUnequalLengthsThrow() {
        // A null names or handles array yields an empty result rather than an exception, even when
        // the other arrays are non-empty.
        assertEquals(0, Event.createEventArray(null, new double[1], new int[1], null).length);
        assertEquals(0, Event.createEventArray(new String[1], new double[1], null, null).length);
        // Stamp or handle arrays whose length differs from the names array are refused.
        assertThrows(IllegalArgumentException.class,
                () -> Event.createEventArray(new String[1], new double[2], new int[1], null));
        assertThrows(IllegalArgumentException.class,
                () -> Event.createEventArray(new String[1], new double[1], new int[2], null));
    }

    @Test
    public void anEventWhoseValueCannotBeWrappedHasNone() throws Throwable {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            Scripts.run(() -> {
                // Code 208 has no wrapper class and handle 0 is dangling; both events keep their
                // name and stamp but have a null value.
                Event[] events = Event.createEventArray(new String[] { "unknown", "dangling" },
                        new double[] { 1, 2 }, new int[] { Field.makeFieldHandle(208), 0 },
                        null);
                assertNull(events[0].getValue());
                assertNull(events[1].getValue());
                assertEquals("dangling", events[1].getName());
                assertEquals(2, events[1].getTimeStamp(), 0);
            });
        } finally {
            System.setErr(stderr);
        }
        // A wrapping failure is reported on stderr with the prefix Event.<init>() rather than
        // thrown; stderr is swapped in and restored in finally so later tests get it back.
        assertTrue(err.toString().startsWith("Event.<init>() failed: "
                + "com.syrofen.cortona.dhandle.DanglingHandleException: handle 0x0"));
    }
}
