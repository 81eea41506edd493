/*
 * Runs one shared countdown that animates an audio play view. start cancels any running timer
 * before replacing the static instance, so at most one timer drives a view at a time. stop pushes
 * the finish state, then cancels and clears the instance. The timer holds the view weakly and
 * cancels itself once the view has been collected.
 */
package com.drasalin.game.view;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

public class TimeCountAudioUtil {
    private static MyTimeCount timeCount;

    public static void start(NewAudioPlayView playView, int time) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        // The time is given in seconds and converted to milliseconds, with a tick every 200 ms.
        timeCount = new MyTimeCount(playView, time * 1000, 200);
        timeCount.start();
    }

    public static void stop() {
        if (timeCount != null) {
            // onFinish is called directly because cancel alone would not reset the view's progress
            // to 0.
            timeCount.onFinish();
            timeCount.cancel();
            timeCount = null;
        }
    }

    static class MyTimeCount extends CountDownTimer {
        WeakReference<NewAudioPlayView> weakReference;
        private long millisInFuture;
        private long time;

        /**
         * The frame counter selects the current setShow state; ticks counts 200 ms ticks up to 2.
         */
        private int frame;
        private int ticks;

        public MyTimeCount(NewAudioPlayView playView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<>(playView);
            this.millisInFuture = millisInFuture;
            time = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            NewAudioPlayView playView = weakReference.get();
            ticks++;
            if (playView != null) {
                // Progress is the elapsed percentage: with 5000 ms in total and 3000 ms left, this
                // gives 100 - 60 = 40.
                playView.setProgress(100 - (int) (millisUntilFinished * 100 / millisInFuture));
                // Every second tick (400 ms), frame cycles 1, 2, 3 and then back to 0, so setShow
                // gets (true,false), (false,true), then (false,false).
                if (ticks == 2) {
                    frame++;
                    playView.setShow(frame==1,frame==2);
                    ticks = 0;
                    if(frame == 3){
                        frame = 0;
                    }
                }
            } else {
                // Once the view has been collected there is nothing to update, so the timer stops
                // itself.
                cancel();
            }
        }

        @Override
        public void onFinish() {
            NewAudioPlayView playView = weakReference.get();
            if (playView != null) {
                playView.setProgress(0);
            } else {
                cancel();
            }

        }
    }
}
