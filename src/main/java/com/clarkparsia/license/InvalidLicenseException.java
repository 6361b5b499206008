/*
 * Checked failure for licenses rejected for reasons other than expiry;
 * InvalidLicenseVersionException narrows it to version mismatches.
 */
package com.clarkparsia.license;

public class InvalidLicenseException extends LicenseException {
    public InvalidLicenseException(String theMsg) {
        super(theMsg);
    }

    public InvalidLicenseException(Throwable theCause) {
        super(theCause);
    }

    public InvalidLicenseException(String theMsg, Throwable theCause) {
        super(theMsg, theCause);
    }
}
