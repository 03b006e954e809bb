/*
 * Shows a row of single-digit input boxes for a one-time code and reads them back as one string.
 * The public constructor builds four boxes, and subclasses pass another count through the
 * protected one. Each box's watcher moves focus to the next box once a digit is typed, so the
 * boxes share the `boxes` array, filled in the same loop. `hasValidOTP` checks the joined text
 * from `getOTP`, and `resetOtp` empties every box and puts focus back on the first.
 */
package com.tallerex.customer.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/* A one-time code typed into four boxes, one digit each; focus moves on as a digit is typed */
public class CustomOtpView extends LinearLayout {

    private final int LENGTH;
    private final EditText[] boxes;

    public CustomOtpView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    protected CustomOtpView(Context context, AttributeSet attrs, int length) {
        super(context, attrs);
        LENGTH = length;
        boxes = new EditText[length];
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps each box to one character, so a box's text length is only
            // ever 0 or 1.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setEms(2);
            // Copied into a final local so the watcher below can read the index. For the last box
            // `next` equals `LENGTH` and has no box.
            final int next = i + 1;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Focus moves only forward. Deleting a digit (length 0) leaves focus where it
                    // is, and the last box never moves focus.
                    if (s.length() == 1 && next < LENGTH) {
                        boxes[next].requestFocus();
                    }
                }
            });
            boxes[i] = box;
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public String getOTP() {
        StringBuilder otp = new StringBuilder();
        for (EditText box : boxes) {
            // Empty boxes add nothing, so with boxes "1", "2", "", "" the result is "12" and not a
            // padded string.
            otp.append(box.getText().toString().trim());
        }
        return otp.toString();
    }

    /* Every box holds a digit */
    public boolean hasValidOTP() {
        // With LENGTH 4 the pattern is `\d{4}`, so "12" or "12a4" fails and only four digits pass.
        return getOTP().matches("\\d{" + LENGTH + "}");
    }

    public void resetOtp() {
        for (EditText box : boxes) {
            box.setText("");
        }
        // Focus goes back to the first box so typing starts over from the left.
        boxes[0].requestFocus();
    }
}
