/*
 * Callbacks a feed item fires for its buttons; each passes the tapped view, the item's position
 * and its TrendsBean.
 */
package com.pelbelia.trends.listener;

import android.view.View;

import com.pelbelia.trends.bean.TrendsBean;

/**
 * 动态点击事件
 */
public interface OnTrendsItemListener {
    void onClickFocus(View v, int position, TrendsBean bean);

    void onClickCover(View v, int position, TrendsBean bean);

    void onClickLike(View v, int position, TrendsBean bean);

    void onClickComment(View v, int position, TrendsBean bean);

    void onClickShare(View v, int position, TrendsBean bean);

    void onClickMore(View v, int position, TrendsBean bean);
}
