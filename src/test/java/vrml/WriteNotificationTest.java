/*
 * Checks what a field write tells the engine, as read from NativeEngine's event log. An eventOut
 * logs propagate with its handle and the current time in seconds, an exposedField logs signal, a
 * plain field logs nothing, and an eventIn signals a clone that holds the new value. Off a script
 * thread the stamp is zero and the failure goes to stderr.
 */
package vrml;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.paragraph.plywood.NativeEngine;

import vrml.field.SFFloat;

/**
 * A write tells the engine according to the field's category, with the engine's time stamp.
 */
public class WriteNotificationTest {
    /** An eventIn that keeps the clone it signals. */
    static class KeptClone extends SFFloat {
        /**
         * Set by each clone call, so the test can find the handle the write signalled.
         */
        Field lastClone;

        KeptClone(int handle) {
            // Fixes the category to eventIn, which makeField otherwise takes as an argument.
            super(handle, Field.FC_eventIn);
        }

        public Object clone() {
            return lastClone = (Field) super.clone();
        }
    }

    private static SFFloat field(int category) {
        // Type code 205 gives an SFFloat; no base URL is needed here.
        return (SFFloat) Field.makeField(Field.makeFieldHandle(205), category, null);
    }

    /** The events the engine logged while write ran. */
    private static List<String> logged(Runnable write) {
        // Only entries appended after this count are returned, so earlier writes in the same test
        // are not counted.
        int before = NativeEngine.getEvents().length;
        write.run();
        List<String> all = Arrays.asList(NativeEngine.getEvents());
        return new ArrayList<String>(all.subList(before, all.size()));
    }

    private static double now() {
        // Seconds since the epoch, the unit in which the engine's stamp is compared.
        return System.currentTimeMillis() / 1000.0;
    }

    @Test
    public void eachCategoryTellsTheEngine() throws Throwable {
        Scripts.run(() -> {
            SFFloat out = field(Field.FC_eventOut);
            SFFloat exposed = field(Field.FC_exposedField);
            SFFloat plain = field(Field.FC_field);
            double start = now();
            List<String> events = logged(() -> out.setValue(1));
            double end = now() + 0.001;
            assertEquals(1, events.size());
            // An entry reads propagate, the handle and the stamp, separated by spaces, so the
            // parts are checked one by one.
            String[] parts = events.get(0).split(" ");
            assertEquals("propagate " + out.getHandle(), parts[0] + " " + parts[1]);
            double stamp = Double.parseDouble(parts[2]);
            assertTrue(stamp + " in " + start + ".." + end, stamp >= start && stamp <= end);
            // An exposedField logs a signal entry, while a write to a plain field leaves the log
            // as it was.
            events = logged(() -> exposed.setValue(2));
            assertEquals(1, events.size());
            assertTrue(events.get(0), events.get(0).startsWith("signal " + exposed.getHandle() + " "));
            assertEquals(0, logged(() -> plain.setValue(3)).size());
        });
    }

    @Test
    public void anEventInSignalsACloneHoldingTheNewValue() throws Throwable {
        Scripts.run(() -> {
            KeptClone in = new KeptClone(Field.makeFieldHandle(205));
            List<String> events = logged(() -> in.setValue(4));
            // The signalled handle is the clone's, not in's, and the clone already holds 4.
            int clone = in.lastClone.getHandle();
            assertNotEquals(in.getHandle(), clone);
            assertEquals(4, ((SFFloat) in.lastClone).getValue(), 0);
            assertEquals(1, events.size());
            assertTrue(events.get(0), events.get(0).startsWith("signal " + clone + " "));
        });
    }

    @Test
    public void offAScriptThreadTheTimeStampIsZero() throws Throwable {
        SFFloat[] exposed = new SFFloat[1];
        // The field is made on a script thread, then written from the test thread, where no script
        // is current.
        Scripts.run(() -> exposed[0] = field(Field.FC_exposedField));
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // Off a script thread the stamp falls back to 0 and the failure goes to stderr instead
            // of stopping the write; stderr is captured here and restored in finally.
            assertEquals(Arrays.asList("signal " + exposed[0].getHandle() + " 0.000000"),
                    logged(() -> exposed[0].setValue(1)));
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().startsWith("vrml.Field.getTimeStamp() failed: "));
    }
}
