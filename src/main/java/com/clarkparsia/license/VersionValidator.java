package com.clarkparsia.license;

import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * <p>Class for encapsulating the validation of a version string against
 * an expression for what versions are considdered "valid".  This
 * implementation supports four version digit versions, designated by 
 * a dot deliminted string of 1 to 4 integer numbers. </p>
 *
 * <p>Version Identifiers are considered as follows: 
 *  <lu>
 *  <li>Major:  The first Identifier.  Must be an integer.</li>
 *  <li>Minor:  The second Identifier.  Must be an integer.</li>
 *  <li>Micro:  The third identifier. Must be an integer.</li>
 *  <li>Point:  The fourth identifier. Must be an integer.</li>
 *  </lu>
 * </p>
 *
 * <p>When validating a version number, in a validator you may use an asterisk in
 * an identifier in a validator to mean all versions for that identifier are valid.
 *
 */
public final class VersionValidator {

    /**
     * The builder stages fix the version parts in order: major, minor, micro, point. Any part left
     * unset matches any value.
     */
    public interface MicroValidator {
        VersionValidator anyMicro();

        PointValidator micro( int theVersion );
    }

    public interface MinorValidator {
        VersionValidator anyMinor();

        MicroValidator minor( int theVersion );
    }

    public interface MajorValidator {
        VersionValidator any();

        MinorValidator major( int theVersion );
    }

    public interface PointValidator {
        VersionValidator anyPoint();

        VersionValidator point( int theVersion );
    }

    /**
     * This marks a part as a wildcard; real parts are never negative.
     */
    private static final int ANY = -1;
    private static final String ANY_CHAR = "*";


    /**
     * One or more leading digits, followed by up to three dot-separated numbers,
     * an optional pre-release part after a hyphen and an optional build part
     * after a plus.
     *
     * The first part is always numeric.
     */
    private static final Pattern VERSION_NUMBER_PATTERN = Pattern.compile("^(\\d+)(\\.\\d+){0,3}(-([\\-A-Za-z0-9]+))?(\\+([\\-A-Za-z0-9\\.]+))?$");

    /**
     * Zero to three numbers each followed by a period, followed by a final
     * number or an asterisk.
     *
     * The last part may be an asterik character.
     */
    private static final Pattern VERSION_EXPR_PATTERN   = Pattern.compile("^(?:(\\d+)\\.){0,3}(\\*|\\d+)$");

    /**
     * Always holds four entries, for major, minor, micro and point; ANY in an entry stands for
     * that part and all later parts.
     */
    private final int[] mVersionExpression;

    private VersionValidator( final int[] theVersionExpression ) {
        Preconditions.checkArgument( theVersionExpression.length == 4, "Version number pattern should be four identifiers long");
        
        mVersionExpression = theVersionExpression;
    }

    public static boolean isValidVersionNumber(String theVersion) {
        // At most four numeric parts are accepted, which keeps the index in isValid within the
        // four-entry array.
        return VERSION_NUMBER_PATTERN.matcher(theVersion).find();
    }

    public static boolean isValidVersionExpression(String theExpression) {
        String aVersion = cleanVersion(theExpression);

        return VERSION_EXPR_PATTERN.matcher(aVersion).find();
    }

    /**
     * Cuts at the first '+', then at the first '-'; for example, "1.2-rc+b7" becomes "1.2".
     */
    public static String cleanVersion(final String theExpression) {
        String aVersion = theExpression;

        if (aVersion.contains("+")) {
            aVersion = aVersion.substring(0, aVersion.indexOf("+"));
        }

        if (aVersion.contains("-")) {
            aVersion = aVersion.substring(0, aVersion.indexOf("-"));
        }

        return aVersion;
    }

    /**
     * <p>Validates if the specified version string is "valid" for the validation settings of this
     *
     * @param theVersion the specified version identifier to be validated
     * @return true if the valid of the version for this, false otherwise
     */
    public boolean isValid( final String theVersion ) {
        // The expression acts as an upper bound, compared part by part. For example, with "2.1":
        // "2.0.9" and "2.1.5" pass, and "2.2" fails.
        if (!isValidVersionNumber(theVersion)) {
            return false;
        }

        int aIndex = 0;

        // strip off the build and pre-release parts
        String aVersion = cleanVersion(theVersion);

        // now validate the numerical versions
        for ( String aNum : Splitter.on( "." ).trimResults().omitEmptyStrings().split( aVersion ) ) {
            try {
                int aInt = Integer.parseInt( aNum );
                // A wildcard part accepts the rest of the version, whatever it is.
                if ( mVersionExpression[aIndex] == ANY) {
                    return true;
                }
                else if ( mVersionExpression[aIndex] < aInt ) {
                    return false;
                }
                else if ( mVersionExpression[aIndex] > aInt ) {
                    // Once a part is below the bound, later parts no longer matter.
                    return true;
                }
            }
            catch ( NumberFormatException ex ) {
                return false;
            }
            aIndex++;
        }

        // A version that matches its bound in every compared part is accepted; that also covers a
        // version shorter than the expression.
        return true;
    }


    /**
     * <p>Constructs a valid for the specified version string.</p>
     *
     * @param theExpression the expression to create a new validator for
     * @return a constructed validator from the valid string
     * @throws Exception if the given pattern string is not a valid version pattern per the specification.
     */
    public static VersionValidator forExpression( final String theExpression ) throws Exception {
        // If it is null, then always succeed.
        if (theExpression == null)
            return build().any(); 
        
        if (! isValidVersionExpression(theExpression)) {
            throw new Exception("Invalid Version Pattern");
        }

        int[] aExpr = new int[4];

        // Parts not given stay ANY, so "2.1" becomes {2, 1, ANY, ANY}.
        Arrays.fill(aExpr, ANY);

        int aIndex = 0;

        for (String aNum : Splitter.on(".").trimResults().omitEmptyStrings().split(cleanVersion(theExpression))) {
            try {
                if ( aNum.equals( ANY_CHAR ) ) {
                    // The pattern allows '*' only as the last part, so breaking here leaves the
                    // rest as ANY.
                    break;
                }
                else {
                    final int aInt = Integer.parseInt(aNum);
                    Preconditions.checkArgument( aInt  >= 0, "Cannot have negative version numbers." );
                    aExpr[aIndex] = aInt;
                }
            }
            catch (NumberFormatException ex) {
                throw new Exception(ex);
            }
            aIndex++;
        }

        return new VersionValidator( aExpr );
    }

    /**
     * Each call starts a fresh array, but the stages of one chain share and change that same
     * array.
     */
    public static MajorValidator build() {
        return new MajorValidatorImpl();
    }

    private static class MajorValidatorImpl implements MajorValidator {
        /**
         * A validator returned from this chain keeps a reference to the array, so calling a stage
         * again changes that validator too.
         */
        private final int[] mExpr = new int[4];

        private MajorValidatorImpl() {
            Arrays.fill(mExpr, ANY);
        }

        public VersionValidator any() {
            return new VersionValidator( mExpr );
        }

        public MinorValidator major( final int theVersion ) {
            Preconditions.checkArgument( theVersion >= 0, "Cannot have negative version numbers." );
            mExpr[0] = theVersion;
            return new MinorValidatorImpl(mExpr);
        }
    }

    private static class MinorValidatorImpl implements MinorValidator  {
        private final int[] mExpr;

        private MinorValidatorImpl(final int[] theExpr ) {
            mExpr = theExpr;
        }

        public VersionValidator anyMinor() {
            return new VersionValidator(mExpr);
        }

        public MicroValidator minor( final int theVersion ) {
            Preconditions.checkArgument( theVersion >= 0, "Cannot have negative version numbers." );
            mExpr[1] = theVersion;
            return new MicroValidatorImpl(mExpr);
        }
    }

    private static class MicroValidatorImpl implements MicroValidator  {
        private final int[] mExpr;

        private MicroValidatorImpl(final int[] theExpr ) {
            mExpr = theExpr;
        }

        public VersionValidator anyMicro() {
            return new VersionValidator(mExpr);
        }

        public PointValidator micro( final int theVersion ) {
            Preconditions.checkArgument( theVersion >= 0, "Cannot have negative version numbers." );
            mExpr[2] = theVersion;
            return new PointValidatorImpl(mExpr);
        }
    }

    private static class PointValidatorImpl implements PointValidator  {
        private final int[] mExpr;

        private PointValidatorImpl(final int[] theExpr ) {
            mExpr = theExpr;
        }

        public VersionValidator anyPoint() {
            return new VersionValidator(mExpr);
        }

        public VersionValidator point( final int theVersion ) {
            Preconditions.checkArgument( theVersion >= 0, "Cannot have negative version numbers." );
            mExpr[3] = theVersion;
            return new VersionValidator(mExpr);
        }
    }
}
