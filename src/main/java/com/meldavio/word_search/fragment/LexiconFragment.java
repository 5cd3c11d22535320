/*
 * Shows the user's word lists, lets the user pick one by touch, create a new name and start a game
 * with the picked list. Loading runs on a DbThread, which sends its result back through the shared
 * Handler, and that Handler also receives messages from the list adapter. The touch listener
 * stores the picked list's name and word count. getToPlayActivity reads those two fields when the
 * play button is tapped. Coming back from the management screen calls initList again, so the shown
 * lists are read afresh from the database.
 */
package com.meldavio.word_search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AlertDialogLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavio.word_search.R;
import com.meldavio.word_search.activitis.PlayActivity;
import com.meldavio.word_search.activitis.WordListManagementFragment;
import com.meldavio.word_search.adapters.AddWordListAdapter;
import com.meldavio.word_search.model.Solution;
import com.meldavio.word_search.threads.DbThread;

import java.util.ArrayList;
import java.util.HashMap;

public class LexiconFragment extends Fragment {
    /**
     * Prefix put in front of every debug log message from this fragment.
     */
    private String log_path = "   LexiconFragment ";
    @BindView(R.id.bt_play)
    Button btPlay;
    @BindView(R.id.et_list_name)
    EditText etListName;
    @BindView(R.id.dl_indert_list_name)
    AlertDialogLayout dlIndertListName;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.bt_create_new)
    Button btCreateNew;
    @BindView(R.id.lv_words_add)
    ListView lvWordsAdd;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    /**
     * Each entry is {name, word count as text}. The same list object is handed to the adapter, so
     * the rows show whatever is in it.
     */
    private ArrayList<String[]> word_lists = new ArrayList<>();
    private AddWordListAdapter adapter = null;
    /**
     * Name of the row picked by touch; null means nothing is picked, and playing is refused with a
     * toast.
     */
    private String record_list_name_clicked = null;
    /**
     * Word count read from the picked row's total text view; getToPlayActivity compares it with 7.
     */
    private int record_list_clicked_size = 0;
    /**
     * The row view that is highlighted now; its background is reset when another row takes focus.
     */
    private View instantView = null;
    private static final int CHANGE_FOCUS = 0;
    private DbThread dbthread = null;
    private ArrayList<String> list = null;
    /*
  使用Handler接受子线程传来的消息后将受到的消息放到这里处理方便更新UI数据
   */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages come in on the main thread from the DbThread and the adapter, which both
            // get this handler. The what values 5 and 16 are matched by number, so senders must use
            // the same numbers.
            switch (msg.what) {
                //改变焦点
                case CHANGE_FOCUS:
                    // Only a different view loses its highlight, so touching the same row twice
                    // leaves it selected; the new row already got its selected background in the
                    // touch listener.
                    if (instantView != null && instantView != msg.obj) {
                        instantView.setBackground(getResources().getDrawable(R.drawable.word_list_shape));
                    }
                    instantView = (View) msg.obj;
                    break;
                //跳转到列表管理界面
                case 5:
                    Intent intent = new Intent(getActivity(), WordListManagementFragment.class);
                    // The sender must put a String under "name" and an Integer under "size", or
                    // these casts throw ClassCastException.
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    String name = (String) map.get("name");
                    Integer size = (Integer) map.get("size");
                    intent.putExtra("name", name);
                    intent.putExtra("size", size);
                    Log.d("tag", log_path + "name " + name + " size  " + size);
                    // The result comes back to onActivityResult with this request code, which
                    // reloads the lists.
                    startActivityForResult(intent, REQUEST_WORDS_MANAGE);
                    break;
                // 线程结束
                case DbThread.DBTHREAD_FAILED:
                    // With the reference cleared, the next initList builds a fresh thread.
                    dbthread = null;
                    break;
                // 重新读取列表
                case 16:
                    initList();
                    break;
                // 从数据库得到的列表数据
                case DbThread.GET_LIST_AND_SIZE_FINISH:
                    // arg1 equal to 1 marks a good load; any other value keeps the lists already
                    // shown.
                    if (msg.arg1 == 1) {
                        word_lists = (ArrayList<String[]>) msg.obj;
                        adapter.setWord_lists(word_lists);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    //广告控件
    private IdealAdv dealAdv = null;
    /**
     * Default name built by setListNameHint and shown as the hint of the name field.
     */
    private String list_name = "";
    /**
     * Names that setListNameHint must not offer as the hint.
     */
    private ArrayList<String> record = new ArrayList<>();
    /**
     * Passed to PlayActivity as the "standard" extra.
     */
    private int standard = Solution.EIGHT;
    /**
     * Play taps on a too-short list within the last 2 seconds, so the warning toast shows once per
     * burst.
     */
    private int click_time = 0;


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lexicon, container, false);
        // Binding must happen before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("tag", log_path + "on resume ");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload the lists whatever the resultCode, so a cancelled return also
        // refreshes.
        switch (requestCode) {
            case REQUEST_WORDS_MANAGE:
                Log.d("tag", log_path + "on resulte ");
                initList();
                break;
            case REQUEST_WORD_LIST_CHANGED:
                initList();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        if (dbthread == null) {
            dbthread = new DbThread(handler,getContext());
        }
        initList();
    }

    private void initView() {

        // The adapter gets the same list object and the fragment's handler.
        adapter = new AddWordListAdapter(getContext(), word_lists, handler);
        lvWordsAdd.setAdapter(adapter);
        btCreateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlIndertListName.setVisibility(View.VISIBLE);
                dealAdv.hide();
            }
        });
        adapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only events whose flags are 0 are handled; returning false lets the list go on
                // handling the touch.
                if (event.getFlags() == 0) {
                    Log.e("tag", log_path + "down ");
                    TextView t = v.findViewById(R.id.tv_lsit_name);
                    RelativeLayout r = v.findViewById(R.id.rl_word_list);
                    String name = t.getText().toString();
                    if (name.equals(record_list_name_clicked)) {
                        Log.e("tag", log_path + "same touch ");
                    } else {
                        r.setBackground(getResources().getDrawable(R.drawable.word_list_shape_selected));
                        record_list_name_clicked = name;
                        Log.d("tag", record_list_name_clicked);
                        TextView t2 = v.findViewById(R.id.tv_total);
                        // Throws NumberFormatException if the row's total text is not a whole
                        // number.
                        record_list_clicked_size = Integer.parseInt(t2.getText().toString());
                        // The highlight of the old row is cleared through the handler, after this
                        // touch event has been handled.
                        Message message = handler.obtainMessage();
                        message.obj = v;
                        message.what = CHANGE_FOCUS;
                        handler.sendMessage(message);
                    }

                }
                return false;
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etListName.getText().toString();
                // Only an empty name is refused; a name of spaces is accepted.
                if ("".equals(name)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.not_nll), Toast.LENGTH_SHORT).show();
                } else {
                    // The new list lives only in memory with count "0"; the next load from the
                    // database replaces word_lists.
                    word_lists.add(new String[]{name, "0"});
                    adapter.setWord_lists(word_lists);
                    etListName.setText("");
                    dlIndertListName.setVisibility(View.GONE);
                    dealAdv.show();
                }
            }
        });
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlIndertListName.setVisibility(View.GONE);
            }
        });
        btPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "go to play");
                getToPlayActivity();
            }
        });
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The host passes in the ad callbacks; the name dialog's buttons call hide and show on them.
     */
    public void setDealAdv(IdealAdv dealAdv) {
        this.dealAdv = dealAdv;
    }

    private void intiDbThread() {
        //操作数据库
        dbthread = new DbThread(handler, null);
    }

    /**
     * Builds the hint "list" plus a number. The number is the largest value after "list" plus one
     * per name, then raised until the name is not in record. With list {"list_3"}, substring(5)
     * gives 3, j becomes 3 and then 4, so the hint is "list4".
     */
    private void setListNameHint() {
        if (dbthread == null) {
            intiDbThread();
        }
        if (list == null) {
            //从数据库得到list
            initData();
        } else {
            int j = 0;
            if (list != null && list.size() != 0) {
                for (String name : list) {
                    if (name.length() > 4) {
                        if (name.substring(0, 4).equals("list")) {
                            int i = 0;
                            try {
                                i = Integer.parseInt(name.substring(5, name.length()));
                                if (i > j) {
                                    j = i;
                                }
                            } catch (Exception e) {
                                if (i > j) {
                                    j = i;
                                }
                            }

                        }
                    }

                    j++;
                }
            }
            list_name = "list" + j;
            while (record.contains(list_name)) {
                list_name = "list" + ++j;
            }
            etListName.setHint(list_name);
        }

    }


    public interface IdealAdv {
        void hide();

        void show();
    }

    public void getToPlayActivity() {
        // With no lists at all, the tap does nothing and shows no toast.
        if (word_lists.size() != 0) {
            if (record_list_name_clicked != null) {
                Log.d("tag", "list name" + record_list_name_clicked);
                // Lists with fewer than 7 words cannot be played.
                if (record_list_clicked_size < 7) {
                    click_time++;
                    // Every tap posts its own reset after 2000 ms, and the toast shows only when
                    // the count is 1. Three quick taps give counts 1, 2 and 3, but only one toast;
                    // the first reset sets the count back to 0.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            click_time = 0;
                        }
                    },2000);
                    if (click_time == 1) {
                        Toast.makeText(getContext(), getResources().getText(R.string.list_less_than_five), Toast.LENGTH_SHORT).show();
                    }
                } else {


                    // Owner 1 is the same value initList sends when loading the lists.
                    Intent i = new Intent(getActivity().getApplicationContext(), PlayActivity.class);
                    i.putExtra("standard", standard);
                    i.putExtra("owner", 1);
                    i.putExtra("name", record_list_name_clicked);
                    // The choice is cleared, so the user must pick a list again after coming back.
                    record_list_name_clicked = null;
                    startActivity(i);
                }

            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.no_choose_list_name), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
     * 从数据库得到wordlist里面的字典名称，大小
     * */
    private void initList() {
        // The Intent only carries the request: its flags hold the operation code and the extra
        // holds owner 1.
        Intent i = new Intent();
        i.setFlags(DbThread.GET_list_AND_SIZE);
        i.putExtra("owner", 1);
        // A started Thread cannot be started again, so a new DbThread is made, also when
        // DBTHREAD_FAILED cleared the reference; a running one finishes its own load.
        if(dbthread == null || dbthread.getState() != Thread.State.NEW){
            dbthread = new DbThread(handler,getContext());
        }

            try {
                dbthread.setIntent(i);
                // Loading runs off the main thread; the lists arrive in the handler as
                // GET_LIST_AND_SIZE_FINISH.
                dbthread.start();
            }catch (IllegalThreadStateException e){
                Log.e("tag", log_path + "init List " + e);
            }
    }

    public static final int REQUEST_CREATE = 170;

    /**
     * onActivityResult reloads the lists for this code and for REQUEST_WORD_LIST_CHANGED.
     */
    public static final int REQUEST_WORDS_MANAGE = 5;

    public static final int REQUEST_WORD_LIST_CHANGED = 6;
}
