/*
 * Describes the public keystore used to verify licenses, with alias and store password from
 * LicenseConstants and no key password.
 */
package com.clarkparsia.license;

import de.schlichtherle.license.KeyStoreParam;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class PublicKeyStoreParam implements KeyStoreParam, LicenseConstants {

    public InputStream getStream() throws IOException {
        final String aName = PUBLIC_KEYSTORE;

        // Tries PUBLIC_KEYSTORE as a classpath resource first, then as a file path; the caller
        // must close the stream.
        InputStream aIn = getClass().getResourceAsStream(aName);
        if (null == aIn)
            aIn = new FileInputStream(aName);
        return aIn;
    }

    public String getAlias() {
        return ALIAS;
    }

    public String getStorePwd() {
        return STORE_PWD;
    }

    public String getKeyPwd() {
        return null;
    }
}
