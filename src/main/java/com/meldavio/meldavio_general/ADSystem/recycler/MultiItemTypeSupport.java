/*
 * Lets a list adapter choose a view type for each item and a layout for each view type.
 */
package com.meldavio.meldavio_general.ADSystem.recycler;

public interface MultiItemTypeSupport<T> {
	 int getItemViewType(int position, T t);
	 int getLayoutId(int viewType);
}
