/*
 * Shows a static Google Pay information screen by inflating its layout, with no data or logic of
 * its own.
 */
package com.tallerex.customer.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;

public class GooglePayInfoFragment extends Fragment {

    public GooglePayInfoFragment() {
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_google_pay_info, container, false);
    }


}
