/*
 * Shared constants for the license classes: the default license file name, keys into a license's
 * extra data map, consumer type labels, preference settings, and the keystore alias, passwords and
 * keystore names. Classes reach these by implementing the interface rather than by qualified
 * reference.
 */
package com.clarkparsia.license;

import de.schlichtherle.util.ObfuscatedString;

public interface LicenseConstants {
    String DEFAULT_LICENSE = "license.bin";

    /**
     * Keys read from the map that LicenseContentLicenseInfo.getData() returns; the MAINTENANCE
     * entry holds an epoch-millisecond end time as text.
     */
    String PRODUCT_ID = "product_id";
    String PRODUCT_VERSION = "product_version";
    String LICENSE_ID = "license_id";
    String EMAIL = "email";
    String NAME = "name";
    String COMPANY = "company";
    String MAINTENANCE = "maintenance";

    String TYPE_USER = "User";
    String TYPE_SERVER = "Server";

    String PREFS_VERSION = "1";
    String NODE_ROOT = "/com/clarkparsia/license";

    /**
     * Each of these values is computed from a long array when the interface is first initialized,
     * not written as a literal.
     */
    String ALIAS = new ObfuscatedString(new long[]{
            3358506732775081663L, 1678769015066882932L, 5735477489144506645L}).toString();

    String STORE_PWD = new ObfuscatedString(new long[]{
            -2224004090708151816L, -4564651349334634995L, -8010471472757019785L}).toString();

    String CIPHER_PWD = new ObfuscatedString(new long[]{
            1488270010106662628L, -8688367825057211552L, -7458672229563058423L, 395524817774678272L}).toString();

    String KEY_PWD = new ObfuscatedString(new long[]{
            5698590127729085022L, -634196205157849763L, -7673842468963774438L}).toString();

    String PRIVATE_KEYSTORE = new ObfuscatedString(new long[]{
            8068305098919585761L, 453963311090748115L, 1752092932647075400L}).toString();

    String PUBLIC_KEYSTORE = new ObfuscatedString(new long[]{
            2431543667033911853L, -6772360131378213757L, -3804072361584117697L}).toString();
}
