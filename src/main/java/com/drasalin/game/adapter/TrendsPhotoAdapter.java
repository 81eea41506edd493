/*
 * Shows a feed list where each row is a one-photo grid, a two-photo grid, a three-or-more-photo
 * grid or a video thumbnail, chosen by the item's data type. getItemViewType maps the data type to
 * one of four view types, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder then loads the images with Glide and wires each tap to the listener. The data
 * list and the optional click listener are both set from outside, and every photo uses the same
 * placeholder and error drawable.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.RecycleViewItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so every holder arrives as a plain ViewHolder and
 * onBindViewHolder tells the kinds apart with instanceof.
 */
public class TrendsPhotoAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. They equal the data types 0 to 3 that getItemViewType reads, so each data
     * type maps to the code of the same number.
     */
    private static final int TYPE_ONE = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_THREE = 2;
    private static final int TYPE_VIDEO = 3;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so getItemCount returns 0 before setDataList is called; it is replaced as a
     * whole and never edited in place here.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    /**
     * Stays null until setOnTrendsPhotoClickListener is called; every click handler checks for
     * null, so taps do nothing without a listener.
     */
    private TrendsPhotoClickListener listener;

    public TrendsPhotoAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Left null only for a view type outside 0 to 3, which getItemViewType never returns, so
        // each call inflates one of the four layouts.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ONE) {
            // Inflated with attachToRoot false so the RecyclerView adds the view itself while the
            // parent still supplies the layout params.
            View view = layoutInflater.inflate(R.layout.one_photo, viewGroup, false);
            holder = new OnePhotoHolder(view);
        } else if (viewType == TYPE_TWO) {
            View view = layoutInflater.inflate(R.layout.two_photo, viewGroup, false);
            holder = new TwoPhotoHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = layoutInflater.inflate(R.layout.three_photo, viewGroup, false);
            holder = new ThreePhotoHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = layoutInflater.inflate(R.layout.type_video_view, viewGroup, false);
            holder = new VideoHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof OnePhotoHolder) {
            Log.e("zlg", "一张类型");
            // The payload is cast unchecked to a list of image paths; a payload of another type
            // fails here with ClassCastException, and the same list is captured by the click
            // handler below.
            final List<String> path = (List<String>) dataList.get(0).getT();
            // The placeholder shows while loading and the error drawable shows if loading fails;
            // both are the same default background.
            Glide.with(context).load(path.get(0))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((OnePhotoHolder) viewHolder).iv_one);
            ((OnePhotoHolder) viewHolder).iv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 tells the listener the single image was tapped, along with the full
                    // path list.
                    if (listener != null)
                        listener.onTrendsPhotoClick(0, path);
                }
            });
        }
        if (viewHolder instanceof TwoPhotoHolder) {
            Log.e("zlg", "两张类型");
            // Needs at least two paths, since indexes 0 and 1 are both loaded below.
            final List<String> path = (List<String>) dataList.get(0).getT();
            Glide.with(context).load(path.get(0))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((TwoPhotoHolder) viewHolder).iv_two_first);
            Glide.with(context).load(path.get(1))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((TwoPhotoHolder) viewHolder).iv_two_second);

            ((TwoPhotoHolder) viewHolder).iv_two_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onTrendsPhotoClick(0, path);
                }
            });
            ((TwoPhotoHolder) viewHolder).iv_two_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each image passes its own index, so the listener can open the list at the
                    // tapped photo.
                    if (listener != null)
                        listener.onTrendsPhotoClick(1, path);
                }
            });

        }
        if (viewHolder instanceof ThreePhotoHolder) {
            Log.e("zlg", "三张以上类型");
            final List<String> path = (List<String>) dataList.get(0).getT();
            // The count badge shows only above three photos, since three are already visible: with
            // 5 paths it shows the total 5, and with exactly 3 both badge views are hidden. Both
            // branches set visibility because holders are reused across rows.
            if (path.size() <= 3) {
                ((ThreePhotoHolder) viewHolder).rl_photo_num.setVisibility(View.GONE);
                ((ThreePhotoHolder) viewHolder).tv_photo_num.setVisibility(View.GONE);
            } else {
                ((ThreePhotoHolder) viewHolder).rl_photo_num.setVisibility(View.VISIBLE);
                ((ThreePhotoHolder) viewHolder).tv_photo_num.setVisibility(View.VISIBLE);
                ((ThreePhotoHolder) viewHolder).tv_photo_num.setText("共" + path.size() + "张");
            }
            // Needs at least three paths for indexes 0 to 2; any further paths are only counted in
            // the badge, not shown.
            Glide.with(context).load(path.get(0))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((ThreePhotoHolder) viewHolder).iv_three_first);
            Glide.with(context).load(path.get(1))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((ThreePhotoHolder) viewHolder).iv_three_second);
            Glide.with(context).load(path.get(2))
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into(((ThreePhotoHolder) viewHolder).iv_three_third);

            ((ThreePhotoHolder) viewHolder).iv_three_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onTrendsPhotoClick(0, path);
                }
            });
            ((ThreePhotoHolder) viewHolder).iv_three_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onTrendsPhotoClick(1, path);
                }
            });
            ((ThreePhotoHolder) viewHolder).iv_three_third.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onTrendsPhotoClick(2, path);
                }
            });
        }

        if (viewHolder instanceof VideoHolder) {
            // Here the payload is a single video URL string, read from the item at this position.
            final String videoUrl = (String) dataList.get(position).getT();
            // Appends an image-processing query to the URL so the video host returns a JPEG still
            // frame to show as the thumbnail instead of the video file; no placeholder or error
            // drawable is set for it.
            Glide.with(context).load(videoUrl + "?x-oss-process=video/snapshot,t_2000,f_jpg,w_800,h_600,m_fast").into(((VideoHolder) viewHolder).iv_type_video);
            ((VideoHolder) viewHolder).iv_type_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onTrendsVideoClick(position, videoUrl);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Chained conditionals map data type 0, 1, 2 and 3 to TYPE_ONE, TYPE_TWO, TYPE_THREE and
        // TYPE_VIDEO; any other value, say 7, falls back to TYPE_ONE and gets the one-photo
        // layout.
        type = dataList.get(position).getDataType() == 0 ? TYPE_ONE : 1 == dataList.get(position).getDataType() ? TYPE_TWO : 2 == dataList.get(position).getDataType() ? TYPE_THREE : 3 == dataList.get(position).getDataType() ? TYPE_VIDEO : TYPE_ONE;
        return type;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Null becomes an empty list, so getItemCount never dereferences null. A non-null list is kept
     * as is, not copied, and notifyDataSetChanged rebinds every row.
     */
    public void setDataList(List<RecycleViewItemData> dataList) {
        this.dataList = dataList == null ? new ArrayList<RecycleViewItemData>() : dataList;
        notifyDataSetChanged();
    }

    class OnePhotoHolder extends RecyclerView.ViewHolder {

        ImageView iv_one;

        public OnePhotoHolder(View itemView) {
            super(itemView);
            iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
        }
    }

    class TwoPhotoHolder extends RecyclerView.ViewHolder {

        ImageView iv_two_first, iv_two_second;

        public TwoPhotoHolder(View itemView) {
            super(itemView);
            iv_two_first = (ImageView) itemView.findViewById(R.id.iv_two_first);
            iv_two_second = (ImageView) itemView.findViewById(R.id.iv_two_second);
        }
    }

    class ThreePhotoHolder extends RecyclerView.ViewHolder {

        ImageView iv_three_first, iv_three_second, iv_three_third;
        TextView tv_photo_num;
        RelativeLayout rl_photo_num;

        public ThreePhotoHolder(View itemView) {
            super(itemView);
            iv_three_first = (ImageView) itemView.findViewById(R.id.iv_three_first);
            iv_three_second = (ImageView) itemView.findViewById(R.id.iv_three_second);
            iv_three_third = (ImageView) itemView.findViewById(R.id.iv_three_third);
            tv_photo_num = (TextView) itemView.findViewById(R.id.tv_photo_num);
            rl_photo_num = (RelativeLayout) itemView.findViewById(R.id.rl_photo_num);
            // Sets the badge background's alpha to 120 out of 255 so the photo behind shows
            // through; this is done once per holder, not on every bind.
            rl_photo_num.getBackground().setAlpha(120);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        ImageView iv_type_video;

        public VideoHolder(View itemView) {
            super(itemView);
            iv_type_video = (ImageView) itemView.findViewById(R.id.iv_type_video);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnTrendsPhotoClickListener(TrendsPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for taps: photos report the tapped index into the path list, and videos report the
     * adapter position and URL.
     */
    public interface TrendsPhotoClickListener {
        void onTrendsPhotoClick(int index, List<String> path);

        void onTrendsVideoClick( int position,String url);
    }
}
