package com.pelbelia.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.LifeCycleListener;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.common.utils.ScreenDimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the version-B screens: sets the layout of getLayoutId(), then calls main(). View
 * holders can follow its lifecycle through addLifeCycleListener.
 */
public abstract class AbsActivity extends AppCompatActivity {

    protected String mTag;
    protected Context mContext;
    protected List<LifeCycleListener> mLifeCycleListeners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAppContext.init(this);
        mTag = this.getClass().getSimpleName();
        mContext = this;
        mLifeCycleListeners = new ArrayList<>();
        setContentView(getLayoutId());
        bindBack();
        main(savedInstanceState);
        for (LifeCycleListener listener : copyListeners()) {
            listener.onCreate();
        }
    }

    protected abstract int getLayoutId();

    /**
     * The layout's back button (@id/btn_back) goes to the screen's own onClick when the screen is
     * a click listener (it may set its own listener in main() too), else it goes back.
     */
    private void bindBack() {
        View back = findViewById(R.id.btn_back);
        if (back != null) {
            back.setOnClickListener(this instanceof View.OnClickListener ? (View.OnClickListener) this
                    : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Shows the title in the layout's title bar (@id/titleView) when it has one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View titleView = findViewById(R.id.titleView);
        if (titleView instanceof TextView) {
            ((TextView) titleView).setText(title);
        }
    }

    protected void main(Bundle savedInstanceState) {
        main();
    }

    protected void main() {

    }

    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    /**
     * Draws the content under a transparent status bar and pads the given top bar by the status
     * bar height, so that its content stays below the bar.
     */
    public void setStatusBar(View topView) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (topView != null) {
            int statusBarHeight = ScreenDimenUtil.getInstance().getStatusBarHeight();
            topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + statusBarHeight,
                    topView.getPaddingRight(), topView.getPaddingBottom());
            if (topView.getLayoutParams() != null && topView.getLayoutParams().height > 0) {
                topView.getLayoutParams().height += statusBarHeight;   // a title row of fixed height keeps its room
            }
        }
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        if (mLifeCycleListeners != null && listener != null && !mLifeCycleListeners.contains(listener)) {
            mLifeCycleListeners.add(listener);
        }
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners.remove(listener);
        }
    }

    /**
     * Listeners may remove themselves while being told, so a copy is walked.
     */
    private List<LifeCycleListener> copyListeners() {
        return mLifeCycleListeners == null ? new ArrayList<LifeCycleListener>() : new ArrayList<>(mLifeCycleListeners);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onReStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : copyListeners()) {
            listener.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        for (LifeCycleListener listener : copyListeners()) {
            listener.onDestroy();
        }
        if (mLifeCycleListeners != null) {
            mLifeCycleListeners.clear();
        }
        super.onDestroy();
    }
}
