package com.meldavio.word_search.threads;

import android.os.Handler;

import com.meldavio.word_search.activitis.PlayActivity;

/**
 * The game clock: starts ticking when made, and sends the handler TIME_CHANGE once a second
 * until close().
 */
public class TimeRecordThread extends Thread {
    private Handler handler;
    private volatile boolean isContinue = true;

    public TimeRecordThread(Handler handler) {
        this.handler = handler;
        start();
    }

    @Override
    public void run() {
        while (isContinue) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (isContinue) {
                handler.sendEmptyMessage(PlayActivity.TIME_CHANGE);
            }
        }
    }

    public void close() {
        isContinue = false;
        interrupt();
    }
}
