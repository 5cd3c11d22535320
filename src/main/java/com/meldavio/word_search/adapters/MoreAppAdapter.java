/*
 * Fills a RecyclerView with AppModel entries, each shown as an icon and a name, and passes item
 * clicks to an optional OnItemClickLitener with the adapter position.
 */
package com.meldavio.word_search.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavio.word_search.R;
import com.meldavio.word_search.model.AppModel;

import java.util.List;

/**
 * @ClassName: MoreAppAdapter
 * @Description: 好玩应用-GridAdapter适配器
 */

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.ViewHolder> {
    private Context context;
    private List<AppModel> dataModels;

    /**
     * Null until setOnItemClickLitener is called; rows bound before then get no click listener.
     */
    private MoreAppAdapter.OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(MoreAppAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MoreAppAdapter(Context context, List<AppModel> dataModels) {
        this.dataModels = dataModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_more_app, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AppModel appModel = dataModels.get(position);
        // getAppImg is used as a drawable resource id for the icon background.
        holder.iv_icon.setBackgroundResource(appModel.getAppImg());
        holder.tv_appname.setText(appModel.getAppName());

        // A holder rebound while no callback is set keeps any listener from its earlier binding.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero items.
        return dataModels == null ? 0 : dataModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView iv_icon;
        private TextView tv_appname;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_appname = itemView.findViewById(R.id.tv_appname);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
