/*
 * Shows one named word list and lets the user add and delete its words. Every database read and
 * write runs on a DbThread, and its results come back as messages to the handler field. Each
 * request builds an Intent whose flags hold the operation code and whose extras hold the words and
 * list name, sets it on the thread and starts it. word_info holds the rows on screen and word_list
 * the words taken to be stored, and onStop compares the two to write the difference. The screen
 * closes with result 5, 6 or MainActivity.RESULE_EXIST, depending on how it was left.
 */
package com.meldavio.word_search.activitis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AlertDialogLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavio.word_search.R;
import com.meldavio.word_search.adapters.WordAddAdapter;
import com.meldavio.word_search.model.ChangeLetter;
import com.meldavio.word_search.model.DbHelper;
import com.meldavio.word_search.threads.DbThread;

import java.util.ArrayList;

public class WordListManagementFragment extends AppCompatActivity {
    private String log_path="   WordListManagementFragment  ";
    @BindView(R.id.activity_word_list_management_fragment)
    RelativeLayout activityWordListManagementFragment;
    @BindView(R.id.tv_lsitname)
    TextView tvLsitname;
    @BindView(R.id.tv_wordtotal)
    TextView tvWordtotal;
    @BindView(R.id.lv_word_list)
    ListView lvWordList;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.dl_insert_word)
    AlertDialogLayout dlInsertWord;
    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.iv_return_word)
    ImageView ivReturnWord;
    /**
     * Rows handed to the adapter. Field 0 of each row is the word, and the handler matches rows on
     * that field only.
     */
    private ArrayList<String[]> word_info =new ArrayList<String[]>();
    private String list_name = null;
    /**
     * Word count shown in tvWordtotal. It starts from the launching intent, rises by one per
     * accepted word and falls by one per delete-finish message; when it is zero, initData skips
     * loading the list.
     */
    private int list_size = 0;
    /**
     * Window in milliseconds for the second back press, set to 2000 by initData.
     */
    private int timeToBack;
    /**
     * Back presses counted within the current window; initData and the timer reset it to 0.
     */
    private int num;
    private ArrayList<String> list_add = new ArrayList<String>();
    private WordAddAdapter adapter = null;
    private DbThread dbThread =null;
    /**
     * Words taken to be in the database: rebuilt on each load, grown by insert results and shrunk
     * by delete results and by saveDelete.
     */
    private ArrayList<String> word_list =new ArrayList<String>();
    /**
     * Built during field setup on the main thread, so it runs there and may touch views when
     * DbThread and adapter results reach it.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                // Sent by the confirm button with one word as obj. Because the message is queued,
                // the insert starts only after the click handler has already raised the counter.
                case 0: {
                    ArrayList<String>a=new ArrayList<String>();
                    a.add((String)msg.obj);
                   insertWord(a);
                }
                break;
                // obj is a word list. Only its first entry is shown, paired with "0" as the second
                // field of the word_info row, unless a row already shows that word.
                case DbThread.INSERT_WORDS_FINISH:
                    {ArrayList<String> string=(ArrayList<String>) msg.obj;
                        Log.d("tag","insert werod finish ");
                    word_list.addAll(string);
                    if (string.size()!=0) {
                        String[] s={string.get(0),"0"};
                        Log.d("tag",log_path+"  add "+string);
                        boolean shown = false;
                        for (String[] row : word_info) shown = shown || row[0].equals(s[0]);
                        if (!shown){
                            word_info.add(s);
                        }
                        Log.d("tag","tear to string " + word_info.toString());
                        adapter.setArrayList(word_info);
                        etWord.setText("");
                    }}
                    break;
                // obj holds the deleted words. The count drops by one per message whatever the
                // number of words, and only rows matching the first word are removed. Iterating a
                // clone lets rows leave word_info without a ConcurrentModificationException, and
                // an emptied list closes the screen with result 6.
                case DbThread.DELETE_WORDS_FINISH:
                    ArrayList<String>ws=(ArrayList<String>) msg.obj;
                    list_size--;
                    tvWordtotal.setText(""+list_size);
                    Log.d("tag","on delete");
                    String w2=ws.get(0);
                    word_list.removeAll(ws);
                    ArrayList<String[]>clone=(ArrayList<String[]>) word_info.clone();
                    for (String[] wordInf : clone) {
                        if (wordInf[0].equals(w2)){
                            word_info.remove(wordInf);
                        }
                    }
                    if (word_info.size()==0){
                        setResult(6);
                        finish();
                    }
                    adapter.setArrayList(word_info);
                    break;
                // Sent by the adapter with the clicked row as obj. Only its word goes into the
                // delete request, and the row stays on screen until DELETE_WORDS_FINISH arrives.
                case WordAddAdapter.DELETE_WORD:
                    String[]date=(String[]) msg.obj;
                    String word=date[0];
                    Log.d("tag",log_path+"delete word "+word);
                    ArrayList<String>w=new ArrayList<String>();
                    w.add(word);
                    removeWord(w,list_name);
                    break;

                // obj replaces word_info outright, so the adapter must be handed the new list
                // rather than keep the old one.
                case DbThread.GET_WORD_AND_SIZE_FINISH: {
                    word_info =(ArrayList<String[]>) msg.obj;
                    // word_list holds the words stored for the list, so onStop writes only changes.
                    word_list.clear();
                    for (String[] row : word_info) word_list.add(row[0]);
                    adapter.setArrayList(word_info);
                }
                break;
                // Retry posted by getWordList 500 ms after a failed start.
                case 18:
                    getWordList(list_name);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
      // The first press shows a toast and arms a timer of timeToBack ms. A further press in that
      // window raises num to 2, and the screen closes with result RESULE_EXIST when the timer
      // fires, not at the second press. Otherwise num resets to 0.
      num++;
        if (num==1) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.confirm_exist), Toast.LENGTH_SHORT).show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (num >= 2) {
                        setResult(MainActivity.RESULE_EXIST);
                        finish();
                    }else num=0;
                }
            },timeToBack);
        }
    }

    private ArrayList<String> word_delete = new ArrayList<String>();
    private DbHelper dbHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_list_management_fragment);
        ButterKnife.bind(this);
        getDateFromIntent();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (dbThread!=null)
        dbThread.close();
        super.onDestroy();

    }

    /**
     * Runs from both onCreate and onStart, so on first launch the list is requested twice. It also
     * resets the back-press count and window.
     */
    private void initData() {

        if (list_size != 0) {
            getWordList(list_name);
        }
         num=0;
        timeToBack=2000;

    }

    /**
     * Unlike the other requests, this one checks for a null thread, because onCreate reaches it
     * before onStart has made one. If start still throws IllegalThreadStateException, message 18
     * repeats the whole call after 500 ms instead of dropping the load.
     */
    private void getWordList(String list_name) {
        Log.d("tag",log_path+"get word list ");
        Intent intent = new Intent();
        intent.setFlags(DbThread.GET_WORD_AND_SIZE);
        intent.putExtra("name", list_name);
        if (dbThread==null||dbThread.getState() != Thread.State.NEW){
            initDbThread();
        }
       try {
            dbThread.setIntent(intent);
            dbThread.start();
        } catch (IllegalThreadStateException e) {
            Log.e("tag",log_path+"get word list"+e);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(18);
                }
            },500);

        }
    }

    /**
     * Like removeWord and insertWord, this needs dbThread already set, and a failed start is only
     * logged.
     */
    private void getWordLength(ArrayList<String> word_list) {
        Intent intent = new Intent();
        intent.setFlags(DbThread.GET_WORD_TIMES);
        intent.putExtra("words", word_list);
        intent.putExtra("list_name", list_name);
        if (dbThread.getState() != Thread.State.NEW) {
            initDbThread();
        }
        try {
            dbThread.setIntent(intent);
            dbThread.start();
        } catch (IllegalThreadStateException e) {
            Log.e("tag",log_path+"getWordLength "+e);
        }

    }

    /**
     * 从Intent获取数据
     */
    public void getDateFromIntent() {
        // Missing extras leave list_name null and list_size 0, and a zero size skips the first
        // load.
        Intent intent = getIntent();
        list_name = intent.getStringExtra("name");
        list_size = intent.getIntExtra("size", 0);

    }

    /**
     * 初始化组件
     */
    public void initView() {

        tvLsitname.setText(list_name);
        tvWordtotal.setText(String.valueOf(list_size));
        adapter = new WordAddAdapter(handler,getApplicationContext(), word_info);
        lvWordList.setAdapter(adapter);

        // Accepts words of 5 to 12 characters. Thirteen or more clear the field with the incorrect
        // toast, 1 to 4 clear it with the less-than-five toast, and an empty field does nothing.
        // An accepted word goes through ChangeLetter.changeLetter first, and the counter rises
        // before the database answers.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String word = etWord.getText().toString();
                if (word.length() > 12) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.incorect), Toast.LENGTH_SHORT).show();
                    etWord.setText("");
                } else if (!"".equals(word)) {
                    if (word.length() < 5) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.less_than_five), Toast.LENGTH_SHORT).show();
                        etWord.setText("");
                    } else {
                        word = ChangeLetter.changeLetter(word);
                        Log.d("tag","on insert word confirm ");
                        Message m=handler.obtainMessage();
                        m.what=0;
                        m.obj=word;
                        handler.sendMessage(m);
                        list_size++;
                        tvWordtotal.setText(""+list_size);
                    }
                }
            }
        });
        ivReturnWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag",log_path+"   return " );
                // Result 5 marks leaving by the return icon, apart from 6 for an emptied list and
                // RESULE_EXIST for the back key.
                setResult(5);
                finish();
            }
        });
    }

    private void saveInfo() {
        saveDelete();

    }

    private void saveDelete() {
        // 如果 word_list 为空则保存新增的单词，否则删除 word_list 中已不在 word_info 里的单词

        if (word_list.size() == 0) {
            saveAdd();
        } else {
            // n joins word_list with the shown words and c holds only the shown words, so d
            // collects each stored word no longer on screen. For example, word_list [apple, grape,
            // lemon] with rows for apple and lemon gives d = [grape], and grape leaves word_list
            // before the delete request.
            ArrayList<String>d=new ArrayList<String>();
            ArrayList<String> n = new ArrayList<String>();
            ArrayList<String> c = new ArrayList<String>();
            for (String s : word_list) {
                n.add(s);
            }
            for (String[] b : word_info) {
                n.add(b[0]);
                c.add(b[0]);
            }

            for (String m : n) {
                if (word_list.contains(m)&&!c.contains(m)){
                    d.add(m);
                    word_list.remove(m);
                }
            }
            if (d.size() != 0) removeWord(d,list_name);
            Log.d("TAG","word_list now"+word_list.toString());


        }
    }

    /**
     * Reached only when word_list is empty, so every shown word goes out in one insert request.
     */
    private void saveAdd() {
        ArrayList<String> a = new ArrayList<String>();
        for (String[] b : word_info) {
            if (!word_list.contains(b[0])) {
                a.add(b[0]);

            }
        }
        insertWord(a);

    }

    /**
     * dbThread must exist here, which onStart's initDbThread ensures. A thread that has already
     * started is swapped for a new one so start can run.
     */
    private void removeWord(ArrayList<String> word_delete, String list_name) {
        Intent intent = new Intent();
        intent.setFlags(DbThread.DELETE_WORDS);
        intent.putExtra("words",word_delete);
        intent.putExtra("name",list_name);
        if (dbThread.getState() != Thread.State.NEW){
            initDbThread();
        }
        try {
            dbThread.setIntent(intent);
            dbThread.start();
        } catch (IllegalThreadStateException e) {
            Log.e("tag",log_path+"removeWord "+e);
        }
    }

    private void insertWord(ArrayList<String> word) {
        Intent intent = new Intent();
        // The words extra may hold one word from the confirm button or many from saveAdd; owner
        // and no_date are both passed as 1.
        intent.setFlags(DbThread.INSERT_WORD);
        intent.putExtra("words", word);
        intent.putExtra("list", list_name);
        intent.putExtra("owner", 1);
        intent.putExtra("no_date", 1);
        if (dbThread.getState() != Thread.State.NEW) {
            initDbThread();
        }
        try {
            dbThread.setIntent(intent);
            dbThread.start();
        } catch (IllegalThreadStateException e) {
            Log.e("tag",log_path+"insert Word "+e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh thread is made before initData so that getWordList can start it directly.
        initDbThread();
        initData();

    }

    /**
     * A thread starts only once, so any started thread, running or finished, is replaced; a
     * running one finishes its own request.
     */
    private void initDbThread() {
        if (dbThread==null){
            dbThread=new DbThread(handler,getApplicationContext());
        }else if (dbThread.getState() != Thread.State.NEW){
            dbThread=new DbThread(handler,getApplicationContext());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen leaves view. When nothing was loaded it inserts all shown
        // words; otherwise it deletes stored words that were removed from the screen.
        saveInfo();

    }
}
