package com.meldavio.word_search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavio.word_search.R;
import com.meldavio.word_search.threads.DbThread;

/**
 * Shows counts of words finished today, yesterday and in total, each read in turn through
 * DbThread.
 */
public class LeardboardFragment extends Fragment {
    private String log_path = "   LeardboardFragment  ";
    //获取今天完成的单词数量
    @BindView(R.id.tv_word_today)
    TextView tvWordToday;

    @BindView(R.id.tv_word_total)
    TextView tvWordTotal;

    @BindView(R.id.tv_word_ysterday)
    TextView tvWordYsterday;

    Context context = null;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The replies form a chain, each reply's what echoing its request's flags. The today reply
     * shows arg1 in the today field and asks for the total with time 1. The total reply shows arg1
     * in the total field and asks for yesterday with time 2. The yesterday reply shows arg1 in the
     * yesterday field.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case DbThread.GET_WORD_DURATION_TODAY:
                    //获取昨天完成的单词数量
                    Intent intent1 = new Intent();
                    intent1.setFlags(DbThread.GET_WORD_DURATION_TOTAL);
                    intent1.putExtra("time", 1);
                    // A started thread cannot be restarted, so a new one is built before the next
                    // request; the one that sent this reply may not have ended yet.
                    if (dbthread.getState() != Thread.State.NEW) {
                        dbthread = new DbThread(handler, getContext());
                    }
                    try {
                        dbthread.setIntent(intent1);
                        dbthread.start();
                    } catch (IllegalThreadStateException e) {
                        Log.e("tag", log_path + "handle message " + e);
                    }

                    if (msg != null) {
                        try {
                            // A null text view is caught and logged, so the chain still goes on.
                            tvWordToday.setText(msg.arg1 + "");
                        }catch (NullPointerException e) {
                            Log.e("tag",e.toString());
                        }
                    }

                    break;


                case DbThread.GET_WORD_DURATION_YESTERDAY:
                        try{
                            tvWordYsterday.setText(msg.arg1 + "");
                        }  catch (NullPointerException e){
                            Log.e("tag",e.toString() +"get yesterday");
                        }
                       break;


                case DbThread.GET_WORD_DURATION_TOTAL:
                    Intent intent2 = new Intent();
                    intent2.setFlags(DbThread.GET_WORD_DURATION_YESTERDAY);
                    intent2.putExtra("time", 2);
                    if (dbthread.getState() != Thread.State.NEW) {
                        dbthread = new DbThread(handler, getContext());
                    }
                    try {
                        dbthread.setIntent(intent2);
                        dbthread.start();
                    } catch (IllegalThreadStateException e) {
                        Log.e("tag", log_path + "LeardboardFragment    " + e);
                    }

                        try{
                            tvWordTotal.setText(msg.arg1 + "");
                        }catch (NullPointerException e){
                            Log.e("tag",e.toString() +"get total");
                        }

                        break;

                case DbThread.DELETE_WORDS_FINISH:
                    Log.d("tag", "delet word finish ");
                    break;

            }
        }
    };

    DbThread dbthread = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leardboard, container, false);
        ButterKnife.bind(this, view);

        intData();
        return view;
    }

    private void intData() {


    }

    @Override
    public void onStart() {
        super.onStart();

        updateData();

    }

    /**
     * Starts the chain by asking for today's count (time 0), which is handled as its reply. It is
     * public so callers can refresh the counts.
     */
    public void updateData() {
        //获取今天完成的单词数量
        if (handler != null) {
            // This thread is never started, so the isAlive check below always replaces it with one
            // that has the fragment's context.
            dbthread = new DbThread(handler, null);
            Intent intent0 = new Intent();
            intent0.putExtra("time", 0);
            intent0.setFlags(DbThread.GET_WORD_DURATION_TODAY);

            if (!dbthread.isAlive()) {
                dbthread = new DbThread(handler, getContext());
            }
            try {
                dbthread.setIntent(intent0);
                dbthread.start();
            } catch (IllegalThreadStateException e) {
                Log.e("tag", log_path + "updateData" + "getWordLength " + e);
            }


        }
    }

    @Override
    public void onDestroy() {
        if (dbthread != null) {
            // Only the most recent thread is closed. Earlier ones in the chain are no longer
            // referenced.
            dbthread.close();

        }
        super.onDestroy();
    }
}
