/*
 * Shows the comments on a trend, one row per TrendsCommentsBean.DataBean, with nickname, decoded
 * comment text, time and a rounded avatar. setData replaces the list and rebinds every row.
 * Tapping an avatar opens PersonalHomepageActivity for that commenter. The static utf8ToString
 * URL-decodes a string as UTF-8.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.bean.TrendsCommentsBean;
import com.drasalin.game.http.HttpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

//动态 评论
public class TrendsCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<TrendsCommentsBean.DataBean> list = new ArrayList<>();

    public TrendsCommentAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TrendsCommentHolder(layoutInflater.inflate(R.layout.trends_comment_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TrendsCommentHolder holder = (TrendsCommentHolder) viewHolder;
        // Each field is set when non-empty; an empty value clears the text the view
        // already holds.
        if (!TextUtils.isEmpty(list.get(position).getNick_name())) {
            holder.tv_trends_comment_name.setText(list.get(position).getNick_name());
        } else {
            holder.tv_trends_comment_name.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getComments_desc())) {
            holder.tv_trends_comment_content.setText(HttpManager.utf8ToString(list.get(position).getComments_desc()));
        } else {
            holder.tv_trends_comment_content.setText("");
        }
        // Time text is shown exactly as received, with no formatting.
        if (!TextUtils.isEmpty(list.get(position).getReturnTime())) {
            holder.tv_trends_comment_time.setText(list.get(position).getReturnTime());
        } else {
            holder.tv_trends_comment_time.setText("");
        }
        // The avatar loads with corners rounded by 10 pixels and shows default_glide_bg while
        // loading and on error.
        if (!TextUtils.isEmpty(list.get(position).getHead_url())) {
            Glide.with(context).load(list.get(position).getHead_url())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(holder.iv_trends_comment_item_pic);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier
            // commenter's avatar can't arrive after the default image is set.
            Glide.with(context).clear(holder.iv_trends_comment_item_pic);
            holder.iv_trends_comment_item_pic.setImageResource(R.drawable.default_glide_bg);
        }

        // The click reads the commenter's userid at the bound position and passes it as the
        // "seqid" extra. It is set on each bind so recycled rows open the right profile.
        holder.iv_trends_comment_item_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalHomepageActivity.class);
                intent.putExtra("seqid", list.get(position).getUserid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TrendsCommentHolder extends RecyclerView.ViewHolder {
        TextView tv_trends_comment_name, tv_trends_comment_content, tv_trends_comment_time;
        ImageView iv_trends_comment_item_pic;
        public TrendsCommentHolder(@NonNull View itemView) {
            super(itemView);

            tv_trends_comment_name = itemView.findViewById(R.id.tv_trends_comment_name);
            tv_trends_comment_content = itemView.findViewById(R.id.tv_trends_comment_content);
            tv_trends_comment_time = itemView.findViewById(R.id.tv_trends_comment_time);
            iv_trends_comment_item_pic = itemView.findViewById(R.id.iv_trends_comment_item_pic);
        }
    }

    /**
     * The list is held by reference, null becomes an empty list, and every row is redrawn.
     */
    public void setData(List<TrendsCommentsBean.DataBean> list) {
        this.list = list == null ? new ArrayList<TrendsCommentsBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    /**
     * URL-decodes str as UTF-8, turning percent escapes into characters and '+' into a space, e.g.
     * "a+b%21" becomes "a b!". If the encoding exception is caught, the trace is printed and null
     * is returned.
     */
    public static String utf8ToString(String str) {
        String string = null;
        try {
            string = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }
}
