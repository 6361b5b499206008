/*
 * Checks VersionValidator: an expression such as "2.1" accepts versions at or below it, including
 * longer ones starting with it, and refuses later ones. "*" matches anything in its place,
 * pre-release and build suffixes are dropped before matching, and malformed input is refused. The
 * builder must give the same answers as the expression it spells.
 */
package com.clarkparsia.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class VersionValidatorTest {
    /**
     * Samples lie below, within and above 2.1 and run up to four parts, so builder and expression
     * are compared at each depth.
     */
    private static final String[] VERSIONS = { "1.9", "2.0.9", "2.1", "2.1.5", "2.1.5.3", "2.2", "3.0" };

    @Test
    public void expressionIsAnUpperBound() throws Exception {
        VersionValidator aValidator = VersionValidator.forExpression("2.1");

        assertTrue(aValidator.isValid("2.0.9"));
        assertTrue(aValidator.isValid("2.1.5"));
        assertFalse(aValidator.isValid("2.2"));
        assertFalse(aValidator.isValid("not a version"));
    }

    @Test
    public void preReleaseAndBuildPartsAreIgnored() throws Exception {
        assertTrue(VersionValidator.forExpression("2.*").isValid("2.9.1-rc1+b7"));
        // The suffix is dropped, leaving 3.0, which falls outside 2.*.
        assertFalse(VersionValidator.forExpression("2.*").isValid("3.0-rc1"));

        VersionValidator aValidator = VersionValidator.forExpression("2.1-beta");
        assertTrue(aValidator.isValid("2.0.9"));
        assertFalse(aValidator.isValid("2.2"));
    }

    @Test
    public void invalidInputIsRefused() {
        assertFalse(VersionValidator.isValidVersionNumber("v2"));
        // Five numeric parts are one more than the validator accepts, and a wildcard followed by
        // another part is refused.
        assertFalse(VersionValidator.isValidVersionNumber("1.2.3.4.5"));
        assertFalse(VersionValidator.isValidVersionExpression("2.*.1"));

        try {
            VersionValidator.forExpression("2.x");
            fail("An invalid expression was accepted");
        }
        catch (Exception e) {
            // The message must match exactly.
            assertEquals("Invalid Version Pattern", e.getMessage());
        }
    }

    @Test
    public void builderMatchesTheExpressionItSpells() throws Exception {
        assertSameAnswers(VersionValidator.forExpression("2.1"), VersionValidator.build().major(2).minor(1).anyMicro());
        assertSameAnswers(VersionValidator.forExpression("2.1.5.0"), VersionValidator.build().major(2).minor(1).micro(5).point(0));
        assertSameAnswers(VersionValidator.forExpression("*"), VersionValidator.build().any());
    }

    private static void assertSameAnswers(VersionValidator theExpected, VersionValidator theActual) {
        for (String aVersion : VERSIONS) {
            // The version is passed as the message, so a mismatch names the version where the
            // answers differ.
            assertEquals(aVersion, theExpected.isValid(aVersion), theActual.isValid(aVersion));
        }
    }
}
