/*
 * Runs one timed word-search round. getIntentData turns the launch extras into grid size, word
 * count and seconds per period, and DbThread fetches the chosen word list. The GET_LIST_FINISH
 * case filters that list into chooseList, and getBoard hands it to InitDataThread, whose callback
 * fills board, positionArrayList, word_list, the per-cell maps in arrayList and the cell height;
 * INIT_DATA_OK then shows the grid and enables the start button. Drags on gvGame collect cells in
 * blockList, and on release check compares them with each word's cells, colours found words,
 * stores them through DbThread and calls setWin once copy is empty. TimeRecordThread ticks arrive
 * as TIME_CHANGE messages on handler, which counts the period down, refills it on timeout and
 * shows either an ad prompt or a rating overlay.
 */
package com.meldavio.word_search.activitis;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AlertDialogLayout;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.meldavio.word_search.R;
import com.meldavio.word_search.adapters.GrideAdapter;
import com.meldavio.word_search.entities.Block;
import com.meldavio.word_search.entities.WordList;
import com.meldavio.word_search.model.Solution;
import com.meldavio.word_search.threads.DbThread;
import com.meldavio.word_search.threads.InitDataThread;
import com.meldavio.word_search.threads.TimeRecordThread;
import com.meldavio.word_search.utils.AdsUtil;
import com.meldavio.word_search.utils.CommonUtil;
import com.meldavio.word_search.utils.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The int constants below are msg.what values handled in handler; the public ones can be sent by
 * other classes that hold the handler, such as the threads given it in this activity.
 */
public class PlayActivity extends AppCompatActivity {


    /**
     * Handler case: msg.obj becomes the word grid's data and a new GridWordSimpleAdapter is
     * installed for it.
     */
    public static final int SIMPLE_DATA_OK = 7;
    public static final int INIT_DATA_OK = 6;
    public static final int CHANGE_BG = 175;
    /**
     * Extra key read from the launching intent and also put on the GET_LIST intent sent to
     * DbThread, so both sides use the same name.
     */
    public static final String INTENT_LIST_NAME = "name";
    private static final int RESTART_GAME = 5;
    /**
     * Each TIME_CHANGE message is one tick: the handler takes one off timeRecord while the round
     * is not won.
     */
    public static final int TIME_CHANGE = 9;
    /**
     * Handler case: re-enables the start button and builds a new board from chooseList.
     */
    public static final int ALMOST_STOP = 11;
    /**
     * Sent from the interstitial's onAdClosed; the handler refills timeRecord to timeLimits and
     * redraws the clock.
     */
    private static final int RESUME_VIEW = 10;

    @BindView(R.id.tv_best_record)
    TextView tvBestRecord;
    @BindView(R.id.tv_time_record)
    TextView tvTimeRecord;
    @BindView(R.id.activity_play)
    RelativeLayout activityPlay;
    //game word choosed
    private ArrayList<ArrayList<Integer>> positionArrayList = null;
    private int row = 8;// the game_shape is in row*row
    /**
     * Indexed [row][column]; cells holding '\0' get a random letter when chageBackGround_b
     * rebuilds the grid.
     */
    char[][] board = null;//cubic and random letter
    /**
     * Zero until InitDataThread reports a size; both touch listeners ignore input while it is
     * zero.
     */
    private int layoutHeight = 0;// the height of one cell of the gridview
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_game)
    GridView gvGame;
    @BindView(R.id.gv_words)
    GridView gvWords;
    /**
     * One map per cell in row-major order, so index row*r + c is the cell at row r, column c; keys
     * are "word", "pading" and "color".
     */
    ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
    private HashMap<Integer, Boolean> allPosition = null;
    private GrideAdapter adapter = null;
    @BindView(R.id.restart)
    ImageButton restart;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    volatile Boolean isContinue = true;
    /**
     * Cells selected by the current drag; element 0 is the drag's start and is the reference for
     * confirmOrientation and connect.
     */
    private WordList blockList = new WordList();
    /**
     * Level index from the intent; getIntentData maps 0, 1 and 2 to 8, 10 and 12 cells per side,
     * and setWin uses it to pick the record key.
     */
    private int standard = -1;
    /**
     * Handler case that only refreshes the cell adapter.
     */
    private final int NOTIFY = 8;
    private TimeRecordThread timeRecordThread = null;
    private InterstitialAd mInterstitialAd;
    private String logpath = "    Play Activity   ";
    /**
     * Seconds left in the current period; set to timeLimits at each restart and on each timeout.
     */
    private int timeRecord;
    private int bestRecord = 0;
    /**
     * Seconds used by earlier periods of this round; each timeout adds one full timeLimits, which
     * setWin folds into the time used.
     */
    private int record_this_turn = 0;
    /**
     * Set when the win dialog appears; stops TIME_CHANGE from counting and makes btGoOn start a
     * new round instead of showing an ad.
     */
    private boolean isSuccess;
    private LayoutInflater layoutInflater;
    /**
     * Last cell index touched or reset; written by the touch listeners and by initBlockList.
     */
    private int position = 0;
    @BindView(R.id.dl_win)
    AlertDialogLayout dlWin;
    /**
     * Cell indexes of words already found; initBlockList leaves these cells highlighted when it
     * clears a selection.
     */
    private HashMap<Integer, Boolean> doneList = new HashMap<Integer, Boolean>();
    @BindView(R.id.win)
    TextView win;
    @BindView(R.id.bt_exist)
    Button btExist;
    @BindView(R.id.bt_go_on)
    Button btGoOn;
    @BindView(R.id.ib_exist)
    ImageButton ibExist;
    @BindView(R.id.cb_color)
    CheckBox cbColor;
    @BindView(R.id.l)
    LinearLayout ll_record;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.dl_start)
    AlertDialogLayout dlStart;
    /**
     * Milliseconds onBackPressed waits for a second press; set to 2000 in initBaseData.
     */
    private int timeToBack = 0;
    private Drawable cubColor = null;
    /**
     * Used as a text colour for found words after a background switch; as an ARGB int, -1 is
     * opaque white.
     */
    private int color_word_checked = -1;
    private SharedPreferences sharepreference = null;
    /**
     * -1 until initM reads the stored choice; 0 selects the plain drawables and letter_item
     * layout, 1 the "_p" drawables and letter_item_p layout.
     */
    int bgMode = -1;
    /**
     * Timer value saved in onPause; onResume puts it back only when it is above zero, then sets it
     * to -1.
     */
    private int timeTem = -1;
    /**
     * Back presses counted inside the current timeToBack window.
     */
    private int num = 0;
    private Block block = null;
    /**
     * Gate for both grid touch listeners; false while the start dialog or the timeout dialog is
     * up.
     */
    private boolean isTouchable = true;
    private ArrayList<HashMap<String, Object>> lstImageItem = null;
    private GridWordSimpleAdapter simpleAdapter = null;
    private Dialog dialog;
    private View view;

    /**
     * how many times the time ran out in this game
     */
    private int play_times = 0;
    @BindView(R.id.ad_view)
    AdView adView;
    /**
     * Banner inside the exit dialog view built by getDialogView; paused, resumed and destroyed
     * with the activity's lifecycle.
     */
    private AdView dialogAdView;

    /**
     * Built with the no-argument Handler constructor during field setup, so it is bound to the
     * main thread's looper and every case below runs on the UI thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case TIME_CHANGE:
                    if (!isSuccess) {
                        timeRecord--;
                        Log.d("tag", "time record " + timeRecord);
                        // At eight seconds left, goToAdv builds a new interstitial if none is
                        // loaded or loading, so an ad may be ready when the period ends.
                        if (timeRecord == 8) {
                            //prepare the ad
                            tvTime.setText(timeParse(timeRecord));
                            goToAdv();
                        } else if (timeRecord == -1) {
                            tvTime.setText(timeParse(timeRecord));
                            // The period is refilled and counted as used; at level 0, with 40
                            // seconds per period, record_this_turn goes from 0 to 40 on the first
                            // timeout.
                            record_this_turn += timeLimits;
                            timeRecord = timeLimits;
                            play_times++;
                            //give opportunity to  evuluate
                            if (play_times >= 5) {

                                // The overlay appears only while the "userinfo" preferences lack
                                // an "evaluate" key; tapping it writes that key, so it is not
                                // shown again after a tap.
                                if (null != sharepreference&&!sharepreference.contains("evaluate")) {
                                    if (sharepreference.getBoolean("evaluate", false)) {
                                        timeRecord = timeLimits;
                                        break;
                                    }
                                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    // -1 is the value of RelativeLayout.TRUE, so the overlay is
                                    // centred in activityPlay.
                                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                                    final View view = layoutInflater.inflate(R.layout.go_to_evaluate, null);
                                    activityPlay.addView(view, lp);
                                    // A tap hides the overlay, saves "evaluate" with a synchronous
                                    // commit, then opens this app's store page by its package name
                                    // string.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            view.setVisibility(View.GONE);
                                            view.destroyDrawingCache();
                                            sharepreference.edit().putBoolean("evaluate", true).commit();
                                            getMoreApp(getResources().getString(R.string.word_search_pakage_name));
                                        }
                                    });
                                    // Whether or not it was tapped, the overlay is hidden after
                                    // three seconds and the period is refilled once more.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.setVisibility(View.GONE);
                                            view.destroyDrawingCache();
                                            timeRecord = timeLimits;
                                        }
                                    }, 3000);
                                }
                                play_times = 0;
                            } else {
                                // The win dialog is reused as the timeout prompt: its texts switch
                                // to the ad offer and give-up labels, the record row is hidden and
                                // isTouchable blocks drags until a button is pressed.
                                win.setText(getResources().getText(R.string.see_adv));
                                btExist.setText(getResources().getText(R.string.give_up));
                                isTouchable = false;
                                ll_record.setVisibility(View.GONE);
                                dlWin.setVisibility(View.VISIBLE);
                            }
                            Log.d("tag", logpath + "add timelimits " + timeLimits + " record this turn  " + record_this_turn);
                        } else if (timeRecord >= 0) {
                            tvTime.setText(timeParse(timeRecord));
                        }
                    }

                    break;
                case NOTIFY:
                    adapter.notifyDataSetChanged();
                    break;
                // Sent from InitDataThread's setAdapter callback after arrayList has been
                // replaced, so the adapter gets the new cells before start and the grid are
                // enabled.
                case INIT_DATA_OK:
                    Log.d("tag", "set lsiMAGEiTEM");
                    adapter.setmData(arrayList);
                    btStart.setEnabled(true);
                    gvGame.setEnabled(true);
                    break;
                // msg.obj must be a list of maps whose "word" value is a String and whose "color"
                // value is an Integer colour resource id.
                case SIMPLE_DATA_OK:
                    Log.d("tag", "=======" + msg.obj.toString());
                    lstImageItem = (ArrayList) msg.obj;
                    simpleAdapter = new GridWordSimpleAdapter(getApplicationContext(), lstImageItem, R.layout.word_item,
                            new String[]{"word", "color"},
                            new int[]{R.id.tv_word, R.id.tv_word});
                    simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                        @Override
                        public boolean setViewValue(View view, Object data, String textRepresentation) {
                            // Both keys bind to tv_word: an Integer is resolved as a colour
                            // resource for the text, a String becomes the text; returning true
                            // tells SimpleAdapter to skip its own binding.
                            if (data instanceof Integer)
                                ((TextView) view).setTextColor(getResources().getColor((Integer) data));

                            else if (data instanceof String) {
                                ((TextView) view).setText((String) data);
                            }
                            return true;
                        }
                    });
                    gvWords.setAdapter(simpleAdapter);
                    simpleAdapter.setMdata((List<? extends Map<String, ?>>) msg.obj);
                    break;
                case RESTART_GAME:
                    restartGame();
                    break;
                case RESUME_VIEW:
                    Log.d("tag", "+++++++++resume");
                    timeRecord = timeLimits;
                    tvTime.setText(timeParse(timeRecord));
                    break;
                case ALMOST_STOP:
                    btStart.setEnabled(true);
                    Log.d("tag", logpath + "enabled ");
                    getBoard();
                    break;
                // Sent after every ACTION_UP; resets the highlight of selected cells not in
                // doneList and empties blockList.
                case 0:
                    initBlockList(blockList);
                    break;
                // Keeps words of at least five characters and fewer than row characters that
                // contain only ASCII letters and digits. With row 8, "APPLE" (5) and "BANANAS" (7)
                // pass, while "PINEAPPLE" (9) and "ICE-CREAM" fail. Matches are appended to
                // chooseList, which this case does not clear.
                case DbThread.GET_LIST_FINISH://word list back from db thread(choose list)
                    ArrayList<String> choosedList = (ArrayList<String>) msg.obj;
                    Pattern pat;
                    Matcher mat;
                    boolean rs;
                    //Leve Setting
                    String regEx = "^[A-Za-z0-9]+$";
                    for (String str : choosedList) {
                        if (str.length() < row && str.length() >= 5) {
                            pat = Pattern.compile(regEx);
                            mat = pat.matcher(str);
                            rs = mat.find();
                            if (rs) {
                                chooseList.add(str);
                            }
                        }
                    }
                    // Loads the stored background before the first board is built, so the cell
                    // maps get a drawable for a known mode.
                    if (bgMode == -1) {
                        initM(bgMode);
                    }
                    getBoard();
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Words placed on the current board, in the same order as positionArrayList and the children
     * of gvWords.
     */
    private ArrayList<String> word_list = new ArrayList<String>();

    private Solution solution = null;
    private String[] words = null;
    private DbThread dbThread = null;
    private String list_name = "";
    private int word_num = 0;
    /**
     * wordlist removed the found
     */
    private ArrayList<String> copy = new ArrayList<>();
    private int time = 300;// delay before the win dialog is shown
    private Boolean isGaming = true;
    /**
     * From the intent (-1 if absent, 0 when no list name is given); passed to DbThread with each
     * found word.
     */
    private int owner = -1;
    /**
     * Result codes chosen by leaveGame from isGaming.
     */
    public static int NOT_COMPLETE = 171;
    public static int COMPLETE_GANE = 172;
    /**
     * Seconds per period by level: 40, 60 or 70 for standard 0, 1 or 2.
     */
    private int timeLimits;
    /**
     * Words that passed the GET_LIST_FINISH filter; getBoard needs at least one to build a board.
     */
    private ArrayList<String> chooseList = new ArrayList<>();

    /**
     * Classifies the line from the first block f to the current block s. It returns 0 when
     * getHorizental matches and getVertical differs, and 2 when getVertical matches and
     * getHorizental differs. It returns 1 when both differences are equal, a line down and to the
     * right. Otherwise it returns -1, which connect ignores.
     */
    private int confirmOrientation(Block f, Block s) {
        int flag = -1;
        if (f.getHorizental() == s.getHorizental() && f.getVertical() != s.getVertical()) {
            flag = 0;
        } else if (f.getVertical() - s.getVertical() != 0 && f.getHorizental() - s.getHorizental() == f.getVertical() - s.getVertical()) {
            flag = 1;
        } else if ((f.getHorizental() - s.getHorizental()) * (f.getVertical() - s.getVertical()) != -1 && f.getVertical() == s.getVertical() && f.getHorizental() != s.getHorizental()) {
            flag = 2;
        }
        return flag;
    }

    /**
     * The call order matters: views must be bound before any access, getIntentData sets row,
     * bgMode and timeLimits before initWidgets sizes the grids, and initView creates
     * layoutInflater before initValue inflates the exit dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        getIntentData();
        dbThread = initThread();
        showStart();
        initWidgets();
        initBoard();
        initBaseData();
        initView();
        initValue();
    }

    /**
     * num is the back-press counter and timeToBack the window onBackPressed waits before deciding.
     */
    private void initBaseData() {
        num = 0;
        timeToBack = 2000;
    }

    /**
     * getIntentData resets timeRecord to the level's full limit here; onResume then restores the
     * saved value, e.g. 25 seconds left at pause gives 40 here and 25 again in onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("tag", "on start m" + bgMode);
        getIntentData();
        initM(bgMode);

        // onStop closes the timer, so a thread that has finished is closed and replaced with a new
        // one bound to the same handler.
        if (timeRecordThread != null && !timeRecordThread.isAlive()) {
            timeRecordThread.close();
            timeRecordThread = new TimeRecordThread(handler);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dialogAdView != null) {
            dialogAdView.resume();
        }
        if (adView != null) {
            adView.resume();
        }
        Log.d("tag", logpath + "on resume " + timeTem);//to show ads and resume
        if (timeTem > 0) {
            timeRecord = timeTem;
            timeTem = -1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialogAdView != null) {
            dialogAdView.pause();
        }
        if (adView != null) {
            adView.pause();
        }
        // Saved so onResume can undo the reset that onStart's getIntentData makes.
        timeTem = timeRecord;
    }

    @Override
    protected void onStop() {
        // Stops the ticks while the activity is not visible; onStart replaces the thread if it has
        // ended.
        super.onStop();
        if (timeRecordThread != null)
            timeRecordThread.close();
    }

    @Override
    public void onBackPressed() {
        // Two presses within timeToBack (2000 ms) leave with result RESULE_EXIST. Only the first
        // press schedules the check, so the exit happens when that delay ends, not on the second
        // press.
        num++;
        if (num == 1) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.confirm_exist), Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (num >= 2) {
                        setResult(MainActivity.RESULE_EXIST);
                        finish();
                        num = 0;
                    } else {
                        num = 0;
                    }
                }
            }, timeToBack);
        }


    }

    @Override
    protected void onDestroy() {
        // Ad views are destroyed and both worker threads closed before the activity itself is torn
        // down.
        if (dialogAdView != null) {
            dialogAdView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (timeRecordThread != null)
            timeRecordThread.close();
        if (dbThread != null)
            dbThread.close();
        super.onDestroy();

    }

    private void initWidgets() {
        gvGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // No cell size yet means no board yet, when the start dialog's timeout came first.
                if (isTouchable && layoutHeight > 0)
                    switch (event.getAction()) {
                        // Every move event may add one cell to the selection, so the drag builds
                        // blockList incrementally.
                        case MotionEvent.ACTION_MOVE:
                            Log.d("tag", "action move");
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            // A touch counts only within sqrt(h*h/5), about 0.45 of a cell, from
                            // the cell centre. With h = 90, r = 1620: an offset of (30, 20) gives
                            // 1300 and is kept, while (35, 30) gives 2125 and is dropped.
                            int r = layoutHeight * layoutHeight / 5;
                            int yF = layoutHeight / 2 - y % layoutHeight;
                            int xF = layoutHeight / 2 - x % layoutHeight;
                            if ((xF * xF + yF * yF) > r) {
                                // Outside that circle the point is still used when the first
                                // selected block reports orientation 0 or 2; otherwise the event
                                // is ignored.
                                if (blockList.size() <= 0 || !(blockList.get(0).getOrientation() == 2 || blockList.get(0).getOrientation() == 0)) {
                                    break;
                                }
                            }
                            // Row from y and column from x; touches beyond the grid are dropped.
                            // With h = 90 and row 8, y = 250, x = 100 gives row 2, column 1,
                            // position 17.
                            int horizental = y / layoutHeight;
                            int line = x / layoutHeight;
                            if (horizental >= 0 && horizental < row && line >= 0 && line < row) {
                                position = row * horizental + line;
                                HashMap<String, Object> map = arrayList.get(position);
                                Drawable d = null;
                                Object o = map.get("color");
                                if (bgMode == 0) {
                                    d = getResources().getDrawable(R.drawable.game_checked);
                                } else if (bgMode == 1) {
                                    d = getResources().getDrawable(R.drawable.game_checked_p);
                                }
                                // A cell's map is changed and the adapter refreshed only when its
                                // stored drawable does not equal the selected one.
                                if (!d.equals(o)) {
                                    map.put("color", d);
                                    arrayList.set(position, map);
                                    adapter.notifyDataSetChanged();
                                }

                                // Cells between the drag's start and this one are filled in by
                                // connect before this block is appended, unless blockList already
                                // contains an equal block.
                                block = new Block(position, board);
                                if (blockList.size() > 0) {
                                    Block firstBlock = blockList.get(0);
                                    connect(confirmOrientation(firstBlock, block), firstBlock, block);
                                }
                                if (!blockList.contains(block))
                                    blockList.add(block);
                            }
                            break;
                        // The reset of non-matching cells is posted as message 0, so it runs after
                        // check has marked any found word's cells in doneList.
                        case MotionEvent.ACTION_UP:
                            Log.d("tag", "up");
                            check(blockList);
                            handler.sendEmptyMessage(0);
                            break;
                    }
                // Returning true consumes every event, including when input is ignored, so the
                // GridView never handles these touches itself.
                return true;
            }
        });


        // Leaves with NOT_COMPLETE or COMPLETE_GANE as chosen by leaveGame.
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveGame();
            }
        });
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTouchable = true;
                restartGame();
            }
        });
        // Hides the dialog without changing isTouchable.
        ibExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlWin.setVisibility(View.GONE);
            }
        });
        // The button text tells the two dialog uses apart: in the timeout prompt it reads give up,
        // which hides the dialog, relabels the button and keeps the board locked; otherwise it
        // closes the activity.
        btExist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((Button) v).getText().equals(getResources().getString(R.string.give_up))) {
                    dlWin.setVisibility(View.INVISIBLE);
                    btExist.setText(getResources().getText(R.string.exist));
                    isTouchable = false;
                } else {
                    finish();
                }
            }
        });
        btGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlWin.setVisibility(View.GONE);
                isTouchable = true;
                // After a timeout, the ad is shown only if it has already loaded; otherwise the
                // dialog just closes and play goes on.
                if (!isSuccess && mInterstitialAd.isLoaded()) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        // Before the ad shows, the dialog texts are put back to their win labels
                        // for its next use; onAdClosed later refills the timer.
                        gvGame.setClickable(false);
                        win.setText(getResources().getText(R.string.win));
                        btExist.setText(getResources().getText(R.string.exist));
                    } else if (mInterstitialAd.isLoading()) {
                        Log.e("tag", logpath + " mInterstitialAd is loading    ");
                    } else {
                        Log.e("tag", logpath + " mInterstitialAd is not loaded   and not loading ");
                    }
                } else if (isSuccess) {
                    timeRecord = 0;
                    record_this_turn = 0;
                    isSuccess = false;
                    restartGame();
                }
            }
        });
        // Checked means bgMode 0: chageBackGround(1) switches from 1 to 0, and chageBackGround(0)
        // always switches to 1.
        cbColor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //set the background to normal
                    chageBackGround(1);
                } else {
                    //set the background to be pink
                    chageBackGround(0);
                }
            }
        });
        // Empty placeholder list for the word grid until a SIMPLE_DATA_OK message or getBoard's
        // callback supplies the words.
        lstImageItem = new ArrayList<HashMap<String, Object>>();
        simpleAdapter = new GridWordSimpleAdapter(getApplicationContext(), lstImageItem, R.layout.word_item,
                new String[]{"word", "color"},
                new int[]{R.id.tv_word, R.id.tv_word});
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (data instanceof Integer)
                    ((TextView) view).setTextColor(getResources().getColor((Integer) data));
                else if (data instanceof String) {
                    ((TextView) view).setText((String) data);
                }
                return true;
            }
        });
        // The 12x12 level shows its word list in three columns.
        if (row == 12) {
            gvWords.setNumColumns(3);
        }
        gvWords.setAdapter(simpleAdapter);
        // The cell layout follows bgMode: "word" fills the letter text, while "pading" and "color"
        // both bind to the cell container.
        arrayList = new ArrayList<HashMap<String, Object>>();
        if (bgMode == 0) {
            adapter = new GrideAdapter(getApplicationContext(), arrayList, R.layout.letter_item,
                    new String[]{"word", "pading", "color"},
                    new int[]{R.id.tv_letter, R.id.rl_letter, R.id.rl_letter});
        } else {
            adapter = new GrideAdapter(getApplicationContext(), arrayList, R.layout.letter_item_p,
                    new String[]{"word", "pading", "color"},
                    new int[]{R.id.tv_letter_p, R.id.rl_letter_p, R.id.rl_letter_p});
        }
        gvGame.setAdapter(adapter);
        gvGame.setNumColumns(row);
        // Enabled only by INIT_DATA_OK or ALMOST_STOP, once a board exists.
        btStart.setEnabled(false);
        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTouchable = true;
                // The timer thread is created with the handler only when the player presses start,
                // so no TIME_CHANGE ticks are expected before then.
                timeRecordThread = new TimeRecordThread(handler);
                dlStart.setVisibility(View.GONE);
            }
        });
        // Banner ad request for the main layout, made once during widget setup.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("F07D0ED89D4F6D836DEF1639BCEAF744");
        adView.loadAd(adRequestBuilder.build());
    }

    /**
     * The start dialog grows from half size over one second. If the board is still not ready after
     * four seconds, the start button is hidden and restartGame requests a board and a new timer.
     */
    private void showStart() {
        isTouchable=false;
        btStart.setFocusable(true);
        Animation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f);
        scaleAnimation.setDuration(1000);
        dlStart.startAnimation(scaleAnimation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!btStart.isEnabled()) {
                    btStart.setVisibility(View.GONE);
                    restartGame();
                }
            }
        }, 4000);
    }

    /**
     * Reads "bg" from the "userinfo" preferences and writes 0 when it is missing. With m = -1 and
     * a stored 1, chageBackGround(0) applies mode 1. With a stored 0, chageBackGround(1) changes
     * nothing while bgMode is -1, and bgMode is simply set to 0.
     */
    private void initM(int m) {
        Log.d("tag", "change m");
        sharepreference = getApplication().getSharedPreferences("userinfo", MODE_PRIVATE);
        int n = 0;
        if (sharepreference.contains("bg")) {
            n = sharepreference.getInt("bg", 0);
            // setChecked runs cbColor's listener when the state changes, which itself calls
            // chageBackGround.
            if (n == 0) {
                cbColor.setChecked(true);
            } else if (n == 1) {
                cbColor.setChecked(false);
            }
        } else {
            SharedPreferences.Editor e = sharepreference.edit();
            e.putInt("bg", 0);
            e.apply();

        }
        Log.d("tag", "init m  n =" + n);
        if (m != n) {
            if (n == 0) {
                chageBackGround(1);
            } else if (n == 1) {
                chageBackGround(0);
            }
            bgMode = n;
        }

    }

    /**
     * Saves the new mode under "bg" before redrawing, so initM restores it on the next start; a
     * request for 0 while bgMode is 0 or -1 does nothing.
     */
    private void chageBackGround(int m) {
        if (m == 0) {
            SharedPreferences.Editor e = sharepreference.edit();
            e.putInt("bg", 1);
            e.apply();
            bgMode = 1;
            chageBackGround_b();
        } else if (bgMode == 1) {
            SharedPreferences.Editor e = sharepreference.edit();
            e.putInt("bg", 0);
            e.apply();
            bgMode = 0;
            chageBackGround_b();
        } else if (bgMode == -1) {

        }
    }

    /**
     * Rebuilds every cell map from board with the plain drawable for the current mode, so all
     * highlights, found cells included, are drawn unselected. Blank cells get a fresh random A to
     * Z letter each time, and with no board yet a new word list is requested instead.
     */
    private void chageBackGround_b() {

        if (bgMode == 0) {
            activityPlay.setBackground(getResources().getDrawable(R.color.bg));
        } else if (bgMode == 1) {
            activityPlay.setBackground(getResources().getDrawable(R.color.pink_bg));
        }
        arrayList.clear();
        String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        int i, j, tem;
        if (board == null) {
            initBoard();
        } else {
            for (i = 0; i < board.length; i++) {
                for (j = 0; j < board[0].length; j++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    if (board[i][j] == '\0') {
                        tem = (int) (Math.random() * s.length());
                        map.put("word", "" + s.charAt(tem));
                    } else {
                        map.put("word", "" + board[i][j]);
                    }
                    map.put("pading", layoutHeight);
                    if (bgMode == 0) {
                        map.put("color", getResources().getDrawable(R.drawable.game_shape));
                    } else if (bgMode == 1) {
                        map.put("color", getResources().getDrawable(R.drawable.game_shape_p));
                    }
                    arrayList.add(map);
                }
            }
            // A new GrideAdapter is needed because the layout and view ids differ between the two
            // modes.
            adapter.setmData(arrayList);
            if (bgMode == 0) {
                adapter = new GrideAdapter(getApplicationContext(), arrayList, R.layout.letter_item,
                        new String[]{"word", "pading", "color"},
                        new int[]{R.id.tv_letter, R.id.rl_letter, R.id.rl_letter});
            } else if (bgMode == 1) {
                adapter = new GrideAdapter(getApplicationContext(), arrayList, R.layout.letter_item_p,
                        new String[]{"word", "pading", "color"},
                        new int[]{R.id.tv_letter_p, R.id.rl_letter_p, R.id.rl_letter_p});
            }
            adapter.setmData(arrayList);
            gvGame.setAdapter(adapter);
            // Installed again because the adapter was replaced; the body matches the listener set
            // in initWidgets.
            gvGame.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (isTouchable && layoutHeight > 0)
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                int x = (int) event.getX();
                                int y = (int) event.getY();
                                int r = layoutHeight * layoutHeight / 5;
                                int yF = layoutHeight / 2 - y % layoutHeight;
                                int xF = layoutHeight / 2 - x % layoutHeight;
                                if ((xF * xF + yF * yF) > r) {
                                    if (blockList.size() <= 0 || !(blockList.get(0).getOrientation() == 2 || blockList.get(0).getOrientation() == 0)) {
                                        break;
                                    }
                                }
                                int horizental = y / layoutHeight;
                                int line = x / layoutHeight;
                                if (horizental >= 0 && horizental < row && line >= 0 && line < row) {
                                    position = row * horizental + line;
                                    HashMap<String, Object> map = arrayList.get(position);
                                    Drawable d = null;
                                    Object o = map.get("color");
                                    if (bgMode == 0) {
                                        d = getResources().getDrawable(R.drawable.game_checked);
                                    } else if (bgMode == 1) {
                                        d = getResources().getDrawable(R.drawable.game_checked_p);
                                    }
                                    if (!d.equals(o)) {
                                        map.put("color", d);
                                        arrayList.set(position, map);
                                        adapter.notifyDataSetChanged();
                                    }

                                    Block block = new Block(position, board);
                                    if (blockList.size() > 0) {
                                        Block firstBlock = blockList.get(0);
                                        connect(confirmOrientation(firstBlock, block), firstBlock, block);
                                    }
                                    if (!blockList.contains(block))
                                        blockList.add(block);
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.d("tag", "up");
                                check(blockList);
                                handler.sendEmptyMessage(0);
                                break;
                        }

                    return true;
                }
            });
            // Words no longer in copy have been found, so their entries in gvWords are recoloured
            // with color_word_checked.
            for (int y = 0; y < word_list.size(); y++) {
                if (copy.contains(word_list.get(y))) {
                } else {
                    TextView textView = gvWords.getChildAt(y).findViewById(R.id.tv_word);
                    textView.setTextColor(color_word_checked);
                }
            }
        }


    }

    /**
     * Clears per-round state, including selection, found cells, both word lists and the cell maps,
     * and refills the timer. It creates a timer thread only if none is alive, then asks getBoard
     * for a new puzzle.
     */
    private void restartGame() {
        copy.clear();
        word_list.clear();
        words = null;
        if (allPosition != null)
            allPosition.clear();
        lstImageItem.clear();
        blockList.clear();
        arrayList.clear();
        adapter.setmData(arrayList);
        doneList.clear();
        simpleAdapter.setMdata(lstImageItem);
        isSuccess = false;
        timeRecord = (timeLimits);
        if (timeRecordThread == null || !timeRecordThread.isAlive()) {
            timeRecordThread = new TimeRecordThread(handler);
        }
        getBoard();
        isTouchable = true;
        record_this_turn = 0;
    }

    /**
     * Formats seconds as mm:ss: 5 gives "00:05", 42 gives "00:42", 75 gives "01:15". Negative
     * values give "", and from 3600 upward the minute part is empty, e.g. 3600 gives ":00".
     */
    private String timeParse(int timeRecord) {
        String s = timeRecord < 10 && timeRecord >= 0 ? "00:0" + timeRecord : (timeRecord >= 10 && timeRecord < 60 ? "00:" + timeRecord : "");
        if (timeRecord >= 60) {
            StringBuilder sb = new StringBuilder();
            int temp = timeRecord / 60;
            if (temp < 10 && timeRecord >= 0) {
                sb.append("0");
                sb.append(temp);
            } else if (temp >= 10 && temp < 60) {
                sb.append(temp);
            }
            sb.append(":");
            temp = timeRecord % 60;
            if (temp < 10 && temp >= 0) {
                sb.append("0");
                sb.append(temp);
            } else if (temp >= 10) {
                sb.append(temp);
            }
            s = sb.toString();
        }
        return s;
    }

    /**
     * Builds a new interstitial only when the current one is neither loaded nor loading, so an ad
     * already on its way is kept.
     */
    private void goToAdv() {
        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            Log.d("tag", "go to adv");
            initView();
        }

    }

    /**
     * Each call replaces mInterstitialAd. When the ad closes, the listener hides the dialog and
     * sets timeRecord to 0; the posted RESUME_VIEW runs afterwards and refills the period to
     * timeLimits.
     */
    protected void initView() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("tag", logpath + "init view after ad resume ");
                handler.sendEmptyMessage(RESUME_VIEW);
                dlWin.setVisibility(View.GONE);
                timeRecord = 0;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        AdsUtil.initTablePlaqueAd(mInterstitialAd);
        layoutInflater = getLayoutInflater();
    }

    /**
     * Builds the exit dialog around the view from getDialogView, sized to the screen's width and
     * height in pixels.
     */
    protected void initValue() {
        getDialogView();
        dialog = DialogUtil.initDialog(this, view);
        //设置dialog 大小
        DialogUtil.setLayoutParams(dialog, CommonUtil.getWidthPixels(this), CommonUtil.getheightPixels(this));
    }

    /**
     * Needs layoutInflater from initView. It stores the inflated view in the view field, requests
     * the dialog's banner, and gives all three buttons a MyOnClickListener.
     */
    public View getDialogView() {
        //设置需要showbanner 的页面的广告
        AdsUtil.setBannerAds(adView);
        view = layoutInflater.inflate(R.layout.layout_dialog_exit, null);
        Button bt_yes = view.findViewById(R.id.bt_yes);
        Button bt_more = view.findViewById(R.id.bt_more);
        Button bt_no = view.findViewById(R.id.bt_no);
        dialogAdView = view.findViewById(R.id.ad_view);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder
                .addTestDevice("F07D0ED89D4F6D836DEF1639BCEAF744")
                .addTestDevice("7A80182E7A285634A581EB3DC1C7E220")
                .addTestDevice("468F744023400E8D20C42CD5CA021974");
        dialogAdView.loadAd(adRequestBuilder.build());
        bt_yes.setOnClickListener(new MyOnClickListener());
        bt_more.setOnClickListener(new MyOnClickListener());
        bt_no.setOnClickListener(new MyOnClickListener());
        return view;
    }

    /**
     * Dismisses the dialog first, then yes closes the activity, more opens MoreAppActivity, and
     * any other button only dismisses.
     */
    public class MyOnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            dialogDismiss();
            switch (v.getId()) {
                case R.id.bt_yes:
                    finish();
                    break;
                case R.id.bt_more:
                    Intent intent = new Intent(PlayActivity.this, MoreAppActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    public void dialogDismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Assigns the field and returns it, so callers may use either.
     */
    private DbThread initThread() {
        return dbThread = new DbThread(handler, getApplicationContext());

    }

    /**
     * Sends a GET_LIST request for list_name and starts dbThread. A Thread can start only once, so
     * a new DbThread is made when the old one has ended; starting one that is still running throws
     * IllegalThreadStateException, which is logged.
     */
    private void initBoard() {
        initSolution();
        Intent intent = new Intent();
        intent.setFlags(DbThread.GET_LIST);
        intent.putExtra(INTENT_LIST_NAME, list_name);
        Log.d("tag", logpath + "set intent list name " + list_name);
        if (dbThread == null || !dbThread.isAlive()) {
            initThread();
        }
            try {
                dbThread.setIntent(intent);
                dbThread.start();
            } catch (IllegalThreadStateException e) {
                Log.e("tag", logpath + "init board" + e);
            }

    }

    private void initSolution() {
        solution = new Solution();
        solution.setContext(getApplicationContext());
    }

    /**
     * Level 1, for example, gives a 10x10 grid, seven words and 60 seconds per period. A standard
     * other than 0, 1 or 2 leaves row, word_num and timeLimits unchanged, and a missing list name
     * falls back to "candy" with owner 0.
     */
    private void getIntentData() {
        initM(bgMode);
        Intent intent = getIntent();
        if (intent.hasExtra("standard")) {
            standard = intent.getIntExtra("standard", Solution.EIGHT);
        } else {
            Log.e("tag", "no standard extra ");
            standard = Solution.EIGHT;
        }
        if (intent.hasExtra("owner")) {
            owner = intent.getIntExtra("owner", -1);
        } else {
            Log.e("tag", "no owner extra");
            owner = -1;
        }
        if (intent.hasExtra(INTENT_LIST_NAME)) {
            list_name = intent.getStringExtra(INTENT_LIST_NAME);
        } else {
            Log.e("tag", "no intent list name extra ");
            list_name = "candy";
            owner = 0;
        }
        Log.d("tag", logpath + "list name " + list_name + "  owner   " + owner + "   standrd " + standard);
        switch (standard) {
            case 0:
                row = 8;
                word_num = 6;
                timeLimits = 40;
                timeRecord = timeLimits;
                break;
            case 1:
                row = 10;
                word_num = 7;
                timeRecord = 60;
                timeLimits = timeRecord;
                break;
            case 2:
                row = 12;
                word_num = 8;
                timeRecord = 70;
                timeLimits = timeRecord;
                break;
            default:
                break;
        }
    }

    public void getBoard() {
        // With no usable words yet, the list is requested again from the db thread. Its reply
        // (GET_LIST_FINISH) calls getBoard again.
        if (chooseList.size() <= 0) {
            Log.e("tag", logpath + "   choose list size<=0 " + chooseList.size());
            Toast.makeText(getApplicationContext(), "Please input enought words", Toast.LENGTH_SHORT).show();
            initBoard();
        } else {
            Log.d("tag", logpath + "get board choose list size  " + chooseList.size()+"   to string   "+chooseList.toString());
            // The callback's setData stores board, word cells, word list and cell height;
            // setAdapter swaps in the word and cell lists and posts INIT_DATA_OK so the grid
            // updates on the handler.
            InitDataThread thread = new InitDataThread(chooseList, getApplicationContext(), new InitDataThread.ICallBackGetData() {
                @Override
                public void setData(char[][] pboard, ArrayList<ArrayList<Integer>> ppositionArrayList, HashMap<Integer, Boolean> pallPosition, ArrayList<String> pwordList, int playoutHeight) {
                    board = pboard;
                    positionArrayList = ppositionArrayList;
                    allPosition = pallPosition;
                    layoutHeight = playoutHeight;
                    word_list = pwordList;
                    // A clone, so removing found words from copy leaves word_list, and its
                    // alignment with positionArrayList, unchanged.
                    copy = (ArrayList<String>) word_list.clone();
                }

                @Override
                public void setAdapter(ArrayList<HashMap<String, Object>> plstImageItem, ArrayList<HashMap<String, Object>> parrayList) {
                    Log.d("tag", "ls imatiotemn " + lstImageItem.toString());
                    lstImageItem = plstImageItem;
                    arrayList = parrayList;
                    handler.sendEmptyMessage(INIT_DATA_OK);
                }
            }, handler);
            // The screen width in pixels goes with word count, level, grid size and background
            // mode to InitDataThread.setData.
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            Log.d("tag", logpath + "   set data    word_num="+word_num+",standard="+standard+",width="+width+",row="+row+",m="+bgMode);
            thread.setData(word_num, standard, width, row,bgMode);
        }
    }


    /**
     * Result code for the caller of this activity, followed by finish.
     */
    private void leaveGame() {
        if (isGaming)
            setResult(NOT_COMPLETE);
        else
            setResult(COMPLETE_GANE);
        finish();
    }

    /**
     * Word i matches when all of its cells are in the selection; extra selected cells do not
     * prevent a match. With a word on {17, 18, 19, 20, 21}, dragging over 16 to 21 matches. A
     * match clears blockList, so later words in the same loop are compared against the emptied
     * selection.
     */
    private void check(WordList blockList) {
        Log.d("tag", "check ");
        Boolean b = true;
        isContinue = false;
        if (b) {
            //whether there is same in put in
            for (int i = 0; i < positionArrayList.size(); i++) {

                ArrayList<Integer> list = positionArrayList.get(i);
                HashMap<Integer, Boolean> l = getBlocPosionList(blockList);
                b = true;
                for (Integer p : list) {
                    if (!l.containsKey(p)) {
                        b = false;
                        break;
                    }
                }
                // A word already found is not matched again.
                if (b && copy.contains(word_list.get(i))) {
                    showWords(i);

                    addPoint(i);
                    initBlockList(list);
                    copy.remove(word_list.get(i));
                    if (copy.size() == 0) {
                        setWin();

                    }
                }
            }
            isContinue = true;
        } else {
            isContinue = true;
        }
    }

    /**
     * Runs after `time` ms. time_use = record_this_turn - timeRecord + timeLimits: at level 0 with
     * one earlier timeout (40) and 15 seconds left, 40 - 15 + 40 = 65, shown as "01:05". The best
     * record is loaded from a per-level key when still 0 and replaced when time_use is lower or
     * nothing is stored.
     */
    private void setWin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSuccess = true;
                isTouchable = false;
                dlWin.setVisibility(View.VISIBLE);
                ll_record.setVisibility(View.VISIBLE);
                String forground = getResources().getString(R.string.best_record);
                int time_use = record_this_turn - timeRecord + timeLimits;
                Log.d("tag", logpath + "set win " + time_use);
                tvTimeRecord.setText(getResources().getString(R.string.time_used) + " : " + timeParse(time_use));
                if (bestRecord == 0 || time_use < bestRecord) {
                    if (bestRecord == 0) {
                        if (sharepreference == null) {
                            sharepreference = getApplication().getSharedPreferences("userinfo", MODE_PRIVATE);
                        }
                        if (standard == Solution.EIGHT && sharepreference.contains("record_easy_small")) {
                            bestRecord = sharepreference.getInt("record_easy_small", 0);
                        } else if (standard == Solution.TEN && sharepreference.contains("record_easy_medium")) {
                            bestRecord = sharepreference.getInt("record_easy_medium", 0);
                        } else if (standard == Solution.TWELVE && sharepreference.contains("record_easy_large")) {
                            bestRecord = sharepreference.getInt("record_easy_large", 0);
                        }
                    }
                    if (bestRecord == 0 || time_use < bestRecord) {
                        bestRecord = time_use;
                        if (standard == Solution.EIGHT) {
                            sharepreference.edit().putInt("record_easy_small", bestRecord).apply();
                        } else if (standard == Solution.TEN) {
                            sharepreference.edit().putInt("record_easy_medium", bestRecord).apply();
                        } else if (standard == Solution.TWELVE) {
                            sharepreference.edit().putInt("record_easy_large", bestRecord).apply();
                        }
                        tvBestRecord.setText(forground + timeParse(bestRecord));
                    } else {
                        tvBestRecord.setText(forground + " : " + timeParse(bestRecord));
                    }
                } else {
                    tvBestRecord.setText(forground + " : " + timeParse(bestRecord));
                }
            }
        }, time);
    }


    /**
     * Wraps the found word in a one-element list for insertWord.
     */
    private void addPoint(int i) {
        String word = word_list.get(i);
        ArrayList<String> words = new ArrayList<>();
        words.add(word);
        insertWord(words);
    }

    /**
     * Sends an INSERT_WORD request with the word list, list name and owner. A new DbThread is made
     * only when the current one exists and has ended; starting a running one throws and is logged.
     */
    private void insertWord(ArrayList<String> word) {
        Intent intent = new Intent();
        intent.setFlags(DbThread.INSERT_WORD);
        intent.putExtra("words", word);
        intent.putExtra("list", list_name);
        intent.putExtra("owner", owner);
        if (dbThread != null && !dbThread.isAlive())
            initThread();
            try {
                dbThread.setIntent(intent);
                dbThread.start();
            } catch (IllegalThreadStateException e) {
                Log.e("tag", logpath + "inset word" + e);
            }
    }

    /**
     * Child i of gvWords must be the view for word_list.get(i).
     */
    private void showWords(int i) {
        View view = gvWords.getChildAt(i);
        TextView textView = view.findViewById(R.id.tv_word);
        if (bgMode == 0) {
            textView.setTextColor(getResources().getColor(R.color.cube_checkd));
        } else if (bgMode == 1) {
            textView.setTextColor(getResources().getColor(R.color.p_cube_checked));
        } else if (bgMode == -1) {
            initM(bgMode);
        }

    }

    /**
     * Selected cell positions as map keys, for constant-time lookups in check and connect.
     */
    private HashMap<Integer, Boolean> getBlocPosionList(WordList blockList) {
        HashMap<Integer, Boolean> positions = new HashMap<>();
        for (Block block : blockList) {
            positions.put(block.getPosition(), Boolean.TRUE);
        }
        return positions;
    }

    /**
     * Fixes the found word's cells in doneList before the selection is cleared, so those cells
     * keep their highlight.
     */
    private void initBlockList(ArrayList<Integer> list) {
        for (Integer i : list
                ) {
            doneList.put(i, true);
        }
        initBlockList(blockList);
        isContinue = true;
    }

    /**
     * Puts every selected cell not in doneList back to the plain drawable, refreshes once, then
     * empties the field blockList, which the parameter here shadows.
     */
    private void initBlockList(WordList blockList) {
        if (blockList.size() != 0) {
            int num = blockList.size();
            for (int i = 0; i < num; i++) {
                Block block = blockList.get(i);
                position = block.getPosition();
                if (!doneList.containsKey(position)) {
                    HashMap<String, Object> map = arrayList.get(position);
                    if (bgMode == 0) {
                        map.put("color", getResources().getDrawable(R.drawable.game_shape));
                    } else if (bgMode == 1) {
                        map.put("color", getResources().getDrawable(R.drawable.game_shape_p));
                    }
                    arrayList.set(position, map);
                }
            }
            adapter.notifyDataSetChanged();
            this.blockList.clear();
        }

    }

    /**
     * Adds the cells between the start block and the current one, end excluded, stepping 1 for
     * flag 0, row + 1 for flag 1 and row for flag 2. With row 8, start 9, current 27 and flag 1,
     * cells 9 and 18 are added. If the current position is lower than the start, no loop runs, and
     * flag -1 adds nothing.
     */
    private void connect(int flag, Block firstBlock, Block block) {
        ArrayList<Integer> a = new ArrayList<>();
        HashMap<Integer, Boolean> l = getBlocPosionList(blockList);
        switch (flag) {
            case 0:
                for (int j = firstBlock.getPosition(); j < block.getPosition(); j++) {
                    if (!l.containsKey(j)) {
                        blockList.add(new Block(j, row));
                        a.add(j);
                        Log.d("tag", logpath + "connect add" + j);
                    }
                }
                break;
            case 1:
                for (int z = firstBlock.getPosition(); z < block.getPosition(); z += row + 1) {
                    if (!l.containsKey(z)) {
                        blockList.add(new Block(z, row));
                        a.add(z);
                        Log.d("tag", logpath + "connect low right " + z);
                    }
                }
                break;
            case 2:
                for (int z = firstBlock.getPosition(); z < block.getPosition(); z += row) {
                    if (!l.containsKey(z)) {
                        blockList.add(new Block(z, row));
                        a.add(z);
                        Log.d("tag", logpath + "connect vertical " + z);
                    }
                }
                break;
        }
        // Newly added cells are switched to the selected drawable and the adapter is refreshed
        // once for all of them.
        if (a.size() == 0) {
        } else {
            for (int n = 0; n < a.size(); n++) {
                HashMap<String, Object> map = arrayList.get(a.get(n));
                Drawable d = null;
                Object o = map.get("color");
                if (bgMode == 0) {
                    d = getResources().getDrawable(R.drawable.game_checked);
                } else if (bgMode == 1) {
                    d = getResources().getDrawable(R.drawable.game_checked_p);
                }
                if (!d.equals(o)) {
                    map.put("color", d);
                    arrayList.set(a.get(n), map);
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void getMoreApp(String packagename) {
        if (CommonUtil.hasAnyMarketInstalled(this)) {
            Uri uri = Uri.parse("market://details?id=" + packagename);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.insatal_googleplay, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * SimpleAdapter binds rows from the list given to its constructor; setMdata keeps the new
     * reference and calls notifyDataSetChanged, so the rows shown change only through that
     * constructor list.
     */
    public static class GridWordSimpleAdapter extends SimpleAdapter {
        private List<? extends Map<String, ?>> mdata = null;

        public GridWordSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        public void setMdata(List<? extends Map<String, ?>> list) {
            mdata = list;
            notifyDataSetChanged();
        }
    }
}
