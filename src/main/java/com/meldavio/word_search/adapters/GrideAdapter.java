package com.meldavio.word_search.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The letter cells of the game board. from names the keys of each cell's map and to the views
 * they go to: the letter ("word") to a TextView, the cell size in pixels ("pading") and the
 * background drawable ("color") to the cell's layout.
 */
public class GrideAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, Object>> mData;
    private int resource;
    private String[] from;
    private int[] to;

    public GrideAdapter(Context context, ArrayList<HashMap<String, Object>> data, int resource, String[] from, int[] to) {
        this.inflater = LayoutInflater.from(context);
        this.mData = data;
        this.resource = resource;
        this.from = from;
        this.to = to;
    }

    public void setmData(ArrayList<HashMap<String, Object>> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
        }
        HashMap<String, Object> map = mData.get(position);
        ((TextView) convertView.findViewById(to[0])).setText((String) map.get(from[0]));
        View cell = convertView.findViewById(to[1]);
        int size = (Integer) map.get(from[1]);
        cell.getLayoutParams().width = size;
        cell.getLayoutParams().height = size;
        convertView.findViewById(to[2]).setBackground((Drawable) map.get(from[2]));
        return convertView;
    }
}
