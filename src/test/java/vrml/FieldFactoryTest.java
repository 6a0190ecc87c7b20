/*
 * Checks that Field.makeField and makeConstField build the wrapper class for each engine type
 * code, carry the base URL, and return null for codes without a class, and that clone copies a
 * field to a new handle.
 */
package vrml;

import static org.junit.Assert.*;

import org.junit.Test;

import vrml.field.*;

/**
 * The field factories build the class of the engine's type code; clone copies the handle.
 */
public class FieldFactoryTest {
    /**
     * CODES and FIELDS are parallel: CODES[i] must give FIELDS[i], so both arrays change together;
     * 204 and 208 are left out because no class is built for them.
     */
    private static final int[] CODES = { 202, 203, 205, 206, 207, 209, 210, 211, 212, 213, 215,
            216, 217, 218, 219, 220, 221, 222, 223, 224 };
    private static final Class<?>[] FIELDS = { SFBool.class, SFColor.class, SFFloat.class,
            SFImage.class, SFInt32.class, SFNode.class, SFRotation.class, SFString.class,
            SFVec2f.class, SFVec3f.class, SFTime.class, MFColor.class, MFFloat.class,
            MFTime.class, MFInt32.class, MFNode.class, MFRotation.class, MFString.class,
            MFVec2f.class, MFVec3f.class };

    @Test
    public void eachTypeCodeGetsItsClass() throws Throwable {
        Scripts.run(() -> {
            for (int i = 0; i < CODES.length; i++) {
                Field field = Field.makeField(Field.makeFieldHandle(CODES[i]), 2, "u");
                assertEquals(FIELDS[i], field.getClass());
                assertEquals("u", field.getBaseURL());
                ConstField constField = Field.makeConstField(Field.makeFieldHandle(CODES[i]), "u");
                // The const class is the mutable class's simple name prefixed with Const, in
                // package vrml.field.
                assertEquals("vrml.field.Const" + FIELDS[i].getSimpleName(),
                        constField.getClass().getName());
                assertEquals("u", constField.getBaseURL());
            }
            assertNull(Field.makeField(Field.makeFieldHandle(204), 0, "u"));
            assertNull(Field.makeConstField(Field.makeFieldHandle(208), "u"));
        });
    }

    @Test
    public void cloneHoldsTheSameValueUnderAnotherHandle() throws Throwable {
        Scripts.run(() -> {
            MFString strings = new MFString(new String[] { "a", "b" });
            strings.setBaseURL("u");
            MFString copy = (MFString) strings.clone();
            assertNotEquals(strings.getHandle(), copy.getHandle());
            assertEquals("u", copy.getBaseURL());
            // Writing the copy leaves the source at a, so the source and the copy hold separate
            // values.
            copy.set1Value(0, "c");
            assertEquals("a", strings.get1Value(0));
            assertEquals("b", copy.get1Value(1));

            // Const fields clone too, each to a handle of its own.
            ConstSFInt32 constant = new ConstSFInt32(7);
            ConstSFInt32 constCopy = (ConstSFInt32) constant.clone();
            assertNotEquals(constant.getHandle(), constCopy.getHandle());
            assertEquals(7, constCopy.getValue());
        });
    }
}
