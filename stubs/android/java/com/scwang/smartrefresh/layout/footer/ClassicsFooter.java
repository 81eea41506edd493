// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-up footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/** Title srl_classics_title tells the load state, or that there is no more data. */
public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, false);
        show("上拉加载更多", false);
    }

    /** Size of the spinner, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        // Only the spinner is resized here, whereas the library's classic footer also has an arrow
        // image and resizes both.
        ViewGroup.LayoutParams params = progress.getLayoutParams();
        params.width = params.height = dp(size);
        progress.setLayoutParams(params);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (this.noMoreData == noMoreData) {
            return false;
        }
        this.noMoreData = noMoreData;
        onStateChanged(null, RefreshState.None, RefreshState.None);
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            show("没有更多数据了", false);
            return;
        }
        switch (newState) {
            case ReleaseToLoad:
                show("释放立即加载", false);
                break;
            case Loading:
                show("正在加载...", true);
                break;
            case LoadFinish:
                show("加载完成", false);
                break;
            default:
                show("上拉加载更多", false);
                break;
        }
    }
}
