/*
 * Manages the cover image shown over a live room and picks a portrait or landscape layout from a
 * screen flag. The flag is passed to the superclass constructor and stored by processArguments,
 * and init looks up the cover ImageView in the inflated layout. setCoverUrl loads the image from
 * the saved skin settings, hideCover fades it out and showCover brings it back. Each method first
 * passes its arguments to PatchProxy.proxy and runs its own body only when the result reports
 * isSupported as false.
 */
package com.pelbelia.live.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.bean.SkinBean;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.SpUtil;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.live.R;

/**
 * 直播间封面ViewHolder
 */
public class LiveCoverViewHolder extends AbsViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mCover;
    /**
     * 0 selects the portrait layout and skin image; any other value selects the landscape ones.
     */
    private int screen;

    public LiveCoverViewHolder(Context context, ViewGroup parentView, int screen) {
        // The constructor does not assign screen itself; it is set only when processArguments
        // receives it as args[0].
        super(context, parentView, Integer.valueOf(screen));
    }

    @Override
    public void processArguments(Object... args) {
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 3748, new Class[]{Object[].class},
                Void.TYPE).isSupported) {
            super.processArguments(args);
            // Unboxing expects args[0] to be a non-null Integer.
            this.screen = (Integer) args[0];
        }
    }

    @Override
    public int getLayoutId() {
        // If screen has not been set yet it is still 0, so the portrait layout is chosen.
        return screen == 0 ? R.layout.view_live_cover : R.layout.view_live_cover_landscape;
    }

    @Override
    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3749, new Class[0],
                Void.TYPE).isSupported) {
            mCover = (ImageView) findViewById(R.id.cover);
        }
    }

    @Override
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3753, new Class[0],
                Void.TYPE).isSupported) {
            super.release();
            if (mCover != null) {
                mCover.setImageDrawable(null);
            }
        }
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3750, new Class[0], Void.TYPE).isSupported && mCover != null) {
            // Only alpha is animated, so the view stays VISIBLE but transparent after 500 ms.
            mCover.animate().alpha(0).setDuration(500).start();
        }
    }

    /**
     * 显示封面
     */
    public void showCover() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3751, new Class[0], Void.TYPE).isSupported && mCover != null) {
            // Alpha has to be reset because hideCover leaves it at 0 without changing visibility.
            mCover.setAlpha(1f);
            if (mCover.getVisibility() != View.VISIBLE) {
                mCover.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCoverUrl(String url) {

        String rest_bg;
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3752, new Class[]{String.class},
                Void.TYPE).isSupported || mCover == null) {
            return;
        }
        // The image comes from the saved skin's liver settings, so the cover follows the current
        // skin; if loading fails, the matching mipmap icon is shown instead.
        SkinBean bean = SpUtil.getInstance().getSkin();
        if (screen == 0) {
            rest_bg = bean.getLiver().getLiver_rest_bg_img();
            ImgLoader.displayWithError(mContext, rest_bg, mCover, R.mipmap.icon_live_cover);

        } else {
            // Any non-zero screen value uses the horizontal rest background and the horizontal
            // fallback icon.
            rest_bg = bean.getLiver().getLiver_rest_bg_img_hor();
            ImgLoader.displayWithError(mContext, rest_bg, mCover, R.mipmap.icon_live_cover_hor);
        }
    }
}
