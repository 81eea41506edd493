/*
 * Shows picture thumbnails that the user can select, up to three at a time. Each selected picture
 * carries a number badge that gives its place among the selected ones. Selection lives in each
 * MediaBean's select flag and sum field, so the data list is the shared state: binding reads it
 * and the select tap rewrites it. Taps on the image and taps on the select icon go to separate
 * listener callbacks. setIsNotSelect clears every flag.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.MediaBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.Toaster;

import java.util.ArrayList;
import java.util.List;

public class ChatPictureAdapter extends BaseQuickAdapter<MediaBean> {

    private PictureClickListener listener;

    public ChatPictureAdapter(List<MediaBean> data) {
        super(R.layout.adapter_chat_picture_item, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MediaBean mediaBean) {
        holder.setOnClickListener(R.id.iv_adapter_chat_picture_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Looks the item up by the holder's position at click time instead of using
                    // the bean captured when the row was bound.
                    listener.onPicClick(mData.get(holder.getPosition()));
                }
            }
        });
        // The thumbnail is center-cropped, and the same drawable is shown while it loads and if
        // loading fails.
        Glide.with(mContext).load(mData.get(holder.getPosition()).getPath())
                .apply(RequestOptions.centerCropTransform().placeholder(R.drawable.default_glide_bg).error(R.drawable.default_glide_bg))
                .into((ImageView) holder.getView(R.id.iv_adapter_chat_picture_pic));
        // The badge is visible only for selected items, so an old sum left on an unselected bean
        // never appears.
        if (mediaBean.isSelect()) {
            holder.getView(R.id.tv_adapter_chat_picture_sum).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_adapter_chat_picture_select)).setImageResource(R.drawable.icon_chat_pic_selected);
        } else {
            holder.getView(R.id.tv_adapter_chat_picture_sum).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_adapter_chat_picture_select)).setImageResource(R.drawable.icon_chat_pic_default);
        }
        holder.setText(R.id.tv_adapter_chat_picture_sum, String.valueOf(mediaBean.getSum()));
        holder.setOnClickListener(R.id.iv_adapter_chat_picture_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the selection as it stands before the toggle. With three already chosen,
                // only a tap on a selected picture passes the check below, and any other tap goes
                // to the toast branch.
                List<MediaBean> select_list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()) {
                        select_list.add(mData.get(i));
                    }
                }
                // Up to 3 pictures can be selected; deselecting is always allowed
                if (select_list.size() < 3 || mData.get(holder.getPosition()).isSelect()) {
                    if (mData.get(holder.getPosition()).isSelect()) {
                        // The flag is cleared before the renumbering loop, which keeps the tapped
                        // picture out of it. Example: badges read 1, 2 and 3, and the picture
                        // showing 2 is tapped, so the one showing 3 drops to 2.
                        mData.get(holder.getPosition()).setSelect(false);
                        int removedSum = mData.get(holder.getPosition()).getSum();
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).isSelect() && mData.get(i).getSum() > removedSum) {
                                mData.get(i).setSum(mData.get(i).getSum() - 1);
                            }
                        }
                    } else {
                        mData.get(holder.getPosition()).setSelect(true);
                    }
                    // The list passed to onSelect follows data-list order, not the order in which
                    // the pictures were picked.
                    List<MediaBean> selects = new ArrayList<MediaBean>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isSelect()) {
                            selects.add(mData.get(i));
                        }
                    }
                    // sum is the selected count after the toggle. For example, tapping a third
                    // picture while two are selected sets its badge to 3. Deselecting a picture
                    // moves the badges numbered after it down by one.
                    mData.get(holder.getPosition()).setSum(selects.size());
                    if (listener != null) {
                        listener.onSelect(selects);
                    }
                } else {
                    Toaster.showNormal(mContext,"一次最多选择3张");
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears only the select flags. Each sum keeps its value but is hidden. After this, the next
     * picture selected gets sum 1, because its sum is set from the new selected count.
     */
    public void setIsNotSelect() {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setOnPictureClickListener(PictureClickListener listener) {
        this.listener = listener;
    }

    public interface PictureClickListener {
        void onSelect(List<MediaBean> select);

        void onCamera();

        void onPicClick(MediaBean media);
    }
}
