package com.pelbelia.trends.listener;

import android.view.View;

import com.pelbelia.trends.bean.TrendsCommentBean;
import com.pelbelia.trends.bean.TrendsCommentReplyBean;

/**
 * Each callback gets the clicked view and the list position. The reply callbacks identify the
 * reply differently from the comment callbacks.
 */
public interface OnTrendsCommentListener {
    void onClickLike(View v, int position, TrendsCommentBean bean);

    void onClickContent(View v, int position, TrendsCommentBean bean);

    void onClickNickName(View v, int position, TrendsCommentBean bean);

    void onClickCover(View v, int position, TrendsCommentBean bean);

    /**
     * Unlike the other callbacks, this one passes the tapped nickname's user id instead of a bean.
     */
    void onClickReplyNickName(View v, int position, int uid);

    void onClickReplyContent(View v, int position, TrendsCommentReplyBean bean);

    void onClickMore(View v, int position, TrendsCommentBean bean);

}
