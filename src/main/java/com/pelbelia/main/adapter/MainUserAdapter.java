/*
 * Shows users held as fastjson JSONObjects, reading avatar and user_nicename from each one. When a
 * value key was given, that field's text plus a suffix appears on the right. One shared click
 * listener reads the bound position back from the row's tag. The static getUid is also used by the
 * screens holding these rows, to get the id they send or open.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

/**
 * Rows of users (fans, follows, recommended anchors, rankings): avatar, nickname and, when a
 * value key is given, that value on the right. Items are the users' JSON objects.
 */
public class MainUserAdapter extends RefreshAdapter<JSONObject> {

    /**
     * A null key leaves the value view unfilled. The key is fixed for the adapter's lifetime, so
     * either every row fills the value or none does.
     */
    private final String mValueKey;
    private final String mValueSuffix;

    /**
     * Shared listener. The position comes from the tag set in onBindViewHolder and is checked
     * against the current list size before the lookup.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag != null && mOnItemClickListener != null) {
                int position = (int) tag;
                if (position >= 0 && position < mList.size()) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        }
    };

    /**
     * @param valueKey    右侧显示的字段，null 时不显示
     * @param valueSuffix 右侧数值后的文字
     */
    public MainUserAdapter(Context context, String valueKey, String valueSuffix) {
        super(context);
        mValueKey = valueKey;
        // A null suffix becomes empty, so the value text is just the field.
        mValueSuffix = valueSuffix == null ? "" : valueSuffix;
    }

    /**
     * 用户 id：列表中为 uid 或 id
     */
    public static String getUid(JSONObject obj) {
        // Prefers uid and falls back to the id field when uid is missing or empty. For example,
        // {uid:"", id:"7"} gives "7".
        String uid = obj.getString("uid");
        return TextUtils.isEmpty(uid) ? obj.getString("id") : uid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = mInflater.inflate(R.layout.adapter_main_user, parent, false);
        row.setOnClickListener(mOnClickListener);
        return new Vh(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Vh vh = (Vh) holder;
        JSONObject obj = mList.get(position);
        // Set on every bind because rows are recycled, and the shared listener relies on it.
        vh.itemView.setTag(position);
        ImgLoader.displayAvatar(mContext, obj.getString("avatar"), vh.mAvatar);
        vh.mName.setText(obj.getString("user_nicename"));
        if (mValueKey != null) {
            // For example, key totalcoin with value 300 and an empty suffix shows 300.
            vh.mValue.setText(obj.getString(mValueKey) + mValueSuffix);
        }
    }

    static class Vh extends RecyclerView.ViewHolder {
        final ImageView mAvatar;
        final TextView mName;
        final TextView mValue;

        Vh(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.avatar);
            mName = itemView.findViewById(R.id.name);
            mValue = itemView.findViewById(R.id.value);
        }
    }
}
