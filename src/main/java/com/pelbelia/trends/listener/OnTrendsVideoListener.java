/*
 * Reports a tap on a post's video with its position and bean.
 */
package com.pelbelia.trends.listener;

import android.view.View;

import com.pelbelia.trends.bean.TrendsBean;

/**
 * 视频播放点击事件
 */
public interface OnTrendsVideoListener {
    void onVideoClick(View v, int position, TrendsBean bean);
}
