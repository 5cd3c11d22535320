/*
 * Backs a ListView of word lists. Each entry is a String[] holding the name and the word count.
 * Rows are recycled through the view tag, which holds a ViewHolder whose fields ButterKnife binds.
 * Each bind stores the row's name and size on the add button. Pressing the button sends that data
 * to the supplied Handler as a Message with what 5.
 */
package com.meldavio.word_search.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldavio.word_search.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AddWordListAdapter extends BaseAdapter{
    private Context pcontext ;
    private Activity activity;
    private Handler handler;
    private String log_path ="   AddWordListAdapter ";
    private LayoutInflater inflater;
    private View.OnTouchListener onTouchListener = null;
    /**
     * Index 0 is the list name and index 1 the count as a decimal string; getView parses it with
     * Integer.valueOf, which throws on anything else.
     */
    private ArrayList<String[]> word_lists = new ArrayList<>();
    public void setWord_lists(ArrayList<String[]> word_lists) {
        this.word_lists = word_lists;
        notifyDataSetChanged();
    }
    /**
     * The word_list argument is not stored, so the adapter shows no rows until setWord_lists is
     * called.
     */
    public AddWordListAdapter(Context context, ArrayList<String[]> word_list, Handler phandler){
        this.inflater = LayoutInflater.from(context);
        this.pcontext = context;
        this.handler = phandler;
    }

    @Override
    public int getCount() {
        return word_lists.size();
    }

    @Override
    public Object getItem(int position) {
        return word_lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // The touch listener is captured when a holder is created, so setOnTouchListener must come
        // before rows are first inflated for them to receive it.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.word_list_item,null);
            viewHolder = new ViewHolder(convertView,pcontext,this.onTouchListener,handler);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String[] data = word_lists.get(position);
        viewHolder.tvLsitName.setText(data[0]);
        viewHolder.tvTotal.setText(data[1]);
        viewHolder.tvLsitName.setTag(position);
        // the add button carries the list name and size for the handler message
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("name",data[0]);
        map.put("size",Integer.valueOf(data[1]));
        // The tag is rewritten on every bind, so a recycled button always reports its current row.
        // Example: {"Animals","12"} gives name=Animals and size=12.
        viewHolder.btAddWord.setTag(map);
        return convertView;
    }
    /**
     * Affects only rows inflated after this call; existing holders keep the listener they were
     * built with.
     */
    public void setOnTouchListener(View.OnTouchListener onTouchListener)
    {
        this.onTouchListener = onTouchListener;
    }

    protected static class ViewHolder {
        @BindView(R.id.rl_word_list)
        RelativeLayout rlWordList ;
        @BindView(R.id.tv_lsit_name)
        TextView tvLsitName ;
        @BindView(R.id.tv_total)
        TextView tvTotal ;
        @BindView(R.id.bt_add_word)
        ImageButton btAddWord ;
        private String log_path ="   AddWordListAdatpter.ViewHolder ";
        ViewHolder(View view, Context context, View.OnTouchListener onTouchListener, final Handler handler) {
            // Binding must come first, because the listener calls below dereference the bound
            // fields.
            ButterKnife.bind(this, view);
            btAddWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message m ;
                    // Reads the map that getView last stored on this button.
                    HashMap<String,Object> map = (HashMap<String, Object>) v.getTag();
                    m = handler.obtainMessage();
                    // The handler tells this add-word request apart from other messages by what ==
                    // 5.
                    m.what = 5;
                    m.obj = map;
                    handler.sendMessage(m);
                }
            });
            this.rlWordList.setOnTouchListener(onTouchListener);
        }
    }
}
