/*
 * Renders each HomeGameTogetherBean as a card with a photo, nickname, order count and a
 * skill-and-fee line, and reports card taps to a listener set through setOnItemClickListener. The
 * constructor fixes the image sizes and the corner radius as fractions of the screen width on a
 * 750-unit grid. For each row, convert picks one of two photo views. The row at position 2 loads a
 * bitmap, crops it and scales it with resizeImage into a shorter view; every other row has Glide
 * load straight into the tall view. release empties the data and drops the listener.
 */
package com.drasalin.game.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.HomeGameTogetherBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeGameTogetherAdapter extends BaseQuickAdapter<HomeGameTogetherBean> {


    private int mScreenWidth;
    private int pic_height;
    private int pic_width;
    private int small_pic_height;
    private int radio;

    private OnItemClickListener listener;


    public HomeGameTogetherAdapter(int screenWidth) {
        super(R.layout.adapter_home_item, null);
        this.mScreenWidth = screenWidth;
        // Integer math truncates: a 1080-pixel screen gives 1080 * 339 / 750 = 488 for both
        // picture sides, 1080 * 200 / 750 = 288 for the short height and 1080 * 8 / 750 = 11 for
        // the radius.
        this.pic_height = screenWidth * 339 / 750;
        this.pic_width = screenWidth * 339 / 750;
        this.small_pic_height = screenWidth * 200 / 750;
        this.radio = screenWidth * 8 / 750;
    }

    /**
     * Scales the bitmap to exactly w by h through a scale matrix, so the aspect ratio changes when
     * w / h differs from the source's; for example 488 by 200 scaled to 488 by 288 stretches the
     * height by 1.44. The input bitmap is recycled before returning, so callers must not use it
     * afterwards.
     */
    public Bitmap resizeImage(Bitmap bitmap, int w,
                              int h) {
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                height, matrix, true);

        bitmap.recycle();
        BitmapOrg.recycle();

        return resizedBitmap;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeGameTogetherBean bean) {
        // Each branch sets the visibility of both views because a recycled holder may last have
        // been bound by the other branch.
        if (helper.getPosition() == 2) {
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.error_glide_bg);
            options.placeholder(R.drawable.default_glide_bg);
            options.centerCrop();
            // Glide decodes to pic_width by small_pic_height with a center crop, then rounds only
            // the top corners.
            options.override(pic_width, small_pic_height);
            options.transform(new RoundedCornersTransformation(radio, 0, RoundedCornersTransformation.CornerType.TOP));
            helper.getView(R.id.iv_adapter_game_together_headphoto_small).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_adapter_game_together_headphoto).setVisibility(View.GONE);

            Glide.with(mContext)
                    .asBitmap()
                    .load(bean.getHead_url())
                    .apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    // Keeps the top part of the bitmap, with its height scaled by small_pic_height
                    // / pic_width (about 0.59 on any screen), before stretching it to the view
                    // size.
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() * small_pic_height / pic_width);
                    bitmap = bitmap1;
                    bitmap1 = resizeImage(bitmap1, pic_width, small_pic_height);
                    bitmap.recycle();
                    ((ImageView) helper.getView(R.id.iv_adapter_game_together_headphoto_small)).setImageBitmap(bitmap1);
                }
            });

        } else {
            helper.getView(R.id.iv_adapter_game_together_headphoto_small).setVisibility(View.GONE);
            helper.getView(R.id.iv_adapter_game_together_headphoto).setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.error(R.drawable.error_glide_bg);
            options.placeholder(R.drawable.default_glide_bg);
            options.centerCrop();
            options.transform(new RoundedCornersTransformation(radio, 0, RoundedCornersTransformation.CornerType.TOP));

            Glide.with(mContext)
                    .load(bean.getHead_url())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_adapter_game_together_headphoto));
        }


        helper.setText(R.id.tv_adapter_game_together_nickname, bean.getNick_name());
        helper.setText(R.id.tv_adapter_game_together_rec_ordersums, "接单" + bean.getRec_count() + "次");
        helper.setText(R.id.tv_adapter_game_together_tech_fee, bean.getTech_name() + " " + bean.getFee() + "币/" + bean.getUnit());
        // The click handler captures this bind's bean, so a tap reports the item shown now, and it
        // reads the listener at tap time.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listner) {
        this.listener = listner;
    }


    /**
     * Empties the backing data in place and drops the listener, after which taps on any card still
     * bound report nothing.
     */
    public void release() {
        this.mData.clear();
        if (listener != null)
            listener = null;
    }

    public interface OnItemClickListener {
        void onItemClick(HomeGameTogetherBean bean);
    }
}
