/*
 * Binds the full result list of a single search category, chosen by the title set through
 * setTitleAndKeyword rather than by each bean. Every row takes the same branch of the switch on
 * title. Nick name and content are built by KeywordUtil.matcherSearchTitle with colour #ED6C9E and
 * the stored keyword. The avatar loads through Glide as a circle, and a tap on the row reaches the
 * listener method for that category. Only the row flagged isFirst shows the header, which displays
 * the title.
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

public class SearchMoreAdapter extends BaseQuickAdapter<SearchContentBean> {

    /**
     * Null until setOnSearchMoreClickListener is called; each tap checks for null, so taps before
     * then do nothing.
     */
    private SearchMoreClickListener listener;

    /**
     * Shared by all rows: both the header text and the switch in convert read it.
     */
    private String title;
    private String keyword;

    public SearchMoreAdapter(List<SearchContentBean> data) {
        super(R.layout.adapter_item_search_more, data);
    }

    /**
     * setTitleAndKeyword must run before any row binds, since switching on a null title throws
     * NullPointerException. A title outside the three cases leaves the row's text, avatar and
     * click listener untouched.
     */
    @Override
    protected void convert(BaseViewHolder holder, SearchContentBean bean) {
        //标题数据加载
        if (bean.isFirst()) {
            holder.getView(R.id.ll_search_more_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_search_more_title, title);
        } else {
            // Hiding in the else branch matters because row views are reused and may still show
            // the header from a first-row bind.
            holder.getView(R.id.ll_search_more_title).setVisibility(View.GONE);
        }
        //数据加载
        switch (title) {
            case "技能": //技能
                if (!TextUtils.isEmpty(bean.getNick_name())) {
                    holder.setText(R.id.tv_adapter_search_more_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                            bean.getNick_name(), keyword));
                }
                //头像
                if (!TextUtils.isEmpty(bean.getHead_url())) {
                    Glide.with(mContext)
                            .load(bean.getHead_url())
                            .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                            .into((ImageView) holder.getView(R.id.civ_adapter_search_more_photo));
                }
                //内容
                if (!TextUtils.isEmpty(bean.getTech_name())) {
                    holder.setText(R.id.tv_adapter_search_more_content, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                            bean.getTech_name(), keyword));
                }
                //子条目点击
                holder.getView(R.id.ll_adapter_search_more_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //子条目点击
                        if (listener != null) {
                            listener.onPubTecherClick(bean);
                        }
                    }
                });
                break;
            // User rows load nick name and avatar like the others but have no content text. The
            // content view is cleared to drop text left from the view's previous row.
            case "用户": //用户
                if (!TextUtils.isEmpty(bean.getNick_name())) {
                    holder.setText(R.id.tv_adapter_search_more_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                            bean.getNick_name(), keyword));
                }
                //头像
                if (!TextUtils.isEmpty(bean.getHead_url())) {
                    Glide.with(mContext)
                            .load(bean.getHead_url())
                            .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                            .into((ImageView) holder.getView(R.id.civ_adapter_search_more_photo));
                }
                //内容
                holder.setText(R.id.tv_adapter_search_more_content, "");
                //子条目点击
                holder.getView(R.id.ll_adapter_search_more_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //子条目点击
                        if (listener != null) {
                            listener.onUserClick(bean);
                        }
                    }
                });
                break;
            // Post rows use getDynamic_content() for the content line in place of getTech_name().
            case "动态": //动态
                if (!TextUtils.isEmpty(bean.getNick_name())) {
                    holder.setText(R.id.tv_adapter_search_more_nick, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                            bean.getNick_name(), keyword));
                }
                //头像
                if (!TextUtils.isEmpty(bean.getHead_url())) {
                    Glide.with(mContext)
                            .load(bean.getHead_url())
                            .apply(new RequestOptions().circleCrop().error(R.drawable.icon_me_headphoto))
                            .into((ImageView) holder.getView(R.id.civ_adapter_search_more_photo));
                }
                //内容
                if (!TextUtils.isEmpty(bean.getDynamic_content())) {
                    holder.setText(R.id.tv_adapter_search_more_content, KeywordUtil.matcherSearchTitle(Color.parseColor("#ED6C9E"),
                            bean.getDynamic_content(), keyword));
                }
                //子条目点击
                holder.getView(R.id.ll_adapter_search_more_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //子条目点击
                        if (listener != null) {
                            listener.onDynamicsClick(bean);
                        }
                    }
                });
                break;
        }

    }

    public void setOnSearchMoreClickListener(SearchMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Setting both values and then refreshing rebinds every row, so the header text and the branch
     * taken change to the new category. Every field is also recomputed with the new keyword.
     */
    public void setTitleAndKeyword(String title, String keyword) {
        this.title = title;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * 搜索页面内部条目点击接口
     */
    public interface SearchMoreClickListener {
        void onUserClick(SearchContentBean bean);                   //用户点击

        void onPubTecherClick(SearchContentBean bean);               //技能点击

        void onDynamicsClick(SearchContentBean bean);               //动态点击
    }

}
