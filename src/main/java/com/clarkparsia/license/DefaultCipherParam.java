/*
 * Supplies the shared CIPHER_PWD constant as the cipher key password.
 */
package com.clarkparsia.license;

import de.schlichtherle.license.CipherParam;

final class DefaultCipherParam implements CipherParam, LicenseConstants {
    public String getKeyPwd() {
        return CIPHER_PWD;
    }
}
