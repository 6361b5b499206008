/*
 * Bundles the settings a LicenseManager needs, as LicenseValidator builds it: the given subject,
 * public keystore and cipher parameters, and preferences taken from a supplier.
 */
package com.clarkparsia.license;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseParam;

import java.util.prefs.Preferences;

final class PublicLicenseParam implements LicenseParam, LicenseConstants {
    private final String mSubject;
    private final Supplier<Preferences> mPreferencesSupplier;

    /**
     * The default supplier always yields null preferences.
     */
    PublicLicenseParam(String theSubject) {
        this(theSubject, Suppliers.<Preferences>ofInstance(null));
    }

    PublicLicenseParam(String theSubject, Supplier<Preferences> thePreferencesSupplier) {
        mSubject = theSubject;
        mPreferencesSupplier = thePreferencesSupplier;
    }

    public String getSubject() {
        return mSubject;
    }

    public Preferences getPreferences() {
        return mPreferencesSupplier.get();
    }

    /**
     * A new, stateless parameter object is created on each call.
     */
    public KeyStoreParam getKeyStoreParam() {
        return new PublicKeyStoreParam();
    }

    public CipherParam getCipherParam() {
        return new DefaultCipherParam();
    }
}
