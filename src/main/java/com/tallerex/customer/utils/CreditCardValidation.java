package com.tallerex.customer.utils;

/* Card-number rules: the brand from the leading digits, its allowed lengths, and the Luhn check */
public class CreditCardValidation {

    /* A whole number is valid when its brand is known, its length fits that brand and it passes Luhn */
    public static boolean isValid(long number) {
        String digits = Long.toString(number);
        String type = prefixMatchedCardType(number, 1);
        return !type.isEmpty() && lengthMatches(type, digits.length()) && luhn(digits);
    }

    /*
     * The brand whose prefix the leading digits match: "Visa", "Master", "American" or "Discover",
     * or "" when no brand matches or fewer than minDigits digits are given. Works on a partly typed number.
     */
    public static String prefixMatchedCardType(long number, int minDigits) {
        String digits = Long.toString(number);
        if (number <= 0 || digits.length() < minDigits) {
            return "";
        }
        if (digits.startsWith("4")) {
            return "Visa";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "American";
        }
        if (inRange(digits, 2, 51, 55) || inRange(digits, 4, 2221, 2720)) {
            return "Master";
        }
        if (digits.startsWith("6011") || digits.startsWith("65") || inRange(digits, 3, 644, 649)
                || inRange(digits, 6, 622126, 622925)) {
            return "Discover";
        }
        return "";
    }

    private static boolean inRange(String digits, int prefixLength, int low, int high) {
        if (digits.length() < prefixLength) {
            return false;
        }
        int prefix = Integer.parseInt(digits.substring(0, prefixLength));
        return prefix >= low && prefix <= high;
    }

    private static boolean lengthMatches(String type, int length) {
        switch (type) {
            case "Visa":
                return length == 13 || length == 16 || length == 19;
            case "American":
                return length == 15;
            case "Master":
                return length == 16;
            case "Discover":
                return length >= 16 && length <= 19;
            default:
                return false;
        }
    }

    /* Luhn: from the right, every second digit is doubled (minus 9 above 9); the sum must end in 0 */
    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
