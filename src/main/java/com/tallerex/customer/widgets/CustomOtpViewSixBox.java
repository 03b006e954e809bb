package com.tallerex.customer.widgets;

import android.content.Context;
import android.util.AttributeSet;

/* A one-time code typed into six boxes, one digit each */
public class CustomOtpViewSixBox extends CustomOtpView {

    public CustomOtpViewSixBox(Context context, AttributeSet attrs) {
        super(context, attrs, 6);
    }
}
