/*
 * Supplies ViewPager pages for a list of banner entries, each page an image view filled from the
 * entry's picture. instantiateItem inflates a page, sends taps to the listener given at
 * construction, picks a source URL by entry type and adds the page to the container. destroyItem
 * removes that page again. The adapter keeps the caller's list object, so updateList rewrites that
 * same list before telling the pager to refresh.
 */
package com.tallerex.customer.view.fragments;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.restdetapires.BannerRestDetailApiRes;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

class BannerAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    Context context;
    View.OnClickListener clickListener;
    List<BannerRestDetailApiRes> al_slider = new ArrayList<>();

    public BannerAdapter(Context context, List<BannerRestDetailApiRes> al_slider, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.al_slider = al_slider;
    }

    @Override
    public int getCount() {
        Log.e("al_slider.size", "__" + al_slider.size());
        return al_slider.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // page's key.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclivew_row_viewpager, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps anywhere on the page reach the listener, with the tapped page view as the
                // argument.
                clickListener.onClick(v);
            }
        });
        ImageView view1 = (ImageView) view.findViewById(R.id.img_item);
        String string = "";
        // An entry whose type is exactly "image" uses its URL. Any other type uses its thumbnail.
        if (al_slider.get(position).getType().equals("image")) {
            string = al_slider.get(position).getUrl();
            String result = GlobalMethods.getFileName(string);
            // The file name taken from the URL is requested through the shared Cloudinary client
            // at 400sdp by 220sdp, each converted to pixels and truncated to int. The full URL is
            // then loaded into the same ImageView as well.
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + result, (int) context.getResources().getDimension(R.dimen._400sdp),
                    (int) context.getResources().getDimension(R.dimen._220sdp)), view1, R.drawable.placeholder, R.drawable.placeholder);
            GlobalMethods.loadImage(context, string, view1, R.drawable.placeholder, R.drawable.placeholder);
        } else {
            string = al_slider.get(position).getThumbnail();
            String result = GlobalMethods.getFileName(string);
            GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + result, (int) context.getResources().getDimension(R.dimen._400sdp),
                    (int) context.getResources().getDimension(R.dimen._220sdp)), view1, R.drawable.placeholder, R.drawable.placeholder);
            GlobalMethods.loadImage(context, string, view1, R.drawable.placeholder, R.drawable.placeholder);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Clears the held list and refills it. If the argument is the held list itself, clear()
     * empties it before addAll, which leaves no pages.
     */
    public void updateList(List<BannerRestDetailApiRes> updateList) {
        al_slider.clear();
        al_slider.addAll(updateList);
        notifyDataSetChanged();
    }

}
