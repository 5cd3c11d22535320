/*
 * Keeps a SQLite database file named "db" with a word_list table and a win_list table. In
 * word_list, each row ties a word to a list name, an owner and an optional win date; win_list is
 * only created and dropped here. One helper instance is shared through getInstance. Most methods
 * take an open SQLiteDatabase from the caller and only log if it is closed, while getWords, one
 * getNumInDuration overload, deleteWords and the undated insertWord open a database themselves.
 * Win dates come from SQLite's date('now') as YYYY-MM-DD text, and the per-day counts match
 * win_time against such strings exactly.
 */
package com.meldavio.word_search.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * The constructor sets this and getInstance returns it afterwards, so only the Context from
     * the first call is used.
     */
    private static DbHelper dbHelper=null;

    /**
     * These are the mode values accepted by getNumInDuration(SQLiteDatabase, int).
     */
    public static final int TODAY = 0;
    public static final int YESTERDAY = 1;
    public static final int TOTAL = 2;
    private String logPath = "  DbHelper    ";
    /**
     * word_id autoincrements and no column is unique, so adding a word twice to the same list
     * makes two rows; the queries that read names or words use DISTINCT.
     */
    private String create_word_list = "CREATE TABLE [main].[word_list](\n" +
            "    [word] TEXT(12) NOT NULL , \n" +
            "    [word_list] TEXT(8) NOT NULL, \n" +
            "    [word_id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
            "    [win_time] DATE, \n" +
            "    [owner] INT NOT NULL);";
    private String create_win_list = "CREATE TABLE [main].[win_list](\n" +
            "    [win_id] INTIGER NOT NULL, \n" +
            "    [standard] INT NOT NULL, \n" +
            "    [word_num] INT NOT NULL DEFAULT 0, \n" +
            "    [list_name] TEXT NOT NULL);";
    private DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        dbHelper =this;
    }
    /**
     * The name "db" and version 1 are fixed here; raising the version would run onUpgrade and wipe
     * both tables.
     */
    public static DbHelper getInstance(Context context){
        if (dbHelper==null){
            dbHelper=new DbHelper(context,"db",null,1);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(create_word_list);
        db.execSQL(create_win_list);
    }

    /**
     * Every saved word and win row is discarded; the tables are then recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String drop_word_list = "DROP TABLE IF EXISTS "+"word_list"+" ";
        db.execSQL(drop_word_list);
        String drop_win_list = "DROP TABLE IF EXISTS "+"win_list"+" ";
        db.execSQL(drop_win_list);
        onCreate(db);
    }
    /**
     * Stamps every inserted row with today's SQLite date, so each word counts as won today for
     * getNumInDuration and getTimes.
     */
    public void insertWord(SQLiteDatabase db, ArrayList<String> wordList,String list_name,int owner){
        if(!db.isOpen()){
            Log.e("tag",logPath+" db colsed + insert word");
        }else {
            String time = "";
            // The date comes from SQLite rather than the device clock, so win_time has the same
            // format that the equality queries in getNumInDuration compare against.
            Cursor c = db.rawQuery("select date('now');",null);
            if(c!=null){
                while(c.moveToNext()){
                    time = c.getString(0);
                }
            }
            c.close();
            if(wordList ==null){
                Log.e("tag","insert words erro");
            }else {
                // An empty list is only logged; the loop below then inserts nothing.
                if(wordList.size()==0){
                    Log.e("tag","insert words size =0");
                }
                for(String word: wordList){
                    String string = "insert into word_list (word,word_list,win_time,owner) values(?,?,?,?);";
                    if(db.isOpen()) db.execSQL(string, new Object[]{word, list_name, time, owner});
                    Log.d("tag",logPath+"   string buffer   "+string);
                }
            }

        }
    }
    /**
     * With data true, dated rows are added through the other overload. With false, rows get a null
     * win_time, which every dated count skips, and a null db is replaced by a writable one.
     */
    public void insertWord(SQLiteDatabase db, ArrayList<String> wordList, String list_name, Boolean data,int owner){
       if(data){
           insertWord(db, wordList, list_name, owner);
       }else{
           Log.d("tag","no date ");
           if(wordList ==null){
               Log.e("tag","insert words erro");

           }else if(wordList.size()==0){
               Log.e("tag","insert words size =0");
           }else{
               if(db == null) db = getWritableDatabase();
               if(!db.isOpen()){
                   Log.e("tag",logPath+" db closed insert word ");
               }else{
                   for(String word: wordList){
                       String string = "insert into word_list (word,word_list,owner) values(?,?,?);";
                       db.execSQL(string, new Object[]{word, list_name, owner});
                       Log.d("tag",logPath+" string  "+string);
                   }
               }
           }
       }

    }
    /**
     * Returns the distinct list names of one owner. Names are repeated on every word row, so
     * DISTINCT collapses them; a closed database gives an empty list.
     */
    public ArrayList<String> getList(SQLiteDatabase database,int user){
        Log.d("tag","query  list owner "+user);
        ArrayList<String> listNames = new ArrayList<>();
        if(!database.isOpen()){
            Log.e("tag",logPath+"db closed ");
        }else{
            Cursor c = database.query(true,"word_list",new String[]{"word_list"},"owner="+user,null,null,null,null,null);
            if(c!=null){
                while (c.moveToNext()){
                    listNames.add(c.getString(0));
                }
                c.close();
            }
        }
        return listNames;
    }
    /**
     * Gives one entry per word, in wordlist order; each entry is the count of that word's dated
     * rows in the list, plus 1.
     */
    public ArrayList<Integer> getTimes(SQLiteDatabase db, ArrayList<String> wordlist, String list_name){
        ArrayList<Integer> al = new ArrayList<>();
        if(!db.isOpen()){
            Log.e("tag",logPath+"db closed get times");
        }else{
            for(String word: wordlist){
                Cursor c =  db.rawQuery("select count(*) as times from word_list where word =? and word_list =? and win_time not null;",
                        new String[]{String.valueOf(word), String.valueOf(list_name)});
                if(c!=null){
                    while (c.moveToNext()){
                        // count(*) always returns one row, so a word with no dated rows still gets
                        // 1, and two wins give 3.
                        al.add(c.getInt(c.getColumnIndex("times"))+1);
                    }
                }else{
                    al.add(0);
                }
                c.close();
            }
            Log.d("tag",logPath+"tiems "+al.toString());
        }
        return al;
    }
    /**
     * Each size is the number of distinct words in that list, in listNames order. getWords does
     * not filter by owner, so lists with the same name held by different owners are counted
     * together.
     */
    public ArrayList<Integer> getSize(SQLiteDatabase db,ArrayList<String> listNames){
        ArrayList<Integer> sizes_date = new ArrayList<>();
        for(String listName : listNames){//go through the list
            sizes_date.add(getWords(db,listName).size());
        }
        Log.d("tag",logPath+"sizes date null"+sizes_date.toString());
        return sizes_date;
    }
    /**
     * Returns -1 if the database is closed. Otherwise it returns the dated-row count for TODAY,
     * YESTERDAY or TOTAL, and any other mode gives 0.
     */
    public int getNumInDuration(SQLiteDatabase database, int mode){
        if(!database.isOpen()){
            Log.e("tag",logPath+"db closed get num in duration ");
            return -1;
        }
        String date = "";
        Cursor c = database.rawQuery("select date('now');",null);
        if(c!=null){
            while(c.moveToNext()){
                date = c.getString(0);
            }
        }else{
            c.close();
            return 0;
        }
        c.close();
        if(mode==TODAY){
            Log.d("TAG", "TODAY");
            return getNumInDuration(database,date);
        }else if(mode ==YESTERDAY){
            Log.d("TAG", "YESTERDAY");
            // getLastDay works on the text date, so day 01 becomes the last day of the previous
            // month.
            date = getLastDay(date);

            return getNumInDuration(database,date);
        }else if(mode == TOTAL){
            // TOTAL counts every dated row across all lists and owners, including the rows from
            // insertWord with a date that counts as today.
            c = database.rawQuery("select count(*) as size from word_list where win_time not null;",null);
            if(c!=null){
                int total = 0;
                while(c.moveToNext()){
                    total = c.getInt(0);
                }
                Log.d("tag",logPath+"duration   total"+total);
                c.close();
                return total;
            }else{
                c.close();
            }
        }
        return 0;
    }
    /**
     * Removes all rows of each word in the named list, for every owner and date, so that word's
     * win history is lost as well.
     */
    public void deleteWords(SQLiteDatabase db,ArrayList<String> wordList,String list_name){
        if(db==null) db = getWritableDatabase();
        if(!db.isOpen()){
            Log.e("tag",logPath+"db closed delete words ");
        }else {
            for(String word: wordList){
                db.delete("word_list","word=? and word_list = ?",new String[]{word, list_name});

            }
        }
    }
    /**
     * The filter is only the list name, so lists with this name held by any owner are removed.
     */
    public void deletList (SQLiteDatabase db, String listName){
        if(!db.isOpen()){
            Log.e("tag",logPath+"db closed delete list ");
        }else {
            String string = "delete  from word_list where  word_list =?;";
            db.execSQL(string, new Object[]{listName});
        }
    }
    /**
     * Expects YYYY-MM-DD text. The day is read from the last two characters, the year from
     * characters 0 to 4 and the month from 5 to 7.
     */
    private static String getLastDay (String current){
        int index = current.length();
        String dayStr = current.substring(index-2,index);
        int day = Integer.parseInt(dayStr);
        if(day==1){// first of the month: step back to the last day of the previous month
            String year = current.substring(0,4);
            String month = current.substring(5,7);
            int y = Integer.parseInt(year);
            int m = Integer.parseInt(month);
            if(m>1){
                m--;
            }else{
                y--;
                m = 12;
            }
            // These are the months with 31 days. A match breaks out of the loop; otherwise the
            // last pass leaves 30, or 28 or 29 for February.
            int[] months = new int[]{1,3,5,7,8,10,12};
            for(int i = 0;i<months.length;i++){
                if(m==months[i]){
                    day = 31;
                    break;
                }
                day = 30;
                if(m == 2){
                    // This is the Gregorian leap-year rule: 2000 is divisible by 400 and gets 29,
                    // while 1900 is divisible by 100 but not 400 and gets 28.
                    if((y%4==0&&y%100!=0)||y%400==0){
                        day =29;
                    }else{
                        day =28;
                    }
                }
            }
            dayStr = String.format(Locale.US, "%d-%02d-%02d", y, m, day);
        }else{

            day=day -1;
            // Other days keep the year-month prefix and zero-pad the decreased day, so day 10
            // becomes "09".
            dayStr = current.substring(0,index-2)+String.format(Locale.US, "%02d", day);
        }
        return dayStr;
    }
    /**
     * Counts rows whose win_time equals the given text exactly, over all owners. A closed database
     * is replaced with a readable one instead of failing.
     */
    public int getNumInDuration(SQLiteDatabase database, String time){
        Log.d("tag","   DATE "+time);
        if(!database.isOpen()) database = getReadableDatabase();
        String string = "select count(word) as size from word_list where win_time =?;";
        Cursor cursor = database.rawQuery(string,new String[]{String.valueOf(time)});
        if(cursor!=null){
            int size = 0;
            while(cursor.moveToNext()){
                size = cursor.getInt(0);
            }
            Log.d("tag",logPath+"duration   get duration"+size);
            cursor.close();
            return size;
        }else{
            Log.e("tag",logPath+"c = null");
            cursor.close();
            return 0;
        }
    }
    /**
     * Returns the distinct words stored under the list name for any owner. A null or closed
     * database is replaced with a readable one.
     */
    public ArrayList<String> getWords(SQLiteDatabase db,String list_name){
        ArrayList<String> words = new ArrayList<>();
        if(db ==null||!db.isOpen()) db  = getReadableDatabase();
        String stringDb = "word_list";
        String whereStr = "word_list=?";
        Cursor c = db.query(true,stringDb,new String[]{"word"},whereStr,new String[]{String.valueOf(list_name)},null,null,null,null);
        if(c!=null){
            while (c.moveToNext()){
                words.add(c.getString(0));
            }
            c.close();
        }
        return words;
    }
}
