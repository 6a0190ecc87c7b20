/*
 * Exercises handle reference counting through DHandle and fields: a handle answers until its count
 * reaches zero, and after that every use throws DanglingHandleException. Each test works on
 * handles from NativeEngine.createScript or on fields made on a script thread.
 */
package com.syrofen.cortona.dhandle;

import static org.junit.Assert.*;

import org.junit.Test;

import com.paragraph.plywood.NativeEngine;

import vrml.Field;
import vrml.Scripts;
import vrml.field.SFInt32;

/**
 * Native handles are counted, cloned and switched; one the engine does not hold throws.
 */
public class DHandleTest {
    @Test
    public void aClonedFieldOutlivesItsSource() throws Throwable {
        Scripts.run(() -> {
            SFInt32 source = new SFInt32(5);
            // clone gives the copy a handle of its own, so releasing the source leaves the copy's
            // value intact.
            SFInt32 copy = (SFInt32) source.clone();
            assertNotEquals(source.getHandle(), copy.getHandle());
            source.release();
            assertThrows(DanglingHandleException.class, () -> source.getValue());
            assertEquals(5, copy.getValue());
        });
    }

    @Test
    public void aHandleLivesUntilItsLastRelease() {
        DHandle d = new DHandle(NativeEngine.createScript());
        // The count starts at the one createScript gave; addRef makes it two, so one release
        // leaves the handle answering with category 0.
        d.addRef();
        d.release();
        assertEquals(0, Field.getFieldCategory(d.getHandle()));
        d.release();
        // The message names the handle in hex; handle 0 is never held, so cloning it throws too.
        assertEquals("handle 0x" + Integer.toHexString(d.getHandle()), assertThrows(
                DanglingHandleException.class, () -> Field.getFieldCategory(d.getHandle()))
                .getMessage());
        assertThrows(DanglingHandleException.class, d::addRef);
        assertThrows(DanglingHandleException.class, () -> DHandle.cloneHandle(d.getHandle()));
        assertThrows(DanglingHandleException.class, () -> DHandle.cloneHandle(0));
    }

    @Test
    public void setHandleTakesTheNewHandleAndReleasesTheOld() {
        int first = NativeEngine.createScript();
        int second = NativeEngine.createScript();
        DHandle d = new DHandle(first);
        // setHandle returns the old handle and releases it, so first dangles at once.
        assertEquals(first, d.setHandle(second));
        assertEquals(second, d.getHandle());
        assertThrows(DanglingHandleException.class, () -> Field.getFieldCategory(first));
        d.release();
        // second still answers after d's release, so that release was not its last reference.
        assertEquals(0, Field.getFieldCategory(second));
        // Switching to a dead handle throws and leaves d's handle unchanged.
        assertThrows(DanglingHandleException.class, () -> d.setHandle(first));
        assertEquals(second, d.getHandle());
        assertThrows(RuntimeException.class, () -> d.assignHandle(first));
    }
}
