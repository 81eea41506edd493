/*
 * Binds grouped search results, where each SearchContentBean carries a category name from
 * getTechBean().getTech_name() that decides how the row is filled and which listener method a tap
 * reaches. Rows flagged isFirst show a group header with that category name. Rows flagged isLast
 * show a "more" link that reports to onSearchMore. Text fields are built by
 * KeywordUtil.matcherSearchTitle from the colour #ED6C9E and the keyword stored by setKeyword.
 * Avatars load through Glide as circles, with icon_me_headphoto on error.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SearchContentBean;
import com.drasalin.game.utils.KeywordUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchContentBean> {

    private SearchClickListener listener;

    /**
     * Search text passed to KeywordUtil.matcherSearchTitle for every bound field; it stays null
     * until setKeyword is called.
     */
    private String keyword;

    public SearchAdapter(List<SearchContentBean> data) {
        super(R.layout.adapter_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchContentBean searchBean) {
        //标题数据加载
        if (searchBean.isFirst()) {
            holder.getView(R.id.ll_search_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_search_title, searchBean.getTechBean().getTech_name());
        } else {
            holder.getView(R.id.ll_search_title).setVisibility(View.GONE);
        }
        if (searchBean.isLast()) {
            holder.getView(R.id.tv_search_more).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_search_more).setVisibility(View.GONE);
        }
        //数据加载
        if (searchBean.getTechBean() != null && !TextUtils.isEmpty(searchBean.getTechBean().getTech_name())) {
            switch (searchBean.getTechBean().getTech_name()) {
                case "技能"://技能
                    if (!TextUtils.isEmpty(searchBean.getNick_name()))
                        holder.setText(R.id.tv_adapter_search_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"), searchBean.getNick_name(), keyword));
                    if (!TextUtils.isEmpty(searchBean.getHead_url()))
                        Glide.with(mContext)
                                .load(searchBean.getHead_url())
                                .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                                .into((ImageView) holder.getView(R.id.civ_adapter_search_photo));
                    if (!TextUtils.isEmpty(searchBean.getTech_name()))
                        holder.setText(R.id.tv_adapter_search_content, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                                searchBean.getTech_name(), keyword));
                    break;
                case "用户"://用户
                    if (!TextUtils.isEmpty(searchBean.getNick_name()))
                        holder.setText(R.id.tv_adapter_search_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"), searchBean.getNick_name(), keyword));
                    if (!TextUtils.isEmpty(searchBean.getHead_url()))
                        Glide.with(mContext)
                                .load(searchBean.getHead_url())
                                .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                                .into((ImageView) holder.getView(R.id.civ_adapter_search_photo));
                    // User rows have no content line, so it is cleared explicitly instead of
                    // keeping text from the view's previous row.
                    holder.setText(R.id.tv_adapter_search_content, "");
                    break;
                case "动态"://动态
                    if (!TextUtils.isEmpty(searchBean.getNick_name()))
                        holder.setText(R.id.tv_adapter_search_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"), searchBean.getNick_name(), keyword));
                    if (!TextUtils.isEmpty(searchBean.getHead_url()))
                        Glide.with(mContext)
                                .load(searchBean.getHead_url())
                                .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                                .into((ImageView) holder.getView(R.id.civ_adapter_search_photo));
                    if (!TextUtils.isEmpty(searchBean.getDynamic_content()))
                        holder.setText(R.id.tv_adapter_search_content, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"), searchBean.getDynamic_content(), keyword));
                    break;
            }
        }
        //子条目点击
        holder.getView(R.id.ll_adapter_search_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //子条目点击
                if (listener != null && searchBean != null) {
                    // A tap needs getTechBean() and its name to be non-null. A category outside
                    // the three cases fires no callback.
                    switch (searchBean.getTechBean().getTech_name()) {
                        case "用户": //用户
                            listener.onUserClick(searchBean);
                            break;
                        case "技能": //技能
                            listener.onPubTecherClick(searchBean);
                            break;
                        case "动态": //动态
                            listener.onDynamicsClick(searchBean);
                            break;
                    }
                }
            }
        });
        //查看更多
        holder.getView(R.id.tv_search_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多
                if (listener != null) {
                    // Reports this row's bean, whose getTechBean() holds the category of the group
                    // the link ends.
                    listener.onSearchMore(searchBean);
                }
            }
        });
    }

    public void setOnSearchClickListener(SearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinding every row lets each visible field be rebuilt with the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * 搜索页面内部条目点击接口
     */
    public interface SearchClickListener {
        void onUserClick(SearchContentBean bean);                   //用户点击

        void onPubTecherClick(SearchContentBean bean);               //技能点击

        void onDynamicsClick(SearchContentBean bean);               //动态点击

        void onSearchMore(SearchContentBean bean);                  //查看更多
    }

}
