/*
 * A ListView adapter that shows each String[] as a word and its count. It does not remove a row
 * itself: it reports a delete tap to the handler with that row's array, and whoever receives the
 * message changes the list and calls setArrayList.
 */
package com.meldavio.word_search.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldavio.word_search.R;

import java.util.ArrayList;

/**
 * The words of one list, one row per {word, count}. A row's delete button sends the handler
 * DELETE_WORD with the row's String[].
 */
public class WordAddAdapter extends BaseAdapter {
    /**
     * The message's what code; the receiving handler must match on 16.
     */
    public static final int DELETE_WORD = 16;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * Each entry needs at least two items, [0] the word and [1] its count as text; a shorter array
     * throws on bind.
     */
    private ArrayList<String[]> arrayList;

    public WordAddAdapter(Handler handler, Context context, ArrayList<String[]> arrayList) {
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    /**
     * Swaps in a new list and redraws; the old list is left untouched.
     */
    public void setArrayList(ArrayList<String[]> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every bind resets both texts and the listener.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.word_add_item, parent, false);
        }
        // final so the listener captures this bind's array; because a new listener is set on each
        // bind, a reused row never reports an earlier item.
        final String[] row = arrayList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_word)).setText(row[0]);
        ((TextView) convertView.findViewById(R.id.tv_total)).setText(row[1]);
        convertView.findViewById(R.id.ib_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainMessage puts row in msg.obj, and sendToTarget queues it on the handler's
                // thread, so the delete is handled after onClick returns.
                handler.obtainMessage(DELETE_WORD, row).sendToTarget();
            }
        });
        return convertView;
    }
}
