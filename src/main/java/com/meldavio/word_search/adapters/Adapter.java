/*
 * Shows a list of strings as circular RecyclerView items and asks a host-supplied IonLexiconClick
 * for each item's click listener. onCreateViewHolder inflates one row and caches its TextView on
 * the holder. onBindViewHolder then sets the row's background, its possibly shortened label and
 * its click listener. setStrings swaps the backing list and forces a full rebind.
 */
package com.meldavio.word_search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldavio.word_search.R;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

    private LayoutInflater inflater;
    private int owner = -1;


    public int getOwner() {
        return owner;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    /**
     * Lets the host decide per position what a tapped circle does, by returning a listener for
     * that position.
     */
    public static interface IonLexiconClick
    {
        View.OnClickListener getOnclickListener(int postion);

    }


    /**
     * Held by reference, so changes the caller makes to this list show up after the next rebind.
     */
    private ArrayList<String> strings;
    public Adapter(Context context, ArrayList<String> strings) {
        this.inflater = LayoutInflater.from(context);
        this.strings =  strings;
    }
    public void setStrings (ArrayList<String> strings){
        this.strings = strings;
        // A full refresh is needed because the whole list may differ, so every visible row is
        // rebound.
        this.notifyDataSetChanged();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Caching the tv_theme TextView here means each bind reuses it instead of searching the
        // view tree again.
        View view = this.inflater.inflate(R.layout.theme_choose_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.textView = view.findViewById(R.id.tv_theme);
        return viewHolder;
    }
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        String name;
        // background colour cycles through four circle drawables
        switch (position % 4){
            case 0 :
                holder.textView.setBackgroundResource(R.drawable.cirle0);
                break;
            case 1 :
                holder.textView.setBackgroundResource(R.drawable.cirle1);
                break;
            case 2 :
                holder.textView.setBackgroundResource(R.drawable.cirle2);
                break;
            case 3 :
                holder.textView.setBackgroundResource(R.drawable.cirle3);
                break;
        }
        name = this.strings.get(position);
        // names longer than six characters are cut to fit the circle
        if (name.length()>6){
            holder.textView.setText(name.substring(0,6));
        }else {
            holder.textView.setText(name);
        }
         // setClickListener must be called before the first bind, because ionLexiconClick is
         // dereferenced with no null check. A fresh listener replaces the one left from the
         // holder's previous position.
         holder.textView.setOnClickListener(ionLexiconClick.getOnclickListener(position));
    }

    public int getItemCount()
    {
        return this.strings.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private Adapter.IonLexiconClick ionLexiconClick = null;
        private int position;
        private TextView textView;


        public ViewHolder(View itemView)
        {
            super(itemView);
        }



        public void setPosition(int position)
        {
            this.position = position;
        }

        public void setIonLexiconClick(IonLexiconClick ionLexiconClick)
        {
            this.ionLexiconClick = ionLexiconClick;
        }
    }

    /**
     * Set by setClickListener and read on every bind.
     */
    Adapter.IonLexiconClick ionLexiconClick;
    public void setClickListener(Adapter.IonLexiconClick onLexiconClick)
    {
        this.ionLexiconClick = onLexiconClick;
    }

}
