/*
 * Country codes UA, PH and IT, listed as tax-inclusive countries.
 */
package com.briraren.enumerated;

public enum TaxInclusiveCountry {
    UA,
    PH,
    IT;
}
