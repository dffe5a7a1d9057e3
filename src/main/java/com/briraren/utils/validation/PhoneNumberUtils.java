/*
 * Checks and inspects phone numbers with libphonenumber. validate, getCountryCode and
 * getCountryMobileCode each add a plus sign and parse without a default region. Each accepts a
 * number only when the library deems it valid and its country code plus national digits rebuild
 * the input digits exactly. check is a separate test that uses only a regular expression.
 */
package com.briraren.utils.validation;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberUtils {

    private static final String IP_REGEXP = "^\\d{8,15}";

    private static final String PLUS = "+";

    /**
     * The pattern is compiled on every call. find with the leading anchor passes any input that
     * opens with at least eight digits, and null input throws NullPointerException.
     */
    public static boolean check(String phone) {
        Pattern pattern = Pattern.compile(IP_REGEXP);

        //create a matcher with an input string
        Matcher matcher = pattern.matcher(phone);
        return matcher.find();
    }

    public static boolean validate(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        try {
            // Parsing with a null region needs the leading plus, because the country code must
            // then be read from the digits themselves.
            phoneNumber = appendPlus(phoneNumber);

            Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, null);
            return phoneNumberUtil.isValidNumber(phone) && doesNotContainZeros(phone, phoneNumber);
        } catch (NumberParseException x) {
            return false;
        }
    }

    public static Optional<String> getCountryCode(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        try {
            phoneNumber = appendPlus(phoneNumber);

            Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, null);
            if (phoneNumberUtil.isValidNumber(phone) && doesNotContainZeros(phone, phoneNumber)) {
                // The library's region code may be null, hence ofNullable rather than of.
                return Optional.ofNullable(phoneNumberUtil.getRegionCodeForNumber(phone));
            }
        } catch (NumberParseException x) {
            return Optional.empty();
        }
        return Optional.empty();
    }

    public static String getCountryMobileCode(String phoneNumber) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        try {
            phoneNumber = appendPlus(phoneNumber);

            Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, null);
            if (phoneNumberUtil.isValidNumber(phone) && doesNotContainZeros(phone, phoneNumber)) {
                // Maps the number to its region and back to that region's calling code, e.g. a
                // valid number starting +44 gives "44".
                return String.valueOf(phoneNumberUtil.getCountryCodeForRegion(phoneNumberUtil.getRegionCodeForNumber(phone)));
            }
        } catch (NumberParseException ignored){
        }
        // Reached when parsing fails or the checks reject the number.
        return null;
    }

    public static String appendPlus(String phoneNumber) {
        // Null input throws NullPointerException here; input that already starts with a plus is
        // returned unchanged.
        if (!phoneNumber.startsWith(PLUS)) {
            phoneNumber = PLUS + phoneNumber;
        }
        return phoneNumber;
    }

    /**
     * Checks that the parsed number, with a possible leading zero, matches the given digits
     * */
    private static boolean doesNotContainZeros(Phonenumber.PhoneNumber phone, String phoneNumber) {
        String italianZero = phone.hasItalianLeadingZero() ? "0" : "";
        // Only the plus is removed from the input, so spaces, dashes or brackets make the
        // comparison fail, e.g. "+44 20…" rebuilds without the space and is rejected. Likewise,
        // any zero the parser drops, other than the flagged leading one, shortens the rebuilt
        // string.
        return (phone.getCountryCode() + italianZero + phone.getNationalNumber()).equals(phoneNumber.replace(PLUS,""));
    }

}
