/*
 * Checks that a validator built for a product, version and feature refuses both a plain-text file
 * saved under the default licence name and a path that does not exist, each time throwing an
 * InvalidLicenseException that carries a cause.
 */
package com.clarkparsia.license;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Validation without the issuer's public key store: every licence is refused.
 */
public class LicenseValidatorTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void refusesWhatIsNotAVerifiedLicence() throws Exception {
        File aNotALicense = mFolder.newFile(LicenseConstants.DEFAULT_LICENSE);
        Files.write(aNotALicense.toPath(), "not a license".getBytes(StandardCharsets.UTF_8));

        LicenseValidator aValidator = LicenseValidator.forProduct("product").withVersion("2.0").usingFeature("edition", "server");

        assertRefused(aValidator, aNotALicense);
        assertRefused(aValidator, new File(mFolder.getRoot(), "missing.bin"));
    }

    private static void assertRefused(LicenseValidator theValidator, File theFile) throws Exception {
        try {
            theValidator.validate(theFile);
            // Reached only when validate returns normally; the AssertionError from fail is not an
            // InvalidLicenseException, so the catch below lets it through.
            fail("A licence was accepted");
        }
        catch (InvalidLicenseException e) {
            // The refusal must wrap the underlying failure, so an exception of the right type but
            // with no cause still fails the test.
            assertTrue(e.getCause() != null);
        }
    }
}
