/*
 * Checked failure that LicenseValidator raises when the verifier reports an expired license;
 * constructors pass straight to LicenseException.
 */
package com.clarkparsia.license;

public class ExpiredLicenseException extends LicenseException {
    public ExpiredLicenseException(String theMsg) {
        super(theMsg);
    }

    public ExpiredLicenseException(Throwable theCause) {
        super(theCause);
    }

    public ExpiredLicenseException(String theMsg, Throwable theCause) {
        super(theMsg, theCause);
    }
}
