// Stand-in for the CountryCodePicker of com.hbb20:ccp (the served one lacks setLabel): a small country-code view with a searchable country dialog, country data from libphonenumber.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Shows the selected country's calling code, e.g. "+218". While it is clickable (the default), a
 * click opens a dialog listing every country by name and code, with a search box; choosing one
 * selects it. Every change of the selection, by the dialog or by a setter, calls the
 * OnCountryChangeListener.
 */
public class CountryCodePicker extends TextView {

    /** Told after the selected country changed. */
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    /** Region code (ISO 3166 alpha-2, upper case) to calling code, for every region libphonenumber knows. */
    private static Map<String, Integer> callingCodes;

    private String regionCode;
    private int phoneCode;
    private boolean ccpClickable = true;
    private String dialogTitle = "Select a country";
    private String searchHint = "Search...";
    private String noResultText = "No result found";
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        String region = supported(localeCountry());
        if (region == null) {
            List<String> byName = regionsByName();
            region = byName.isEmpty() ? null : byName.get(0);
        }
        if (region != null) {
            show(region);
        }
    }

    // ---------------------------------------------------------------- selection

    /** The selected calling code with a plus, e.g. "+218". */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneCode;
    }

    /** The selected country's region code, e.g. "LY". */
    public String getSelectedCountryNameCode() {
        return regionCode;
    }

    /**
     * Selects the main country of the given calling code (e.g. 1 gives US, 44 gives GB), unless
     * the selected country already has that code. An unknown code leaves the selection as it is.
     */
    public void setCountryForPhoneCode(int countryCode) {
        if (regionCode != null && phoneCode == countryCode) {
            select(regionCode);
            return;
        }
        String region = supported(PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(countryCode));
        if (region != null) {
            select(region);
        }
    }

    /**
     * With true, selects the country of the SIM card, else of the mobile network, else of the
     * configured locale, whichever is known first. False leaves the selection as it is.
     */
    public void setAutoDetectedCountry(boolean autoDetect) {
        if (!autoDetect) {
            return;
        }
        String region = null;
        try {
            TelephonyManager telephony = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                region = supported(telephony.getSimCountryIso());
                if (region == null) {
                    region = supported(telephony.getNetworkCountryIso());
                }
            }
        } catch (RuntimeException e) {
            // no telephony here (or no permission): fall back to the locale
        }
        if (region == null) {
            region = supported(localeCountry());
        }
        if (region != null) {
            select(region);
        }
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    private void select(String region) {
        show(region);
        if (onCountryChangeListener != null) {
            onCountryChangeListener.onCountrySelected();
        }
    }

    private void show(String region) {
        regionCode = region;
        phoneCode = callingCodes().get(region);
        setText(getSelectedCountryCodeWithPlus());
    }

    // ---------------------------------------------------------------- look

    /** The text size in pixels, as given by Resources.getDimension. */
    @Override
    public void setTextSize(float sizePx) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    // ---------------------------------------------------------------- dialog

    /** Whether a click opens the country dialog; when false, clicks only reach the view's own OnClickListener. */
    public void setCcpClickable(boolean clickable) {
        ccpClickable = clickable;
    }

    /** The dialog's title, the search box's hint and the text shown when the search matches nothing; a null keeps the current text. */
    public void setLabel(String dialogTitle, String searchHint, String noResultText) {
        if (dialogTitle != null) {
            this.dialogTitle = dialogTitle;
        }
        if (searchHint != null) {
            this.searchHint = searchHint;
        }
        if (noResultText != null) {
            this.noResultText = noResultText;
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (ccpClickable && isEnabled()) {
            showCountryDialog();
            return true;
        }
        return handled;
    }

    private void showCountryDialog() {
        final Context context = getContext();
        final Locale locale = displayLocale();
        final List<String> all = regionsByName();
        final List<String> shown = new ArrayList<>();
        int pad = dp(16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad / 2, pad, 0);

        final EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        content.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView noResult = new TextView(context);
        noResult.setText(noResultText);
        noResult.setGravity(Gravity.CENTER);
        noResult.setPadding(0, pad, 0, pad);
        noResult.setVisibility(View.GONE);
        content.addView(noResult, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ListView list = new ListView(context);
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().heightPixels * 0.5f)));

        final Runnable filter = new Runnable() {
            @Override
            public void run() {
                String query = search.getText().toString().trim().toLowerCase(locale);
                String digits = query.startsWith("+") ? query.substring(1) : query;
                shown.clear();
                List<String> rows = new ArrayList<>();
                for (String region : all) {
                    String name = countryName(region, locale);
                    String code = String.valueOf(callingCodes().get(region));
                    if (query.isEmpty()
                            || name.toLowerCase(locale).contains(query)
                            || region.equalsIgnoreCase(query)
                            || (!digits.isEmpty() && code.startsWith(digits))) {
                        shown.add(region);
                        rows.add(name + " (+" + code + ")");
                    }
                }
                adapter.clear();
                adapter.addAll(rows);
                noResult.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
                list.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
            }
        };
        filter.run();

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String region = shown.get(position);
                dialog.dismiss();
                select(region);
            }
        });
        dialog.show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- country data

    private static synchronized Map<String, Integer> callingCodes() {
        if (callingCodes == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Set<String> regions = util.getSupportedRegions();
            Map<String, Integer> map = new HashMap<>();
            // getRegionCodesForCountryCode reads libphonenumber's in-memory table; asking
            // getCountryCodeForRegion per region would load every region's metadata file.
            for (int code : util.getSupportedCallingCodes()) {
                for (String region : util.getRegionCodesForCountryCode(code)) {
                    if (regions.contains(region)) {
                        map.put(region, code);
                    }
                }
            }
            callingCodes = Collections.unmodifiableMap(map);
        }
        return callingCodes;
    }

    /** The region in upper case if libphonenumber knows it, else null. */
    private static String supported(String region) {
        if (region == null || region.trim().isEmpty()) {
            return null;
        }
        String upper = region.trim().toUpperCase(Locale.ROOT);
        return callingCodes().containsKey(upper) ? upper : null;
    }

    /** The locale the app's resources are configured with (the app's language), else the default one. */
    private Locale displayLocale() {
        Configuration configuration = getResources().getConfiguration();
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!configuration.getLocales().isEmpty()) {
                locale = configuration.getLocales().get(0);
            }
        } else {
            locale = configuration.locale;
        }
        return locale != null ? locale : Locale.getDefault();
    }

    private String localeCountry() {
        String country = displayLocale().getCountry();
        return country == null || country.isEmpty() ? Locale.getDefault().getCountry() : country;
    }

    private static String countryName(String region, Locale locale) {
        String name = new Locale("", region).getDisplayCountry(locale);
        return name == null || name.isEmpty() ? region : name;
    }

    /** Every known region, sorted by its name in the display locale. */
    private List<String> regionsByName() {
        final Locale locale = displayLocale();
        final Collator collator = Collator.getInstance(locale);
        final Map<String, String> names = new HashMap<>();
        List<String> regions = new ArrayList<>(callingCodes().keySet());
        for (String region : regions) {
            names.put(region, countryName(region, locale));
        }
        Collections.sort(regions, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return collator.compare(names.get(a), names.get(b));
            }
        });
        return regions;
    }
}
