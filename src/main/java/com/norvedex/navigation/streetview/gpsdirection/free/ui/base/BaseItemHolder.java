package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that keeps the object it was last bound to in mObject.
 */
public class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    protected T mObject;

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T object, int position, int size) {
        mObject = object;
    }
}
