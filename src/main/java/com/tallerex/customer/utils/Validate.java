/*
 * Checks text input: isNotNull rejects null, empty and whitespace-only strings, and validate
 * matches Android's e-mail pattern, with null giving false.
 */
package com.tallerex.customer.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class Validate {

    public static boolean isNotNull(String text) {
        return !TextUtils.isEmpty(text) && !text.trim().isEmpty();
    }

    /* An e-mail address */
    public static boolean validate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
