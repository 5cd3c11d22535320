/*
 * A base RecyclerView adapter that inflates one layout per row into a BaseAdapterHelper. On each
 * bind it passes the row's item and position to the subclass's convert, which fills the row.
 */
package com.meldavio.meldavio_general.ADSystem.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter that makes each row from layoutResId and lets convert fill it with its
 * item.
 */
public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<H> {
    protected final Context context;
    protected final int layoutResId;
    /**
     * The list is held by reference, not copied; changes to it show only after the caller notifies
     * the adapter.
     */
    protected final List<T> data;

    protected BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // This always builds a plain BaseAdapterHelper, so the cast to H holds only when H is
        // BaseAdapterHelper itself.
        return (H) new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(H helper, int position) {
        convert(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reaches data.get.
        return data == null ? 0 : data.size();
    }

    protected abstract void convert(H helper, T item, int position);
}
