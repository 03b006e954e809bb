/*
 * Reads a JSON string from the "bannerArray" argument, deserializes it with Gson into banner
 * items, and shows them in an auto-scrolling pager through BannerAdapter. The arguments and that
 * key must be present; an empty string leaves the list empty, giving a pager with no pages.
 */
package com.tallerex.customer.view.fragments.fullScreen;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.restdetapires.BannerRestDetailApiRes;
import com.tallerex.customer.widgets.AutoScrollViewPager.AutoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FullScreenFragment extends Fragment {

    private AutoScrollViewPager viewPagerRestaurantBanner;
    /**
     * Starts empty so the adapter still gets a list when the argument is an empty string.
     */
    List<BannerRestDetailApiRes> bannerList = new ArrayList<>();
    BannerAdapter bannerAdapter;

    public FullScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_full_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intView(view);
    }

    private void intView(View view) {
        viewPagerRestaurantBanner = view.findViewById(R.id.viewPagerFullScreen);

        // getArguments() and the stored string must both be non-null, or the equals check below
        // throws.
        String bannerStr = getArguments().getString("bannerArray");
        // The anonymous TypeToken keeps the generic element type, so Gson builds
        // BannerRestDetailApiRes objects rather than plain maps.
        Type listType = new TypeToken<List<BannerRestDetailApiRes>>(){}.getType();
        if (!bannerStr.equals("")){
            bannerList = new Gson().fromJson(bannerStr, listType);
        }
        Log.d("bannerList==>", new Gson().toJson(bannerList));

        // requireContext throws if the fragment is not attached; it is attached here because the
        // view has just been created.
        bannerAdapter = new BannerAdapter(requireContext(), bannerList);
        viewPagerRestaurantBanner.setAdapter(bannerAdapter);
        // Auto scrolling starts as soon as the adapter is set, even when the list is empty.
        viewPagerRestaurantBanner.startAutoScroll(3000);
        // Lets the pager's children draw outside the pager's own bounds.
        viewPagerRestaurantBanner.setClipChildren(false);
        // Each callback is empty, so page changes have no side effects here.
        viewPagerRestaurantBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
