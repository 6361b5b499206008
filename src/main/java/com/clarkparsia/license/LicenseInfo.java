package com.clarkparsia.license;

import java.util.Date;
import java.util.Map;

/**
 * <p>Interface definition for getting information out of a license.  Information that can be retrieved
 * should just be exposed via this interface.</p>
 */
public interface LicenseInfo {
    /**
     * <p>Constant value which denotes that the license does not have any duration / allowed period in which it is valid.
     */
    long NO_DURATION = Long.MIN_VALUE;

    /**
     * <p>Constant value which denotes that the license does not have any allowed maintenance period.
     */
    long NO_MAINTENANCE = Long.MIN_VALUE;

    /**
     * Get the user contact information of the licensee.
     *
     * @return the e-mail address of the user that this license is granted to
     */
    String getEmail();

    /**
     * Get the person which this license is issued to.
     *
     * @return the name of the responsible user that this license is granted to
     */
    String getName();

    /**
     * Get the company information of the licensee.
     *
     * @return the name of the company that this license is issued to
     */
    String getCompany();

    /**
     * Get the time left before the license expires, in milliseconds.
     *
     * @return the remaining lifetime of the license in milliseconds, or {@link #NO_DURATION} if it does not expire.
     * @see #NO_DURATION
     */
    long getTimeLeft();

    /**
     * Get the product id for which this license is generated.
     *
     * @return the product id of the product for which this license is generated.
     */
    String getProductId();

    /**
     * Get the version for the product for which this license was generated.
     *
     * @return the version number of the module for which this license was generated.
     */
    String getVersion();

    /**
     * Get the type of license generated. Can be for a server or for a user.
     *
     * @return the type of consumer the license was generated for
     */
    String getType();

    /**
     * Get the quantity of the consumer type for which this license was generated.
     *
     * @return the limit for the consumers, for which this license was generated.
     */
    int getQuantity();
    
    /**
     * Get the map containing all custom key/value pairs used when generating the license.
     *
     * @return a key-value pair mapping for the license.
     */
    Map<String, String> getData();

    /**
     * Get the date the license was created.
     * 
     * @return the issue date of the license
     */
    Date getIssueDate();

    /**
     * Get the amount of time left before the maintenance agreement of the license ends.
     *
     * @return the number of milliseconds until the maintenance agreement ends, or {@link #NO_MAINTENANCE}
     * if there is no maintenance agreement.
     * @see #NO_MAINTENANCE
     */
    long getMaintenanceLeft();
}
