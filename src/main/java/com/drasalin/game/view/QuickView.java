/*
 * A draggable floating view that shows a QuickProgress spinner and a countdown label, and opens
 * QuickAtListWaitActivity for its order when tapped. start() stores the order number and start
 * time, runs the spinner and countdown, and shows the view. release() stops both and clears the
 * view.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.activity.QuickAtListWaitActivity;
import com.xuexiang.xfloatview.XFloatView;

public class QuickView extends XFloatView {
    private QuickProgress progress;
    private TextView tv_quick_time;

    private Context context;
    private long time;
    private String out_trade_no;

    private TimeCountQuick quick;

    public QuickView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_quick_view;
    }

    @Override
    protected boolean canMoveOrTouch() {
        return true;
    }

    @Override
    protected void initFloatView() {
        progress = (QuickProgress) findViewById(R.id.quick_progress);
        tv_quick_time = (TextView) findViewById(R.id.tv_quick_time);
        tv_quick_time.setText("8:00");
    }

    public void start(long time, String out_trade_no) {
        this.out_trade_no = out_trade_no;
        this.time = time;
        progress.start();
        // Remaining time of an 8-minute window measured from time. Example: a start 60000 ms ago
        // leaves 420000 ms. At 480000 ms or more elapsed, no countdown starts and the label keeps
        // its previous text.
        long time_shen = 480000 - (System.currentTimeMillis() - time);
        // The previous countdown is cancelled first so that two timers never write to the same
        // label.
        if (quick != null)
            quick.cancel();
        if (time_shen > 0) {
            quick = new TimeCountQuick(tv_quick_time, time_shen);
            quick.start();
        }
        show();
    }

    public void release() {
        if (progress != null)
            progress.stop();
        if (quick != null)
            quick.cancel();
        clear();
    }

    @Override
    protected void initListener() {
        setOnFloatViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuickAtListWaitActivity.class);
                intent.putExtra("out_trade_no", out_trade_no);
                intent.putExtra("time", time);
                // NEW_TASK is needed because context is only a Context and may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected boolean isAdsorbView() {
        return true;
    }

}
