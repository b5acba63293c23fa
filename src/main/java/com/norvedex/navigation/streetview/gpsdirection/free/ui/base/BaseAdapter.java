package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Adapter whose rows all inflate one layout and are built as H through its (View) constructor.
 */
public class BaseAdapter<T, H extends BaseItemHolder<T>> extends RecyclerView.Adapter<H> {

    @LayoutRes
    private final int mLayout;
    private final Class<H> mHolder;
    private ArrayList<T> mList = new ArrayList<>();

    public BaseAdapter(@LayoutRes int layout, Class<H> holder) {
        mLayout = layout;
        mHolder = holder;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        try {
            return mHolder.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + mHolder, e);
        }
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        holder.bindData(mList.get(position), position, mList.size());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setData(ArrayList<T> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }
}
