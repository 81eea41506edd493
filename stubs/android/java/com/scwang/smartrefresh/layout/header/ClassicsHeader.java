// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-down header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Title srl_classics_title tells the pull state; srl_classics_update tells when it last refreshed. */
public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        show("下拉可以刷新", false);
        // The "last update" time starts at the moment of construction here, whereas
        // SmartRefreshLayout's ClassicsHeader restores the last saved refresh time from
        // SharedPreferences.
        update.setText("上次更新 " + timeFormat.format(new Date()));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                show("释放立即刷新", false);
                break;
            case Refreshing:
                show("正在刷新...", true);
                break;
            case RefreshFinish:
                show("刷新完成", false);
                update.setText("上次更新 " + timeFormat.format(new Date()));
                break;
            default:
                show("下拉可以刷新", false);
                break;
        }
    }
}
