/*
 * Returns system typefaces for the app's text styles; each call builds the face from a family name
 * and a style.
 */
package com.tallerex.customer.utils;

import android.content.Context;
import android.graphics.Typeface;

/* The app's five text faces, taken from the system's sans-serif family */
public class SetFontTypeFace {

    public static Typeface setSFProTextRegular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface setSFProTextMedium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    /**
     * Semibold is the medium family with bold style applied, so it is heavier than Medium.
     */
    public static Typeface setSFProTextSemibold(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.BOLD);
    }

    public static Typeface setSFProTextBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface setSFProTextLight(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }
}
