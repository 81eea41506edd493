package com.drasalin.game.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.drasalin.game.R;

/**
 * The hint dialog shown while a voice message is recorded: the voice level as bars, and a line
 * telling what releasing the finger will do (send, cancel) or why the recording was not kept
 * (too short, too long).
 */
public class DialogManager {

    /**
     * Levels come from AudioManager.getVoiceLevel(3).
     */
    private static final int MAX_LEVEL = 3;

    private Context mContext;
    private Dialog mDialog;
    private LevelView mLevel;
    private TextView mLabel;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        if (mDialog == null) {
            createDialog();
        }
        recording();
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                // The window of the activity is gone; there is nothing to show the hint on.
                e.printStackTrace();
            }
        }
    }

    private void createDialog() {
        // dialog4: no title, a transparent and undimmed window around the box
        mDialog = new Dialog(mContext, R.style.dialog4);
        mDialog.setContentView(R.layout.dialog_recording);
        mLevel = (LevelView) mDialog.findViewById(R.id.lv_recording_level);
        mLabel = (TextView) mDialog.findViewById(R.id.tv_recording_label);
        mDialog.setCancelable(false);
    }

    public void recording() {
        if (mDialog != null) {
            mLevel.setVisibility(View.VISIBLE);
            mLabel.setBackgroundColor(Color.TRANSPARENT);
            mLabel.setText("手指上滑，取消发送");
        }
    }

    public void wantToCancel() {
        if (isShowing()) {
            mLevel.setVisibility(View.INVISIBLE);
            mLabel.setBackgroundColor(0xFFD9534F);
            mLabel.setText("松开手指，取消发送");
        }
    }

    public void tooShort() {
        if (isShowing()) {
            mLevel.setVisibility(View.INVISIBLE);
            mLabel.setBackgroundColor(Color.TRANSPARENT);
            mLabel.setText("录音时间过短");
        }
    }

    public void tooLong() {
        if (isShowing()) {
            mLevel.setVisibility(View.INVISIBLE);
            mLabel.setBackgroundColor(Color.TRANSPARENT);
            mLabel.setText("录音时间已达上限");
        }
    }

    public void dimissDialog() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * level: 1..3, from AudioManager.getVoiceLevel(3).
     */
    public void updateVoiceLevel(int level) {
        if (isShowing()) {
            mLevel.setLevel(level);
        }
    }

    private boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * MAX_LEVEL bars of rising height; those up to the current level are white, the rest grey.
     */
    public static class LevelView extends View {
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int level = 1;

        public LevelView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        void setLevel(int level) {
            level = Math.max(1, Math.min(MAX_LEVEL, level));
            if (this.level != level) {
                this.level = level;
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float slot = getWidth() / (float) MAX_LEVEL;
            float barWidth = slot * 0.6f;
            for (int i = 0; i < MAX_LEVEL; i++) {
                paint.setColor(i < level ? Color.WHITE : 0x66FFFFFF);
                float barHeight = getHeight() * (i + 1) / (float) MAX_LEVEL;
                float left = slot * i + (slot - barWidth) / 2;
                canvas.drawRect(left, getHeight() - barHeight, left + barWidth, getHeight(), paint);
            }
        }
    }
}
