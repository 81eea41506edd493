/*
 * Fills a horizontal-scroll section with one MZBannerView carousel of banner images and starts
 * auto-play each time it is bound. Tapping a page opens WebViewActivity with that banner's URL,
 * extended with the current user's id, phone and type taken from DaoManager. The most recently
 * bound banner view is kept so that the pause and start methods can stop and resume the carousel
 * from outside. Both methods do nothing until a bind has happened.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.bean.BannerBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.view.MZBannerView;
import com.drasalin.game.view.vlayout.BaseHorizontalScrollAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class HomeBannerAdapter extends BaseHorizontalScrollAdapter<BannerBean> {

    /**
     * Holds only the banner view from the latest bind; it stays null until convert first runs.
     */
    private MZBannerView bannerView;

    public HomeBannerAdapter() {
        super(R.layout.adapter_home_banner_item);
    }

    @Override
    public void convert(final BaseViewHolder holder, final List<BannerBean> mData) {
        bannerView = (MZBannerView) holder.getView(R.id.banner_adapter_home);
        // Every page gets a fresh BannerViewHolder, so each page keeps its own image view.
        bannerView.setPages(mData, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bannerView.start();
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // Example: an http_url of "X?a=1" with user id 7, phone P and type 2 becomes
                // "X?a=1&userid=7&phone=P&usertype=2". The fields are joined with "&", so the
                // banner URL is expected to already carry a query string.
                Intent intent = new Intent(holder.context, WebViewActivity.class);
                intent.putExtra("url", mData.get(i).getHttp_url() + "&userid=" + DaoManager.getInstance().getUserBean().getSeqid()
                        + "&phone=" + DaoManager.getInstance().getUserBean().getPhone()
                        + "&usertype=" + DaoManager.getInstance().getUserBean().getUser_type());
                holder.context.startActivity(intent);
            }
        });

    }

    /**
     * Does nothing when no banner has been bound yet.
     */
    public void pause() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    public void start() {
        if (bannerView != null) {
            bannerView.start();
        }
    }

    /**
     * 轮播图viewholder
     */
    public static class BannerViewHolder implements MZViewHolder<BannerBean> {
        /**
         * Set in createView and read in onBind, so createView must run first for each holder.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
            mImageView = view.findViewById(R.id.iv_banner_item_picture);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // 数据绑定

            RequestOptions requestOptions = new RequestOptions();
            // Asks Glide for a 720 by 360 pixel image; failures and loading both show the default
            // drawable.
            requestOptions.override(720, 360);
            requestOptions.centerCrop();
            requestOptions.fitCenter();
            requestOptions.error(R.drawable.default_glide_bg);
            requestOptions.placeholder(R.drawable.default_glide_bg);


            Glide.with(context)
                    .load(data.getImg_url())
                    .apply(requestOptions)
                    .into(mImageView);

        }
    }

}
