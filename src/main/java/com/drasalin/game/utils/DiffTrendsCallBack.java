/*
 * DiffUtil callback over two NewTrendsBean lists: items match by seqid, and a matched item's
 * contents count as unchanged when its like and comment counts are equal.
 */
package com.drasalin.game.utils;

import android.support.v7.util.DiffUtil;

import com.drasalin.game.bean.NewTrendsBean;

import java.util.ArrayList;
import java.util.List;

public class DiffTrendsCallBack extends DiffUtil.Callback {
    /**
     * The constructor replaces these initial lists with the caller's lists, which are kept by
     * reference.
     */
    private List<NewTrendsBean> olds = new ArrayList<>();
    private List<NewTrendsBean> news = new ArrayList<>();

    public DiffTrendsCallBack(List<NewTrendsBean> olds, List<NewTrendsBean> news) {
        this.olds = olds;
        this.news = news;
    }

    //判断旧数据的长度
    @Override
    public int getOldListSize() {
        return olds.size();
    }

    //判断新数据的长度
    @Override
    public int getNewListSize() {
        return news.size();
    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is decided only by seqid, so the same seqid at different positions is treated
        // as a moved item.
        return olds.get(oldItemPosition).getSeqid() == news.get(newItemPosition).getSeqid();
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only the sizes are compared, so a change that keeps both counts, such as edited comment
        // text, is reported as unchanged and not rebound.
        if (olds.get(oldItemPosition).getDynamicLike().size() == news.get(newItemPosition).getDynamicLike().size() &&
                olds.get(oldItemPosition).getDynamicComment().size() == news.get(newItemPosition).getDynamicComment().size()) {
            return true;
        }
        return false;
    }
}
