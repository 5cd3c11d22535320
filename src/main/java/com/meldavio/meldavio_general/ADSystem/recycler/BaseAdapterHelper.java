/*
 * A RecyclerView row holder whose setters find a child view by id on each call, cast it to the
 * needed type, set it and return the holder, so calls can be chained.
 */
package com.meldavio.meldavio_general.ADSystem.recycler;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row's views, set by id through the helper's setters.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    /**
     * Each call searches itemView again; an id missing from the row gives a NullPointerException,
     * and a view of another type gives a ClassCastException.
     */
    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text, TextView.BufferType type) {
        ((TextView) itemView.findViewById(viewId)).setText(text, type);
        return this;
    }

    public BaseAdapterHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) itemView.findViewById(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * A recycled row keeps its old listener until this replaces it, so set one on every bind.
     */
    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
