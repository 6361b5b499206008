package com.clarkparsia.license;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * <p>Utility class for performing common / handy operations on licenses.</p>
 */
public final class Licenses {
	/**
	 * Return the canonical name of the licensee.  This should be used for display and error
	 * reporting.
	 * @param theInfo the license information to get the information from
	 * @return the canonical name of the licensee
	 */
	public static String getLicensee( LicenseInfo theInfo ) {
		return ((theInfo.getName() != null) ? theInfo.getName() + " (" + theInfo.getEmail() + ")" : theInfo.getEmail())
				+ ((theInfo.getCompany() != null) ? ", " + theInfo.getCompany() : "");
	}

	/**
	 * Returns how long the provided license is valid, in easy to read format
	 *
*@param theInfo the license to retrieve information on
	 * @return the duration of the license in a human readable format
	 */
	public static String getDurationInfo(LicenseInfo theInfo) {
		// NO_DURATION is compared exactly, so a real remaining time equal to Long.MIN_VALUE would
		// be misread.
		if (theInfo.getTimeLeft() == LicenseInfo.NO_DURATION) {
			return "The license does not expire.";
		}
		else {
			Date aDate = getExpirationDate(theInfo);

			// The conversion truncates toward zero: 36 hours left gives "1 days", and an expired
			// license gives zero or a negative count.
			return String.valueOf(TimeUnit.DAYS.convert(aDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) + " days";
		}
	}
    /**
     * Retrieves the date at which the license will expire
     *
*@param theInfo the license information to get the information from
     * @return the date of expiration
     */
    public static Date getExpirationDate(LicenseInfo theInfo) {
        // Check expires() first; with NO_DURATION this gives a date far in the past.
        return new Date(new Date().getTime() + theInfo.getTimeLeft());
    }

    /**
     * Returns whether or not the given license expires
     *
*@param theInfo the license information to get the information from
     * @return true if the license expires, false otherwise
     */
    public static boolean expires(LicenseInfo theInfo) {
        return theInfo.getTimeLeft() != LicenseInfo.NO_DURATION;
    }

    /**
     * <p>Returns whether or not the given license is eligible for maintenance support.</p>
     *
*@param theInfo the license information to get the information from
     * @return true if the given license includes maintenance, false otherwise
     */
    public static boolean isEligibleForMaintenance(LicenseInfo theInfo) {
        return theInfo.getMaintenanceLeft() != LicenseInfo.NO_MAINTENANCE;
    }

    /**
     * Retrieves the date at which the maintenance agreement will expire
     *
*@param theInfo the license information to get the information from
     * @return the date that the maintenance agreement will expire
     */
    public static Date getMaintenanceEndDate(LicenseInfo theInfo) {
        // With NO_MAINTENANCE this gives a date far in the past, so hasMaintenanceLeft returns
        // false.
        return new Date(System.currentTimeMillis() + theInfo.getMaintenanceLeft());
    }

    public static boolean hasMaintenanceLeft(LicenseInfo theInfo) {
        return getMaintenanceEndDate(theInfo).after(new Date());
    }

    /**
     * Returns how long the maintenance window of the provided license is valid, in easy to read format.
     *
*@param theInfo the license information to get the information from
     * @return the duration of the maintenance window in a human readable format
     */
    public static String getDaysLeftWithMaintenance(LicenseInfo theInfo) {
        if (theInfo.getMaintenanceLeft() == LicenseInfo.NO_MAINTENANCE) {
            return "The license does not include maintenance.";
        }
        else {
            Date aDate = getMaintenanceEndDate(theInfo);

            if (aDate.before(new Date())) {
                return "The license's maintenance window as elapsed";
            }
            else {
                return String.valueOf(TimeUnit.DAYS.convert(aDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) + " days";
            }
        }
    }

}
