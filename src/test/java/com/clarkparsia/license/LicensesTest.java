/*
 * Builds licence info from LicenseContent with a chosen end date and extra map, then checks the
 * text and flags Licenses derives from it: the licensee line, expiry, and maintenance state. Times
 * are set relative to the current clock.
 */
package com.clarkparsia.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.schlichtherle.license.LicenseContent;
import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Display of a licence's details, read from license content as the validator reads it.
 */
public class LicensesTest {
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * A null end date stands for a licence with no expiry.
     */
    private static LicenseInfo info(Date theNotAfter, Map<String, String> theExtra) {
        LicenseContent aContent = new LicenseContent();
        aContent.setNotAfter(theNotAfter);
        aContent.setExtra(theExtra);
        return new LicenseContentLicenseInfo(aContent);
    }

    /**
     * The email is always present, while name and company go in even when null; the maintenance
     * end is stored as a millisecond string only when one is given.
     */
    private static Map<String, String> extra(String theName, String theCompany, Long theMaintenanceEnd) {
        Map<String, String> aExtra = new HashMap<String, String>();
        aExtra.put(LicenseConstants.EMAIL, "ann@example.org");
        aExtra.put(LicenseConstants.NAME, theName);
        aExtra.put(LicenseConstants.COMPANY, theCompany);
        if (theMaintenanceEnd != null) {
            aExtra.put(LicenseConstants.MAINTENANCE, String.valueOf(theMaintenanceEnd));
        }
        return aExtra;
    }

    @Test
    public void licensee() {
        assertEquals("Ann (ann@example.org), Acme", Licenses.getLicensee(info(null, extra("Ann", "Acme", null))));
        assertEquals("ann@example.org", Licenses.getLicensee(info(null, extra(null, null, null))));
    }

    @Test
    public void expiry() {
        LicenseInfo aPerpetual = info(null, extra("Ann", null, null));
        assertFalse(Licenses.expires(aPerpetual));
        assertEquals("The license does not expire.", Licenses.getDurationInfo(aPerpetual));

        // Ten days plus an hour: the extra hour keeps the expected whole-day count at 10 while
        // milliseconds pass before the check.
        LicenseInfo aTimed = info(new Date(System.currentTimeMillis() + 10 * DAY + HOUR), extra("Ann", null, null));
        assertTrue(Licenses.expires(aTimed));
        assertEquals("10 days", Licenses.getDurationInfo(aTimed));
    }

    @Test
    public void maintenance() {
        // With no maintenance entry at all, the licence is neither eligible nor has any left.
        LicenseInfo aNone = info(null, extra("Ann", null, null));
        assertFalse(Licenses.isEligibleForMaintenance(aNone));
        assertFalse(Licenses.hasMaintenanceLeft(aNone));
        assertEquals("The license does not include maintenance.", Licenses.getDaysLeftWithMaintenance(aNone));

        // An end one day in the past still makes the licence eligible, but leaves no maintenance,
        // and the text says it has elapsed.
        LicenseInfo aElapsed = info(null, extra("Ann", null, System.currentTimeMillis() - DAY));
        assertTrue(Licenses.isEligibleForMaintenance(aElapsed));
        assertFalse(Licenses.hasMaintenanceLeft(aElapsed));
        assertTrue(Licenses.getDaysLeftWithMaintenance(aElapsed).contains("elapsed"));

        // As with expiry, the added hour keeps the count at exactly 5 days.
        LicenseInfo aCurrent = info(null, extra("Ann", null, System.currentTimeMillis() + 5 * DAY + HOUR));
        assertTrue(Licenses.hasMaintenanceLeft(aCurrent));
        assertEquals("5 days", Licenses.getDaysLeftWithMaintenance(aCurrent));
    }
}
