package com.meldavio.word_search.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the bundled asset named db over the app's database file.
 */
public class ImportDb {

    public static final String DB_NAME = "db";
    private final int BUFFER_SIZE = 10000;
    private Context context;
    public ImportDb(Context context) {
        this.context = context;
    }
    /**
     * True once the whole asset is written; false after any failure, which may leave a partial
     * copy, so the caller can copy again.
     */
    public boolean copyDatabase(){

        // Where DbHelper opens its database "db"; the folder may not exist before the first open.
        File dbFile = context.getDatabasePath(DB_NAME);
        dbFile.getParentFile().mkdirs();
        // If the asset cannot be opened, nothing is written. Both streams are closed whether or not
        // the copy fails.
        try (InputStream in = context.getResources().getAssets().open(DB_NAME);
             FileOutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while((count = in.read(buffer))>0){
                out.write(buffer,0,count);
            }
            return true;
        } catch (FileNotFoundException e) {
            Log.e("tag","file not found "+e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("tag","io exception "+e.toString());

        }
        return false;
    }

}
