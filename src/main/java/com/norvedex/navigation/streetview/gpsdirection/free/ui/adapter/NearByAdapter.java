/*
 * RecyclerView adapter that shows a list of ListItems, each one through a MenuItemHolder. setData
 * swaps in a new list and redraws every row, and each bind passes the holder the item together
 * with its position and the list size.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.ListItems;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.holder.MenuItemHolder;

import java.util.ArrayList;

public class NearByAdapter extends RecyclerView.Adapter {


    /**
     * Untyped list whose elements are cast to ListItems on bind. It stays null until setData is
     * first called, so setData must come before the view asks for a count.
     */
    protected ArrayList mList;

    private static final int MENU_ITEM_VIEW_TYPE = 0;

    private static final int AD_VIEW_TYPE = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates li_menu for every view type, so each holder is the MenuItemHolder that
        // onBindViewHolder casts to.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_menu, parent, false);
        return new MenuItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MenuItemHolder) holder).bindData((ListItems) mList.get(position), position, mList.size());

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions divisible by 7 (0, 7, 14, ...) report AD_VIEW_TYPE and every other position
        // reports MENU_ITEM_VIEW_TYPE.
        return (position % 7 == 0) ? AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }

    public void setData(ArrayList dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }
}
