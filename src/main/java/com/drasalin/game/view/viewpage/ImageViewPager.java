package com.drasalin.game.view.viewpage;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items (e.g. image urls) on a MyViewPager, one page each. Every page is inflated
 * from the image layout and handed to the ILoadImageView callback with its item. setNewData
 * replaces the items and rebuilds all pages.
 */
public class ImageViewPager<T> {

    private MyViewPager viewPager;
    private int imgLayoutId;
    private ILoadImageView callBack;
    private List<T> data = new ArrayList<>();
    private ImagePagerAdapter adapter;

    private ImageViewPager(Builder<T> builder) {
        viewPager = builder.viewPager;
        imgLayoutId = builder.imgLayoutId;
        callBack = builder.callBack;
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
    }

    public void setNewData(List<T> list) {
        // A copy, so the caller may pass the same list again after changing it.
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        adapter.notifyDataSetChanged();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View rootView = LayoutInflater.from(container.getContext()).inflate(imgLayoutId, container, false);
            container.addView(rootView);
            if (callBack != null) {
                callBack.show(rootView, data.get(position), position);
            }
            return rootView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is rebuilt after setNewData, so a removed item's page does not linger.
            return POSITION_NONE;
        }
    }

    public static class Builder<T> {
        private MyViewPager viewPager;
        private int imgLayoutId;
        private ILoadImageView callBack;

        public Builder<T> setViewPager(MyViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder<T> setImgLayoutId(int imgLayoutId) {
            this.imgLayoutId = imgLayoutId;
            return this;
        }

        public Builder<T> setCallBack(ILoadImageView callBack) {
            this.callBack = callBack;
            return this;
        }

        public ImageViewPager<T> build() {
            return new ImageViewPager<>(this);
        }
    }
}
