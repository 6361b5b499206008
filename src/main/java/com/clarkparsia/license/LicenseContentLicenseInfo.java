/*
 * Adapts a verified LicenseContent to LicenseInfo: identity and product fields are read from the
 * content's extra data, cast to a string map, while type, quantity, issue date and expiry come
 * from the content's own fields. Remaining times are computed against the current clock on every
 * call, so repeated calls return smaller values.
 */
package com.clarkparsia.license;

import de.schlichtherle.license.LicenseContent;

import java.util.Date;
import java.util.Map;

final class LicenseContentLicenseInfo implements LicenseInfo, LicenseConstants {
    private final LicenseContent mLicenseContent;

    LicenseContentLicenseInfo(LicenseContent theLicenseContent) {
        mLicenseContent = theLicenseContent;
    }

    public Map<String, String> getData() {
        return (Map<String, String>) mLicenseContent.getExtra();
    }

    public String getCompany() {
        return getData().get(COMPANY);
    }

    public String getEmail() {
        return getData().get(EMAIL);
    }

    public String getName() {
        return getData().get(NAME);
    }

    public long getTimeLeft() {
        // A null end date means no expiry, reported as NO_DURATION; otherwise the result turns
        // negative once the end has passed, e.g. an end 1000 ms ago gives -1000.
        if (mLicenseContent.getNotAfter() == null) {
            return NO_DURATION;
        }

        return mLicenseContent.getNotAfter().getTime() - System.currentTimeMillis();
    }

    @Override
    public long getMaintenanceLeft() {
        // A missing entry yields NO_MAINTENANCE; text that is not a number makes Long.parseLong
        // throw NumberFormatException.
        if (getData().get(MAINTENANCE) == null) {
            return NO_MAINTENANCE;
        }

        return Long.parseLong(getData().get(MAINTENANCE)) - System.currentTimeMillis();
    }

    public String getProductId() {
        return getData().get(PRODUCT_ID);
    }

    public String getVersion() {
        return getData().get(PRODUCT_VERSION);
    }

    public String getType() {
        return mLicenseContent.getConsumerType();
    }

    public int getQuantity() {
        return mLicenseContent.getConsumerAmount();
    }
    
    public Date getIssueDate() {
    	return mLicenseContent.getIssued();
    }
}
