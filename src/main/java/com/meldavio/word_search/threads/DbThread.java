/*
 * Runs one database request on its own thread and reports the outcome to a Handler as a Message. A
 * caller builds it with a Handler and a Context, which opens the shared DbHelper's readable and
 * writable handles, passes the request with setIntent and then starts the thread. run handles that
 * one Intent and clears it. The request code travels in the Intent's flags and its inputs in named
 * extras; operate dispatches on the code, calls the matching DbHelper method and replies with a
 * FINISH code in what, or for some requests with DBTHREAD_FAILED and the request code in arg1.
 * close and closeAll release the handles afterwards.
 */
package com.meldavio.word_search.threads;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.meldavio.word_search.model.DbHelper;

import java.util.ArrayList;

public class DbThread extends Thread {
    private Context context = null;
    private DbHelper dbHelper;
    private Handler handler;
    private Boolean isContinue = true;
    /**
     * Handles opened by the constructor; queries read through readable, while inserts and deletes
     * go through writable.
     */
    private SQLiteDatabase readable = null;
    private SQLiteDatabase writable = null;
    private String logPath = "  DbThread    ";
    /**
     * The request that run handles; null once it has been handled.
     */
    private Intent intent;
    /**
     * Request codes are carried in the Intent flags. Replies put the matching code, such as
     * INSERT_WORDS_FINISH, in what, or DBTHREAD_FAILED with the request code in arg1.
     */
    public static final int
            INSERT_WORD = 0,
            INSERT_WORDS_FINISH = 1,
            GET_LIST = 3,
            GET_LIST_FINISH = 4,
            GET_WORD_TIMES = 5,
            GET_LIST_SIZE = 6,
            GET_WORD_DURATION = 7,
            GET_WORD_DURATION_TODAY = 8,
            GET_WORD_DURATION_YESTERDAY = 9,
            GET_WORD_DURATION_TOTAL = 10,
            DBTHREAD_FAILED = 11,
            GET_LIST_SIZE_FINISH = 12,
            GET_WORD_TIMES_FINISH = 13,
            DELETE_WORDS = 14,
            DELETE_WORDS_FINISH = 15,
            //get_list_and_size
            GET_list_AND_SIZE = 16,
            //get_list_and_size finish
            GET_LIST_AND_SIZE_FINISH = 17,
            //get word And size
            GET_WORD_AND_SIZE = 18,
            GET_WORD_AND_SIZE_FINISH = 19,
            //只返回单词数不少于6的list
            Get_List_OWNER = 20,
            Get_List_OWNER_FINISH = 21;

    /**
     * Both database handles are opened here, on the thread that builds this object. Every screen's
     * threads share that database, so each thread holds its own references, which close releases.
     */
    public DbThread(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        dbHelper = DbHelper.getInstance(context);
        readable = dbHelper.getReadableDatabase();
        readable.acquireReference();
        writable = dbHelper.getWritableDatabase();
        writable.acquireReference();

    }

    /**
     * Replies go to whichever Handler is set when operate sends them, so replacing it before start
     * redirects the result.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Because intent is cleared after operate, a second call to run does nothing.
        if (intent != null) {
            operate(intent);
            intent = null;
        }
    }

    /**
     * Expects both handles still open, so it must not follow closeAll. A thread still serving its
     * request keeps its handles, which that request is about to use.
     */
    public void close() {
        if (isAlive()) return;
        isContinue = false;
        readable.close();
        readable = null;
        writable.close();
        writable = null;
    }

    /**
     * Closes the DbHelper obtained from DbHelper.getInstance as well as both handles. Each step is
     * null-checked, so a second call does nothing; after it, operate answers any request with arg1
     * = -1.
     */
    public void closeAll() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        if (readable != null) {
            readable.close();
            readable = null;
        }
        if (writable != null) {
            writable.close();
            writable = null;
        }
        isContinue = false;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void operate(Intent it) {
        if (dbHelper == null) {
            // what keeps its default of 0 here, so arg1 = -1 is the only sign of failure.
            Message msg = new Message();
            msg.arg1 = -1;
            handler.sendMessage(msg);
            Log.e("tag", "dbhelper = null");
        } else {
            SQLiteDatabase base = null;
            // A flag that matches no case below gets no reply.
            switch (it.getFlags()) {
                case INSERT_WORD: {
                    base = writable;
                    ArrayList<String> words = it.getStringArrayListExtra("words");
                    String lis = it.getStringExtra("list");
                    int owner = it.getIntExtra("owner", 0);
                    // Only the presence of the no_date extra matters, not its value; it selects
                    // the insertWord overload that is called with false.
                    if (it.hasExtra("no_date")) {
                        dbHelper.insertWord(base, words, lis, false, owner);
                    } else {
                        dbHelper.insertWord(base, it.getStringArrayListExtra("words"), it.getStringExtra("list"), it.getIntExtra("owner", 0));
                    }
                    // The reply carries the word list that was sent for insertion.
                    Message m = handler.obtainMessage();
                    m.what = INSERT_WORDS_FINISH;
                    m.obj = words;
                    handler.sendMessage(m);
                }
                break;
                case GET_LIST: {
                    String list_name = it.getStringExtra("name");
                    ArrayList<String> list_word = dbHelper.getWords(readable, list_name);
                    // An empty result sends nothing, so the caller receives neither a list nor a
                    // failure message.
                    if (list_word.size() != 0) {
                        Message m = handler.obtainMessage();
                        m.what = GET_LIST_FINISH;
                        m.obj = list_word;
                        handler.sendMessage(m);
                    }
                }
                break;
                case GET_WORD_TIMES: {
                    base = readable;
                    ArrayList<Integer> reData = dbHelper.getTimes(base, it.getStringArrayListExtra("words"), it.getStringExtra("list_name"));
                    Message m = new Message();
                    // An empty count list is reported as DBTHREAD_FAILED, with arg1 naming this
                    // request.
                    if (reData.size() != 0) {
                        m.what = GET_WORD_TIMES_FINISH;
                        m.obj = reData;
                    } else {
                        m.what = DBTHREAD_FAILED;
                        m.arg1 = GET_WORD_TIMES;
                    }
                    handler.sendMessage(m);
                }
                break;
                case GET_LIST_SIZE: {
                    base = readable;
                    // The reply is sent even when the result is empty; this request has no failure
                    // path.
                    ArrayList<Integer> rd = dbHelper.getSize(base, it.getStringArrayListExtra("names"));
                    Message mesage = new Message();
                    mesage.what = GET_LIST_SIZE_FINISH;
                    mesage.obj = rd;
                    handler.sendMessage(mesage);
                }
                break;
                // what echoes the request flag and arg1 carries the count of DbHelper's matching
                // mode.
                case GET_WORD_DURATION_TODAY:
                    base = readable;

                    Message mess = new Message();
                    mess.arg1 = dbHelper.getNumInDuration(base, DbHelper.TODAY);
                    mess.what = it.getFlags();
                    handler.sendMessage(mess);

                    break;
                case GET_WORD_DURATION_YESTERDAY:
                    base = readable;

                    Message messag = new Message();
                    messag.arg1 = dbHelper.getNumInDuration(base, DbHelper.YESTERDAY);
                    messag.what = it.getFlags();
                    handler.sendMessage(messag);

                    break;
                case GET_WORD_DURATION_TOTAL:
                    base = readable;

                    Message me = new Message();
                    me.arg1 = dbHelper.getNumInDuration(base, DbHelper.TOTAL);
                    me.what = it.getFlags();
                    handler.sendMessage(me);
                    break;
                case DELETE_WORDS: {
                    ArrayList<String> words = it.getStringArrayListExtra("words");
                    // Deletes from the list named by the name extra; the reply echoes the word
                    // list.
                    dbHelper.deleteWords(writable, words, it.getStringExtra("name"));
                    Message m = handler.obtainMessage();
                    m.what = DELETE_WORDS_FINISH;
                    m.obj = words;
                    handler.sendMessage(m);

                }
                break;
                case GET_list_AND_SIZE: {
                    // -1 is the default when the owner extra is missing, and that case is answered
                    // with DBTHREAD_FAILED.
                    int owner = it.getIntExtra("owner", -1);
                    if (owner != -1) {
                        ArrayList<String> list_name = dbHelper.getList(readable, owner);
                        String l = "list to string ";
                        l = l + list_name.toString();
                        Log.d("tag", l + "owner " + owner);
                        ArrayList<Integer> sizes = dbHelper.getSize(readable, list_name);
                        Log.d("tag", "db thread list size to string " + sizes.toString());

                        ArrayList<String[]> data = new ArrayList<String[]>();
                        String[] dt;
                        // Names are paired with sizes by index only when both lists are non-empty
                        // and of equal length; for example, names [a, b] with sizes [7, 3] give
                        // [[a, 7], [b, 3]]. Otherwise data stays empty, but the FINISH reply still
                        // goes out.
                        if (list_name.size() != 0 && sizes.size() != 0 && list_name.size() == sizes.size()) {
                            for (int i = 0; i < list_name.size(); i++) {
                                dt = new String[2];
                                dt[0] = list_name.get(i);
                                dt[1] = sizes.get(i) + "";
                                data.add(dt);
                            }
                        }
                        Message message = handler.obtainMessage();
                        message.what = GET_LIST_AND_SIZE_FINISH;
                        message.obj = data;
                        // arg1 echoes the owner, so the receiver can tell whose lists these are.
                        message.arg1 = owner;
                        handler.sendMessage(message);
                    } else {
                        Message m = handler.obtainMessage();
                        m.arg1 = GET_list_AND_SIZE;
                        m.what = DBTHREAD_FAILED;
                        handler.sendMessage(m);
                    }

                }
                break;
                case GET_WORD_AND_SIZE: {
                    String list_name = it.getStringExtra("name");
                    ArrayList<String> words = dbHelper.getWords(readable, list_name);
                    ArrayList<String[]> datas = new ArrayList<>();
                    Message taskCom = handler.obtainMessage();
                    ArrayList<Integer> times;
                    // No words means the list is empty or unknown, and that is answered with
                    // DBTHREAD_FAILED. When words exist but the count list has another length, the
                    // FINISH reply carries an empty list.
                    if (words.size() != 0) {
                        times = dbHelper.getTimes(readable, words, list_name);
                        if (times.size() == words.size()) {
                            for (int i = 0; i < words.size(); i++) {
                                String[] dt = new String[2];
                                dt[0] = words.get(i);
                                dt[1] = times.get(i) + "";
                                datas.add(dt);
                            }

                        }
                        taskCom.what = GET_WORD_AND_SIZE_FINISH;
                        taskCom.obj = datas;

                    } else {
                        taskCom.arg1 = GET_WORD_AND_SIZE;
                        taskCom.what = DBTHREAD_FAILED;
                    }

                    handler.sendMessage(taskCom);
                }
                break;
                case Get_List_OWNER:

                    // Unlike GET_list_AND_SIZE, a missing owner or a result with nothing left
                    // sends no message.
                    int owner = it.getIntExtra("owner", -1);
                    if (owner != -1) {
                        ArrayList<String> list_name = dbHelper.getList(readable, owner);
                        if (list_name.size() != 0) {
                            ArrayList<Integer> sizes = dbHelper.getSize(base, list_name);
                            // The copy keeps the original order, so an index into sizes still
                            // names the right list while list_name shrinks. Removal is by name:
                            // names [A, B, C] with sizes [8, 4, 6] drop B and leave [A, C].
                            ArrayList<String> backList = (ArrayList<String>) list_name.clone();
                            if (sizes.size() != 0 && sizes.size() == list_name.size()) {
                                for (int postion = 0; postion < sizes.size(); postion++) {
                                    // 6 is the smallest word count that getBoard accepts, the
                                    // count required for the 8-wide grid.
                                    if (sizes.get(postion) < 6) {
                                        list_name.remove(backList.get(postion));
                                    }
                                }
                                if (list_name.size() != 0) {
                                    Message m = handler.obtainMessage();
                                    m.what = Get_List_OWNER_FINISH;
                                    m.obj = list_name;
                                    m.arg1 = owner;
                                    handler.sendMessage(m);
                                }
                            }

                        }


                    }
            }
        }
    }
}
