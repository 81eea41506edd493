/*
 * Reports a tap on one picture of a post, with that picture's index and thumb.
 */
package com.pelbelia.trends.listener;

import android.view.View;

import com.pelbelia.trends.bean.TrendsBean;

/**
 * 动态图片点击事件
 */
public interface OnTrendsPictureListener {
    void onClickPicture(View v, int position, TrendsBean bean, int index, String thumb);
}
