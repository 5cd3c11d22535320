/*
 * Lets the player pick a board size and a word list, then opens PlayActivity with those choices.
 * initView wires the listeners, and picking a lexicon radio button calls getList, which hands a
 * request Intent to a fresh DbThread. The thread's reply returns through handler as
 * Get_List_OWNER_FINISH and swaps the matching list into the adapter. Tapping an item reads the
 * adapter's owner to choose between systemVocabulary and palyerVocabulary and stores the name in
 * word_list_choose. The same handler reposts ANIMATION_START every second to animate the start
 * button until onDestroyView removes the pending messages.
 */
package com.meldavio.word_search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AlertDialogLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;
import com.meldavio.word_search.adapters.Adapter;
import com.meldavio.word_search.model.Solution;
import com.meldavio.word_search.threads.DbThread;

import java.util.ArrayList;

/**
 * 选择游戏界面，设置游戏大小，游戏词库
 */
public class GameChooseFragment extends Fragment {
    /**
     * Request code that goToPlay passes to startActivityForResult.
     */
    public static int REQUEST_GO_PLAY = 170;
    /**
     * These handler codes share one switch with DbThread.Get_List_OWNER_FINISH, so their values
     * must differ from it, or the case labels will not compile.
     */
    private static final int ANIMATION_START = 10;
    private static final int ANIMATION_SMALL = 11;
    private String logPath = "    GameChooseFragment  ";
    /**
     * Created in onAttach, replaced by getList whenever the current thread has already been
     * started, and interrupted in onPause while it is still running.
     */
    private DbThread dbthread = null;
    // 获取词库
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * replies that DbThread posts here run on that thread and not on DbThread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Plays start_anim on startPlay and then reposts itself 1000 ms later. The
                // animation therefore repeats about once a second from initView until
                // onDestroyView clears the queue.
                case ANIMATION_START:
                    startPlay.setFocusable(true);
                    Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.start_anim);
                    startPlay.startAnimation(scaleAnimation);

                    sendEmptyMessageDelayed(ANIMATION_START, 1000);


                    break;

                // 词库列表读取完成
                case DbThread.Get_List_OWNER_FINISH:
                    // This reply carries the list read by DbThread in obj, and arg1 says whose it
                    // is: 0 system, 1 personal. The list stays disabled from initView until this
                    // first reply arrives.
                    idRecyclerview.setEnabled(true);

                    // Unchecked cast: DbThread must put an ArrayList<String> in obj.
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    // The field that a click reads is replaced together with the adapter's list,
                    // so a tapped position indexes the list on screen. An arg1 other than 0 or 1
                    // changes nothing.
                    if (msg.arg1 == 0) {
                        systemVocabulary = list;
                        adapter.setStrings(systemVocabulary);
                        adapter.setOwner(0);

                    } else if (msg.arg1 == 1) {
                        palyerVocabulary = list;
                        adapter.setStrings(palyerVocabulary);
                        adapter.setOwner(1);

                    }
                    break;

            }

        }
    };
    /**
     * Both start empty. The adapter begins with the empty system list, and each reply replaces the
     * reference instead of filling it.
     */
    private ArrayList<String> systemVocabulary = new ArrayList<>();
    private ArrayList<String> palyerVocabulary = new ArrayList<>();
    //选择游戏词库
    @BindView(R.id.id_recyclerview)
    RecyclerView idRecyclerview;
    //游戏大小（难度系数）
    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_medium)
    RadioButton rbMedium;
    @BindView(R.id.rb_large)
    RadioButton rbLarge;
    //设置词库
    @BindView(R.id.rb_system)
    RadioButton rbSystem;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rg_lexicon)
    RadioGroup rgLexicon;
    //开始游戏
    @BindView(R.id.start_play)
    Button startPlay;
    @BindView(R.id.tv_word_list_choose)
    TextView tvWordListChoose;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.dl_lexicon)
    AlertDialogLayout dlLexicon;
    @BindView(R.id.rg_size)
    RadioGroup rgSize;
    @BindView(R.id.ll_lexicon)
    LinearLayout llLexicon;
    @BindView(R.id.b)
    ImageView ivStart;
    /**
     * 0 for system and 1 for personal. It is updated only when an item is tapped, and it goes to
     * PlayActivity as "owner".
     */
    private Adapter adapter = null;
    private int owner = 0;
    /**
     * Default EIGHT matches rbSmall, which initView, onStart and onResume all check.
     */
    private int standard = Solution.EIGHT;
    /**
     * Shown in the label and sent as "name" until the player taps a list item.
     */
    private String word_list_choose = "candy";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to finish before initView, because initView uses every bound field.
        View view = inflater.inflate(R.layout.fragment_game_choose, container, false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        tvWordListChoose.setText(word_list_choose);
        // If the player left rbMedium or rbLarge checked, re-checking rbSmall fires the size
        // listener and resets standard to EIGHT each time the fragment starts.
        initChecks();
    }

    @Override
    public void onResume() {
        super.onResume();

        initTemple();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a thread that is still running is interrupted (Android's Thread.stop only
        // throws). A finished or unstarted thread is left as is.
        if (dbthread != null) {
            if (dbthread.isAlive()) {
                dbthread.interrupt();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // By this point super.onAttach has set the host, so getActivity() in initThread is
        // available.
        initThread();
        Log.d("tag", logPath + "attach thread is alive " + dbthread.isAlive());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // dbthread is never null here, because onAttach created it.
        Log.d("tag", logPath + "detech  thread is alive " + dbthread.isAlive());
    }

    private void initThread() {
        dbthread = new DbThread(handler, getActivity().getApplicationContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Without this, the one-second ANIMATION_START loop would keep animating startPlay after
        // its view is destroyed.
        if (handler.hasMessages(ANIMATION_START)) {
            handler.removeMessages(ANIMATION_START);
        }
        if (handler.hasMessages(ANIMATION_SMALL)) {
            handler.removeMessages(ANIMATION_SMALL);
        }
    }

    /**
     * 唤醒线程数据库读取数据
     *
     * @param owner 0 是系统，1是个人
     */
    private void getList(int owner) {

        Intent intent = new Intent();
        // Get_List_OWNER and the "owner" extra form the request. This class handles the reply as
        // Get_List_OWNER_FINISH.
        intent.setFlags(DbThread.Get_List_OWNER);
        // The thread reads this value and echoes it back in arg1 of its reply.
        intent.putExtra("owner", owner);
        // A Java thread can start only once, so a started thread, running or finished, is replaced
        // before the request is set.
        if (dbthread.getState() != Thread.State.NEW) {
            initThread();
        }
        // The request must be set before start so that the new thread sees it.
        dbthread.setIntent(intent);
        // start() on a started thread would throw IllegalThreadStateException, which is only
        // logged.
        try {
            dbthread.start();
        } catch (IllegalThreadStateException e) {
            Log.e("tag", logPath + "get List " + e);
        }
    }

    /**
     * Runs on every resume, after onStart. It shows the current choice again and checks small,
     * which can reset standard through the size listener.
     */
    private void initTemple() {

        tvWordListChoose.setText(word_list_choose);

        rbSmall.setChecked(true);

    }

    private void initView() {

        tvWordListChoose.setText(word_list_choose);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal list. The adapter starts on the empty system list with owner 0 until the
        // first reply arrives.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        idRecyclerview.setLayoutManager(linearLayoutManager);
        adapter = new Adapter(getContext(), systemVocabulary);
        adapter.setOwner(0);
        // The adapter asks for one listener per position. The owner is read at click time, so the
        // lookup follows whichever list is shown at that moment.
        adapter.setClickListener(new Adapter.IonLexiconClick() {
            @Override
            public View.OnClickListener getOnclickListener(final int positon) {

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: the personal list is shown, so owner is 1, and a tap on
                        // position 2 sets word_list_choose to palyerVocabulary.get(2).
                        owner = adapter.getOwner();
                        if (owner == 0) {
                            word_list_choose = systemVocabulary.get(positon);
                        } else {
                            word_list_choose = palyerVocabulary.get(positon);

                        }
                        tvWordListChoose.setText(word_list_choose);
                    }
                };
                return onClickListener;
            }
        });
        idRecyclerview.setAdapter(adapter);
        // Disabled until Get_List_OWNER_FINISH delivers the first list.
        idRecyclerview.setEnabled(false);

        //选择游戏大小
        rgSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Maps each size radio id to a Solution constant. Any other id leaves standard
                // unchanged.
                switch (checkedId) {

                    case R.id.rb_small:
                        standard = Solution.EIGHT;
                        break;
                    case R.id.rb_medium:
                        standard = Solution.TEN;
                        break;
                    case R.id.rb_large:
                        standard = Solution.TWELVE;
                        break;

                }
            }
        });
        // Checked after the listener is registered, so a change here also updates standard.
        rbSmall.setChecked(true);


        //选择游戏词库
        rgLexicon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Every change builds a new thread through getList, so switching back and forth
                // sends one request per switch.
                switch (checkedId) {

                    case R.id.rb_system:
                        getList(0);
                        break;
                    case R.id.rb_personal:
                        getList(1);
                        break;


                }
            }
        });
        // If rbSystem was not already checked, this fires the listener above and makes getList(0)
        // the first request, which later enables the list.
        rbSystem.setChecked(true);

        //打开选择词库布局
        llLexicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag","opent lexicon");
                // Tapping toggles the dialog. Opening it always returns to the system list:
                // setChecked can fire getList(0) through the listener, and the explicit call then
                // sends a second request on yet another new thread.
                int visibility = dlLexicon.getVisibility();
                if (visibility == View.VISIBLE) {
                    dlLexicon.setVisibility(View.GONE);
                } else {
                    if (visibility == View.INVISIBLE || visibility == View.GONE) {
                        dlLexicon.setVisibility(View.VISIBLE);
                        rbSystem.setChecked(true);
                        getList(0);
                    }
                }
            }
        });

        //关闭选择词库布局
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlLexicon.setVisibility(View.GONE);
            }
        });
        //开始游戏
        startPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the image both lead to the same goToPlay.
                goToPlay();
            }
        });
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlay();
            }
        });

        // First message of the self-repeating animation loop.
        handler.sendEmptyMessage(ANIMATION_START);
    }

    /**
     * 跳转游戏界面
     */
    private void goToPlay() {

        // A toast is shown only for the largest board.
        if (standard == Solution.TWELVE) {
            Toast.makeText(getContext(), getResources().getString(R.string.loading), Toast.LENGTH_SHORT).show();
        }
        // PlayActivity receives the board size as "standard", the list name as "name" and its
        // owner as "owner".
        Intent intent = new Intent(getContext(), PlayActivity.class);
        //设置游戏规则
        intent.putExtra("standard", standard);

        //设置游戏词库名称
        intent.putExtra("name", word_list_choose);
        //设置词库拥有者
        Log.d("tag", logPath + "owner    " + owner);
        intent.putExtra("owner", owner);

        startActivityForResult(intent, REQUEST_GO_PLAY);
    }

    /**
     * 设置默认游戏大小
     */
    private void initChecks() {

        rbSmall.setChecked(true);
    }

}
