/*
 * Pager adapter that inflates one image page per banner item. Items of type "image" load their
 * URL, and all other types load their thumbnail; in both cases a resized Cloudinary URL and then
 * the raw URL are loaded into the same ImageView. Each page view is its own key object, added to
 * and removed from the container directly.
 */
package com.tallerex.customer.view.fragments.fullScreen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tallerex.customer.R;
import com.tallerex.customer.bean.restdetapires.BannerRestDetailApiRes;
import com.tallerex.customer.utils.GlobalMethods;
import com.tallerex.customer.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

class BannerAdapter extends PagerAdapter {

    /**
     * The empty list is replaced in the constructor by the caller's list itself, so the adapter
     * and the caller share one list.
     */
    List<BannerRestDetailApiRes> al_slider = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;

    public BannerAdapter(Context context, List<BannerRestDetailApiRes> al_slider) {
        this.context = context;
        this.al_slider = al_slider;
    }

    @Override
    public int getCount() {
        // Logs the size each time the pager asks for the count.
        Log.e("al_slider.size", "__" + al_slider.size());
        return this.al_slider.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view returned by instantiateItem serves as its own key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent and added to the container by hand before returning.
        view = layoutInflater.inflate(R.layout.recyclivew_row_viewpager, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_item);
        // Only the exact string "image" takes this branch; any other type uses the thumbnail.
        if (al_slider.get(position).getType().equals("image")) {
            String passImage = al_slider.get(position).getUrl();
            // The 400sdp by 220sdp dimensions are converted to pixels and truncated to int, and
            // only the file name part of the URL is passed on.
            String updatedImage = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(passImage),
                    (int) context.getResources().getDimension(R.dimen._400sdp), (int) context.getResources().getDimension(R.dimen._220sdp));
            GlobalMethods.loadImage(context, updatedImage, imageView, R.drawable.placeholder, R.drawable.placeholder);
            // Both URLs target the same ImageView, the resized one first and the raw one second.
            GlobalMethods.loadImage(context, passImage, imageView, R.drawable.placeholder, R.drawable.placeholder);
        } else {
            String thumbnailImage = al_slider.get(position).getThumbnail();
            String updatedImage = GlobalMethods.getCloudinaryImage(MainActivity.cloudinary, "" + GlobalMethods.getFileName(thumbnailImage),
                    (int) context.getResources().getDimension(R.dimen._400sdp), (int) context.getResources().getDimension(R.dimen._220sdp));
            GlobalMethods.loadImage(context, updatedImage, imageView, R.drawable.placeholder, R.drawable.placeholder);
            GlobalMethods.loadImage(context, thumbnailImage, imageView, R.drawable.placeholder, R.drawable.placeholder);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    /**
     * Replaces the contents in place and notifies the pager; because the list is shared, the
     * caller's list changes too.
     */
    public void updateList(List<BannerRestDetailApiRes> bannerList) {
        al_slider.clear();
        al_slider.addAll(bannerList);
        notifyDataSetChanged();
    }
}
