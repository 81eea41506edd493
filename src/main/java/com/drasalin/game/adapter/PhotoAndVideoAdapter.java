/*
 * Supplies rows of photo thumbnails followed by one add slot, with at most six slots in total.
 * getCount sizes the rows from mList. getView loads each URL with Glide into its row and draws the
 * add icon in the slot past the last photo. Each row's delete view passes the current list and its
 * position to the DeleteClickListener registered through setOnDeleteClickListener, and setNewData
 * swaps the list and refreshes.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAndVideoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Read by getCount and getView; the constructor and setNewData replace it with the caller's
     * own list object.
     */
    private List<String> mList = new ArrayList<>();

    public PhotoAndVideoAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // one extra slot for the "add photo" button, up to six items
        int count = mList == null ? 1 : mList.size() + 1;
        // Examples: a null list gives 1 (the add slot only), 3 photos give 4, and 6 photos give 7,
        // which exceeds 6, so 6 is returned and the add slot disappears.
        return count > 6 ? mList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so no image or icon from a previously shown row
        // carries over.
        View view = inflater.inflate(R.layout.publish_photo_item, parent, false);
        ImageView iv = view.findViewById(R.id.iv_photo);
        final ImageView delete_photo = view.findViewById(R.id.delete_photo);

        // Positions past the last photo fall into the add slot.
        if (position < mList.size()) {
            String picUrl = mList.get(position);
            Glide.with(mContext).load(picUrl).into(iv);
            delete_photo.setImageResource(R.drawable.delete_icon);
        } else {
            iv.setImageResource(R.drawable.icon_add_photo);
        }

        // Attached on every row, including the add slot, whose position equals mList.size().
        delete_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onDeleteClick(mList, position);
                }
            }
        });

        return view;
    }

    /**
     * A null argument is ignored and the current list stays.
     */
    public void setNewData(List<String> mList) {
        if (mList != null) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    private DeleteClickListener listener;
    public interface DeleteClickListener {
        void onDeleteClick(List<String> mList, int position);
    }

    public void setOnDeleteClickListener(DeleteClickListener listener) {
        this.listener = listener;
    }
}
