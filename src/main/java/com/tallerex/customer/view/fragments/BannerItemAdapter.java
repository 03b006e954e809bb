/*
 * Pages through plain image URL strings. Each page inflates a row, sends taps to the listener it
 * was given and loads its URL into an ImageView. The list passed to the constructor is kept and
 * rewritten by updateList, which then tells the pager to rebuild.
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
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

class BannerItemAdapter extends PagerAdapter {

    LayoutInflater layoutInflater;
    Context context;
    View.OnClickListener clickListener;
    List<String> al_slider = new ArrayList<>();

    public BannerItemAdapter(Context context, List<String> al_slider, View.OnClickListener clickListener) {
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
        // Each page is keyed by its own view, which matches what instantiateItem returns.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclivew_row_viewpager, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
        ImageView view1 = (ImageView) view.findViewById(R.id.img_item);
        String string = "";
        string = al_slider.get(position);
        String result = GlobalMethods.getFileName(string);
        // Two images are loaded into the same view: first a Cloudinary image for the URL's file
        // name at 400sdp by 220sdp in pixels, then the URL itself.
        GlobalMethods.loadImage(context, GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + result, (int) context.getResources().getDimension(R.dimen._400sdp),
                (int) context.getResources().getDimension(R.dimen._220sdp)), view1, R.drawable.placeholder, R.drawable.placeholder);
        GlobalMethods.loadImage(context, string, view1, R.drawable.placeholder, R.drawable.placeholder);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * If the argument is the held list itself, clear() empties it before addAll runs, which leaves
     * no pages.
     */
    public void updateList(List<String> updateList) {
        al_slider.clear();
        al_slider.addAll(updateList);
        notifyDataSetChanged();
    }

}
