package com.clarkparsia.license;

import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.ByteStreams;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.LicenseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

/**
 * <p>Fluent API for validating licenses.</p>
 *
 */
public final class LicenseValidator {
	/**
	 * Instances are immutable, and every configuration call returns a new validator.
	 */
	private final String mProduct;
	private final String mVersion;

	private final ImmutableMap<String, String> mFeatures;

	private LicenseValidator(final String theProduct, final String theVersion, final ImmutableMap<String, String> theMap) {
		mProduct = theProduct;
		mVersion = theVersion;
		mFeatures = theMap;
	}

	/**
	 * <p>Begin configuring a validator for the specified product id.  The product id
	 * need not be valid or well formed.</p>
	 *
	 * @param theProduct the product id for the product to create a validator for.
	 * @return a partially configured validator
	 */
	public static LicenseValidator forProduct( final String theProduct ) {
		// A null version means no version check, and an empty map means no feature checks.
		return new LicenseValidator( theProduct, null, ImmutableMap.<String,String>of() );
	}

	/**
	 * <p>Use the specified version number for the validator</p>
	 * 
	 * @param theVersion the version of the product which is valid, or <code>null</code> for no version checking
	 * @return the validator configured with the specified version number
	 */
	public LicenseValidator withVersion( final String theVersion ) {
		return new LicenseValidator( mProduct, theVersion, mFeatures );
	}

	/**
	 * <p>Use the licensing feature for the validator</p>
	 * 
	 * @param theKey the name of the feature
	 * @param theValue the expected value of the feature
	 * @return the validator configured to use the feature with the given value
	 */
	public LicenseValidator usingFeature( final String theKey, final String theValue ) {
		// Guava's builder rejects a duplicate key at build(), so the same feature cannot be added
		// twice.
		return new LicenseValidator( mProduct, mVersion, ImmutableMap.<String, String>builder().putAll( mFeatures ).put( theKey, theValue ).build() );
	}

	/**
	 * <p>Validate the given license file with the configured validation settings of this.</p>
	 *
	 * @param theFile the license file to be validated
	 * @return information about the current license to be validated
	 * @throws InvalidLicenseException if the license is determined to be invalid for any reason
	 * @throws ExpiredLicenseException if there failure is due to a license expiration
	 * @throws IOException if there is an error reading the file
	 */
	public LicenseInfo validate( final File theFile ) throws InvalidLicenseException, ExpiredLicenseException, IOException {
		// Signature and expiry are checked by the library's verify call, using the product id as
		// the subject.
		LicenseManager aManager = new LicenseManager( new PublicLicenseParam( mProduct ) );

		FileInputStream aInput = null;
		try {
			aInput = new FileInputStream( theFile );

			LicenseContent aContent = aManager.verify( ByteStreams.toByteArray( aInput ) );

			LicenseInfo aInfo = new LicenseContentLicenseInfo( aContent );

			if ( mVersion != null ) {
                // The license carries the version expression and the product supplies the concrete
                // version; a null expression in the license accepts any version.
                boolean isValid = VersionValidator.forExpression( aInfo.getVersion() ).isValid( mVersion );
                if (!isValid) {
					throw new InvalidLicenseVersionException(String.format( "The license is for version %s, the current version of the product is %s.", aInfo.getVersion(), mVersion));
				}
			}


			// Each configured feature must be present in the license data with exactly the
			// expected value.
			for ( Map.Entry<String, String> aEntry : mFeatures.entrySet() ) {
				String aValue = ( String ) aInfo.getData().get( aEntry.getKey() );
				if ( aValue == null ) {
					throw new InvalidLicenseException( "The license is missing a required feature" );
				}
				if ( ! aValue.equals( aEntry.getValue() ) ) {
					throw new InvalidLicenseException( "The license has an invalid value for a required feature" );
				}
			}

			return aInfo;
		}
		catch ( Exception e ) {
			// Expiry is recognised only from the library's message text, so a change to that
			// wording would turn expiry into a plain invalid-license failure.
			if ( e instanceof LicenseContentException && e.getMessage().toLowerCase().contains( "expired" ) ) {
				throw new ExpiredLicenseException(e);
			}
			else {
				// Version and feature failures are rethrown as they are; anything else, including
				// read or parse errors, is wrapped.
				Throwables.propagateIfInstanceOf(e, InvalidLicenseException.class);
				
				throw new InvalidLicenseException(e);
			}
		}
		finally {
			// The stream is closed on every path; an exception from close would replace the one in
			// flight.
			if ( aInput != null ) {
				aInput.close();
			}
		}
	}
}
