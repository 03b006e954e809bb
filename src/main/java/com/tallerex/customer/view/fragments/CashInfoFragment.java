/*
 * Shows a payment-method information screen whose heading and description depend on a status
 * string. The status comes from the constructor and is stored in the saved instance state, then
 * read back from it, so the texts survive recreation. The back arrow returns through the main
 * activity.
 */
package com.tallerex.customer.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tallerex.customer.R;
import com.tallerex.customer.utils.MainActivityContext;
import com.tallerex.customer.utils.Utility;

public class CashInfoFragment extends Fragment {
    View view;
    private ImageView imgHomeasup;
    private TextView toolbarTitle;
    private ImageView img2;
    private TextView txtPaymentCashLbl;
    private TextView txtPaymentCashDescriptionlbl;
    private String status = "";

    public CashInfoFragment() {
    }

    public CashInfoFragment(String status) {
        this.status = status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment goes through the no-argument constructor with status empty, and the
        // saved value restores it here.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_cash_info, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgHomeasup = (ImageView) view.findViewById(R.id.img_homeasup);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        img2 = (ImageView) view.findViewById(R.id.img2);
        txtPaymentCashLbl = (TextView) view.findViewById(R.id.txt_payment_cash_lbl);
        txtPaymentCashDescriptionlbl = (TextView) view.findViewById(R.id.txt_payment_cash__descriptionlbl);
        // Only the exact, case-sensitive value "Google" selects the Google Pay texts. Any other
        // value, including an empty one, shows the cash texts.
        if (status.equals("Google")) {
            txtPaymentCashLbl.setText("" + Utility.getLanguageString(getContext(), "LBL_PAY_WITH_GOOGLE_PAY"));
            txtPaymentCashDescriptionlbl.setText("" + Utility.getLanguageString(getContext(), "LBL_YOU_CAN_ORDER_PLACE_WITH_GOOGLE_PAY"));
        } else {
            txtPaymentCashLbl.setText("" + Utility.getLanguageString(getContext(), "LBL_ORDER_PAYMENT_WITH_CASH"));
            txtPaymentCashDescriptionlbl.setText("" + Utility.getLanguageString(getContext(), "LBL_DELIVERY_BOY_PHONE_WILL_SHOW_PAYMENT_ORDER_COMPLETION"));
        }

        imgHomeasup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivityContext.getMainActivity().onBackPressed();
            }
        });
    }
}
