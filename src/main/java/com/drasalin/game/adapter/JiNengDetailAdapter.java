/*
 * Drives a skill-detail list whose row kind comes from each RecycleViewItemData's data type. Type
 * 0 is a header with banner, avatar, status, voice, tags, description and price; 1 is a flow of
 * comment-tab names; 2 is a nested comment list; 3 is a see-all footer. The caller sets rows with
 * setDataList, and separately sets the comment list and the CaAndAccompanyBean that the tab and
 * footer rows read; each setter redraws every row. Clicks are not handled here but forwarded to
 * one optional OnItemClickListener, so each handler checks it for null first.
 */
package com.drasalin.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CommentBean;
import com.drasalin.game.bean.RecycleViewItemData;
import com.drasalin.game.bean.TabCommentBean;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.view.MZBannerView;
import com.nex3z.flowlayout.FlowLayout;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JiNengDetailAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; their values
     * equal the data types 0 to 3 carried by each RecycleViewItemData.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT_TOP_TAG = 1;
    private static final int TYPE_COMMENT = 2;
    private static final int TYPE_MORE_COMMENT = 3;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Row descriptors; setDataList stores the caller's list itself in this field.
     */
    private List<RecycleViewItemData> dataList = new ArrayList<>();
    /**
     * Comments given to each nested CommentAdapter; kept non-null because setCommentList turns
     * null into an empty list.
     */
    private List<CommentBean> list = new ArrayList<>();
    /**
     * Source of the comment tabs and of the bean passed to onMoreCommentClick; kept non-null by
     * setCaAndAccompanyBean.
     */
    private CaAndAccompanyBean caAndAccompanyBeant = new CaAndAccompanyBean();
    /**
     * Optional receiver of every click event; it may stay null.
     */
    private OnItemClickListener listener;


    public JiNengDetailAdapter(Context mContext) {
        this.context = mContext;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A view type outside 0 to 3 would leave holder null, but getItemViewType only ever
        // returns these four values.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (i == TYPE_HEADER) {
            view = layoutInflater.inflate(R.layout.jineng_detail_header, viewGroup, false);
            holder = new JiNengDetailHeaderHolder(view);
        } else if (i == TYPE_COMMENT_TOP_TAG) {
            view = layoutInflater.inflate(R.layout.jineng_detail_top_tag, viewGroup, false);
            holder = new JiNengDetailTopTagHolder(view);
        } else if (i == TYPE_COMMENT) {
            view = layoutInflater.inflate(R.layout.jineng_detail_comment, viewGroup, false);
            holder = new JiNengDetailCommentHolder(view);
        } else if (i == TYPE_MORE_COMMENT) {
            view = layoutInflater.inflate(R.layout.more_comment, viewGroup, false);
            holder = new MoreCommentHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JiNengDetailHeaderHolder) {
            // Header rows carry a list of CaAndAccompanyBean as their payload; the unchecked cast
            // relies on the caller storing that type for data type 0.
            final List<CaAndAccompanyBean> data = (List<CaAndAccompanyBean>) dataList.get(position).getT();
            if (data != null && data.size() > 0) {
                // The banner gets new pages only when the image list has entries.
                if (data.get(position).getImg_urls() != null && data.get(position).getImg_urls().size() > 0) {
                    ((JiNengDetailHeaderHolder) holder).mzbanner_jineng_detail_adv.setPages(data.get(position).getImg_urls(), new MZHolderCreator() {
                        @Override
                        public MZViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                }
                ((JiNengDetailHeaderHolder) holder).mzbanner_jineng_detail_adv.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                    @Override
                    public void onPageClick(View view, int page) {
                        if (listener != null) {
                            listener.onBannarClick(page, data.get(position).getImg_urls());
                        }
                    }
                });

                // The avatar is loaded with Glide using a circle crop and the item view's context.
                Glide.with(holder.itemView.getContext()).load(data.get(position).getHead_url()).apply(new RequestOptions().circleCrop()).into(((JiNengDetailHeaderHolder) holder).iv_jineng_detail_headphoto);
                ((JiNengDetailHeaderHolder) holder).iv_jineng_detail_headphoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onHeadClick(data.get(position));
                        }
                    }
                });

                ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_at_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAtListClick(data.get(position));
                        }
                    }
                });

                // The level text is shown only when it is not empty; otherwise the view is set to
                // GONE so it takes no space.
                if (!TextUtils.isEmpty(data.get(position).getTechLevel().getTech_level())) {
                    ((JiNengDetailHeaderHolder) holder).tv_ineng_detail_level.setVisibility(View.VISIBLE);
                    ((JiNengDetailHeaderHolder) holder).tv_ineng_detail_level.setText(data.get(position).getTechLevel().getTech_level());
                } else {
                    ((JiNengDetailHeaderHolder) holder).tv_ineng_detail_level.setVisibility(View.GONE);
                }

                // Order status 0 shows the can-take-orders text on an amber background; any other
                // value shows the in-service text on grey.
                if (data.get(position).getOrder_status() == 0) {
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_header_status.setBackgroundColor(Color.parseColor("#E8AF00"));
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_header_status.setText("可接单");
                } else {
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_header_status.setBackgroundColor(Color.parseColor("#AAAAAA"));
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_header_status.setText("服务中");
                }

                ((JiNengDetailHeaderHolder) holder).ll_jineng_detail_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The voice length is stored as a string and parsed here at click
                            // time. A value that is not a number makes parseInt throw
                            // NumberFormatException. The duration TextView is handed to the
                            // listener along with the URL and length.
                            listener.onYuYinClick(data.get(position).getVoice_url(),
                                    Integer.parseInt(data.get(position).getVoice_mits()),
                                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_play_voice_time);
                        }
                    }
                });

                // The duration label is set only for a positive length, e.g. voice_mits "15" shows
                // as 15 ″. For zero, the label keeps whatever text it had.
                if (Integer.parseInt(data.get(position).getVoice_mits()) > 0) {
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_play_voice_time.setText(data.get(position).getVoice_mits() + " ″");
                }

                // Tag chips are rebuilt on each bind. removeAllViews clears chips left from a
                // recycled holder, then one flowlayout_jineng_tag view is inflated per label.
                if (data.get(position).getGamelables() != null && data.get(position).getGamelables().size() > 0) {
                    ((JiNengDetailHeaderHolder) holder).fl_jineng_tag.setVisibility(View.VISIBLE);
                    ((JiNengDetailHeaderHolder) holder).fl_jineng_tag.removeAllViews();
                    for (int i = 0; i < data.get(position).getGamelables().size(); i++) {
                        // A throwaway LinearLayout supplies layout params for inflation;
                        // attachToRoot is false, so the chip is added only by the addView below.
                        View fView = LayoutInflater.from(context).inflate(R.layout.flowlayout_jineng_tag, new LinearLayout(context), false);
                        TextView tv_flow_item = fView.findViewById(R.id.tv_flow_item);
                        tv_flow_item.setText(data.get(position).getGamelables().get(i).getLable().getLable_name());
                        ((JiNengDetailHeaderHolder) holder).fl_jineng_tag.addView(fView);
                    }
                } else {
                    ((JiNengDetailHeaderHolder) holder).fl_jineng_tag.setVisibility(View.GONE);
                }

                ((JiNengDetailHeaderHolder) holder).tv_jineng_jianjie.setText(HttpManager.utf8ToString(data.get(position).getTech_desc()));
                ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_rec_count.setText("接单" + data.get(position).getRec_count() + "次");
                ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_fee.setText(data.get(position).getFee() + "币" + "/" + data.get(position).getUnit());
                // With no region the tech line is just the tech name. Otherwise the name and
                // region are joined by a hyphen, e.g. name A and region B give A-B.
                String techRegional = data.get(position).getTechRegional().getTech_regional();
                if (TextUtils.isEmpty(techRegional)) {
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_tech.setText(data.get(position).getTechnology().getTech_name());
                } else {
                    ((JiNengDetailHeaderHolder) holder).tv_jineng_detail_tech.setText(data.get(position).getTechnology().getTech_name() + "-" + techRegional);
                }
            }
        }
        // The tab row likewise clears its flow layout, then refills it with one
        // flowlayout_textview chip per TabCommentBean of the current CaAndAccompanyBean.
        if (holder instanceof JiNengDetailTopTagHolder) {
            ((JiNengDetailTopTagHolder) holder).fl_comments.removeAllViews();
            for (TabCommentBean flow : caAndAccompanyBeant.getTab_comment_list()) {
                View fView = LayoutInflater.from(context).inflate(R.layout.flowlayout_textview, new LinearLayout(context), false);
                TextView tv_flow_item = fView.findViewById(R.id.tv_flow_item);
                tv_flow_item.setText(flow.getTab_name());
                ((JiNengDetailTopTagHolder) holder).fl_comments.addView(fView);
            }
        }
        if (holder instanceof JiNengDetailCommentHolder) {
            // A new CommentAdapter over the shared comment list is created on every bind. The
            // notifyDataSetChanged in setCommentList therefore reaches the nested list by
            // rebinding this row.
            CommentAdapter adapter = new CommentAdapter(list);
            ((JiNengDetailCommentHolder) holder).rv_jineng_comment.setAdapter(adapter);
        }
        if (holder instanceof MoreCommentHolder) {
            ((MoreCommentHolder) holder).tv_footer_skill_detail_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the CaAndAccompanyBean held at click time, which may have been
                        // replaced since the row was bound.
                        listener.onMoreCommentClick(caAndAccompanyBeant);
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Maps data types 0, 1, 2 and 3 to the matching row kinds and any other value to
        // TYPE_HEADER, e.g. data type 7 is drawn as a header.
        return dataList.get(position).getDataType() == 0 ? TYPE_HEADER : 1 == dataList.get(position).getDataType() ? TYPE_COMMENT_TOP_TAG : 2 == dataList.get(position).getDataType() ? TYPE_COMMENT : 3 == dataList.get(position).getDataType() ? TYPE_MORE_COMMENT : TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Replaces the row descriptors and redraws every row.
     */
    public void setDataList(List<RecycleViewItemData> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Page factory for MZBannerView. createView inflates one page and keeps its ImageView; onBind
     * loads the page's URL string into that ImageView with Glide, so onBind relies on createView
     * having run first on the same instance.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.iv_banner_item_picture);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).into(mImageView);
        }
    }

    class JiNengDetailHeaderHolder extends RecyclerView.ViewHolder {
        MZBannerView mzbanner_jineng_detail_adv;
        ImageView iv_jineng_detail_headphoto;
        FlowLayout fl_jineng_tag;
        TextView tv_jineng_detail_rec_count;
        TextView tv_ineng_detail_level;
        TextView tv_jineng_detail_play_voice_time;
        TextView tv_jineng_detail_tech;
        TextView tv_jineng_detail_fee;
        TextView tv_jineng_detail_header_status;
        TextView tv_jineng_detail_at_list;
        TextView tv_jineng_jianjie;
        LinearLayout ll_jineng_detail_play;

        public JiNengDetailHeaderHolder(View itemView) {
            super(itemView);
            mzbanner_jineng_detail_adv = itemView.findViewById(R.id.mzbanner_jineng_detail_adv);
            iv_jineng_detail_headphoto = itemView.findViewById(R.id.iv_jineng_detail_headphoto);
            fl_jineng_tag = itemView.findViewById(R.id.fl_jineng_tag);
            tv_jineng_detail_rec_count = itemView.findViewById(R.id.tv_jineng_detail_rec_count);
            tv_ineng_detail_level = itemView.findViewById(R.id.tv_ineng_detail_level);
            tv_jineng_detail_play_voice_time = itemView.findViewById(R.id.tv_jineng_detail_play_voice_time);
            tv_jineng_detail_tech = itemView.findViewById(R.id.tv_jineng_detail_tech);
            tv_jineng_detail_fee = itemView.findViewById(R.id.tv_jineng_detail_fee);
            tv_jineng_detail_header_status = itemView.findViewById(R.id.tv_jineng_detail_header_status);
            tv_jineng_detail_at_list = itemView.findViewById(R.id.tv_jineng_detail_at_list);
            tv_jineng_jianjie = itemView.findViewById(R.id.tv_jineng_jianjie);
            ll_jineng_detail_play = itemView.findViewById(R.id.ll_jineng_detail_play);
        }
    }

    class JiNengDetailTopTagHolder extends RecyclerView.ViewHolder {
        FlowLayout fl_comments;

        public JiNengDetailTopTagHolder(View itemView) {
            super(itemView);
            fl_comments = itemView.findViewById(R.id.fl_comments);
        }
    }

    class JiNengDetailCommentHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_jineng_comment;

        public JiNengDetailCommentHolder(View itemView) {
            super(itemView);
            rv_jineng_comment = itemView.findViewById(R.id.rv_jineng_comment);
            // Each comment holder gets its own vertical LinearLayoutManager once, when it is
            // created, so binding only swaps the adapter.
            rv_jineng_comment.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    class MoreCommentHolder extends RecyclerView.ViewHolder {
        TextView tv_footer_skill_detail_see_all;

        public MoreCommentHolder(View itemView) {
            super(itemView);
            tv_footer_skill_detail_see_all = itemView.findViewById(R.id.tv_footer_skill_detail_see_all);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCommentList(List<CommentBean> list) {
        // A null list becomes an empty one, so the nested adapter always receives a list.
        this.list = (list == null ? new ArrayList<CommentBean>() : list);
        notifyDataSetChanged();
    }

    public void setCaAndAccompanyBean(CaAndAccompanyBean bean) {
        // A null bean becomes an empty CaAndAccompanyBean, so the tab and footer rows always have
        // an object to read.
        this.caAndAccompanyBeant = (bean == null ? new CaAndAccompanyBean() : bean);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for header, banner and footer clicks. onYuYinClick receives the voice URL, its
     * parsed length and the duration TextView; onBannarClick receives the page index and the
     * header's image URL list.
     */
    public interface OnItemClickListener {
        void onHeadClick(CaAndAccompanyBean bean);

        void onMoreCommentClick(CaAndAccompanyBean data);

        void onAtListClick(CaAndAccompanyBean data);

        void onYuYinClick(String url, int mlt, View v);

        void onBannarClick(int position, List<String> b);

    }
}
