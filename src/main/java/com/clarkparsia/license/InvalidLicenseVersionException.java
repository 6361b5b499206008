package com.clarkparsia.license;

/**
 * <p>An invalid license exception for failures due to invalid license versions</p>
 *
 */
public class InvalidLicenseVersionException extends InvalidLicenseException {

    /**
     * Thrown when the license's version expression does not admit the running product version.
     */
    public InvalidLicenseVersionException(final String theMessage) {
        super(theMessage);
    }
}
