/*
 * Shows the app's main menu as a vertical staggered grid of ListItems with three columns, each
 * item drawn by a MenuItemHolder from li_menu. onCreateView inflates the layout, binds it, builds
 * the adapter and fills it with the fixed list from generateDataList, and nothing in this class
 * changes that list afterwards. newInstance stores a section number in the fragment arguments.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.ListItems;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.holder.MenuItemHolder;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.base.BaseAdapter;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constants;

import java.util.ArrayList;

public class NavigationFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";
     /**
      * Looked up with findViewById in onCreateView rather than through view binding.
      */
     RecyclerView mList;
     BaseAdapter<ListItems, MenuItemHolder> mAdapter;

    /**
     * Puts sectionNumber under ARG_SECTION_NUMBER in the arguments bundle, which the framework
     * keeps when the fragment is re-created.
     */
    public static NavigationFragment newInstance(int sectionNumber) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Set on every onCreateView, so it is already non-null when onViewCreated runs and that method
     * does not bind a second time.
     */
    Unbinder mUnbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUnbinder == null && view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null){
            // Releases the binding for the destroyed view; the field keeps the old Unbinder until
            // the next onCreateView replaces it.
            mUnbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_nvanigation, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        mList = rootView.findViewById(R.id.rv_navigation);
        mAdapter = new BaseAdapter<>(R.layout.li_menu, MenuItemHolder.class);
        // Three spans that scroll vertically, so the nine items below are laid out across three
        // columns.
        mList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mList.setAdapter(mAdapter);
        mAdapter.setData(generateDataList());
        return rootView;
    }


    /**
     * List order is display order. Ids do not follow it: COMPASS (8) comes before MORE (7), and
     * REQUEST_FRIEND_LOCATION (5) is not used.
     */
    private ArrayList<ListItems> generateDataList() {
        ArrayList<ListItems> dataList = new ArrayList<>();
        dataList.add(new ListItems(Constants.DRIVING_ROUTE, R.drawable.navigation, "Driving Route"));
        dataList.add(new ListItems(Constants.ROUTE_FINDER, R.drawable.route, "Route Finder"));
        dataList.add(new ListItems(Constants.MY_LOCATION, R.drawable.my_loc, "My Location"));
        dataList.add(new ListItems(Constants.MY_FAV_LOCATION, R.drawable.fav_loc_2, "My Favourite Places"));
        dataList.add(new ListItems(Constants.SHARE_MY_LOCATION, R.drawable.share_loc, "Share My Location"));
        // These two labels end with a newline, so their text takes an extra line where the row's
        // text view allows more than one line.
        dataList.add(new ListItems(Constants.COMPASS, R.drawable.compass, "Compass\n"));
        dataList.add(new ListItems(Constants.MORE, R.drawable.more, "More\n"));
        dataList.add(new ListItems(Constants.SHARE, R.drawable.share, "Share"));
        dataList.add(new ListItems(Constants.RATE_US, R.drawable.like, "Rate Us"));
        return dataList;
    }
}
