/*
 * Shows a fixed catalogue of nearby-place categories as a three-column grid. onCreateView inflates
 * the layout and binds the views. It then attaches a GridLayoutManager and a NearByAdapter and
 * hands the adapter the list built by generateDataList, so the grid's content is set once, when
 * the view is created. The fragment also asks for options-menu callbacks, only so that it can
 * clear the menu each time the menu is prepared.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.ListItems;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.NearByAdapter;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;

public class NearbyFragment extends Fragment {

    /**
     * Key under which newInstance stores the section number in the argument bundle.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";


    @BindView(R.id.rv_navigation)
    RecyclerView mList;
    NearByAdapter mAdapter;
    Unbinder mUnbinder;



    public NearbyFragment() {

    }

    /**
     * Puts sectionNumber into the arguments bundle rather than a constructor parameter, because
     * the framework keeps arguments when it recreates the fragment through the empty constructor.
     */
    public static NearbyFragment newInstance(int sectionNumber) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already set mUnbinder before this callback runs, so the null check
        // keeps that binding instead of binding the same view a second time.
        if (mUnbinder == null && view!=null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder!=null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item, including ones added by the host activity, so no menu items show
        // while this fragment takes part in the menu.
        menu.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onPrepareOptionsMenu for this fragment, and
        // the menu would not be cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fr_nvanigation, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // The ButterKnife bind above has already filled mList through @BindView; this lookup
        // assigns the same RecyclerView again.
        mList = rootView.findViewById(R.id.rv_navigation);
        mAdapter = new NearByAdapter();
        // Three columns in a vertical grid, so the 30 categories built below fill 10 complete
        // rows.
        mList.setLayoutManager(new GridLayoutManager(getContext(),3,
                GridLayoutManager.VERTICAL,false));
        mList.setAdapter(mAdapter);

        // The list arrives already sorted, so the grid shows it in the order generateDataList
        // returns.
        mAdapter.setData(generateDataList());

        return rootView;
    }



    /**
     * The order of the add calls does not decide display order, because the list is sorted before
     * it is returned.
     */
    private ArrayList<Object> generateDataList() {
        ArrayList<Object> dataList = new ArrayList<>();
        dataList.add(new ListItems(Constants.HOSPITAL,R.drawable.hospital,"Hospital"));
        dataList.add(new ListItems(Constants.HOTELS,R.drawable.hotel,"Hotels"));
        dataList.add(new ListItems(Constants.MOSQUES,R.drawable.mosque,"Mosques"));
        dataList.add(new ListItems(Constants.AIRPORTS,R.drawable.airport,"Airports"));
        dataList.add(new ListItems(Constants.BANKS,R.drawable.bank,"Banks"));
        dataList.add(new ListItems(Constants.ATMS,R.drawable.atm,"AtMs"));
        dataList.add(new ListItems(Constants.POST_OFFICES,R.drawable.post_office,"Post Office"));
        dataList.add(new ListItems(Constants.SCHOOLS,R.drawable.school,"Schools"));
        dataList.add(new ListItems(Constants.UNIVERSITY,R.drawable.university,"University"));
        dataList.add(new ListItems(Constants.FIRE_STATION,R.drawable.fire_station,"Fire Station"));
        dataList.add(new ListItems(Constants.POLICE_STATION,R.drawable.police_station,"Police Station"));
        dataList.add(new ListItems(Constants.PARKS,R.drawable.park,"Parks"));
        dataList.add(new ListItems(Constants.BAKERY,R.drawable.bakery,"Bakery"));
        dataList.add(new ListItems(Constants.CAFE,R.drawable.cafe,"Cafe"));
        dataList.add(new ListItems(Constants.SERVICE_STATION,R.drawable.car_wash,"Service Station"));
        dataList.add(new ListItems(Constants.CHURCH,R.drawable.church,"Church"));
        dataList.add(new ListItems(Constants.CLOTHING_STORE,R.drawable.clothes,"Clothing Store"));
        dataList.add(new ListItems(Constants.DENTIST,R.drawable.dentist,"Dentist"));
        dataList.add(new ListItems(Constants.DOCTOR,R.drawable.doctor,"Doctor"));
        dataList.add(new ListItems(Constants.GAS_STATION,R.drawable.gas_station,"Gas Station"));
        dataList.add(new ListItems(Constants.BEAUTY_SALON,R.drawable.salon,"Beauty Salon"));
        dataList.add(new ListItems(Constants.JEWELRY_STORE,R.drawable.jewelry,"Jewelry Store"));
        dataList.add(new ListItems(Constants.PET_STORE,R.drawable.pet,"Pet Store"));
        dataList.add(new ListItems(Constants.PHARMACY,R.drawable.pharmacy,"Pharmacy"));
        dataList.add(new ListItems(Constants.SHOE_STORE,R.drawable.shoes_store,"Shoe Store"));
        dataList.add(new ListItems(Constants.SHOPPING_MALL,R.drawable.shopping_cart,"Shopping Mall"));
        dataList.add(new ListItems(Constants.SUBWAY_STATION,R.drawable.train,"Subway Station"));
        dataList.add(new ListItems(Constants.ZOO,R.drawable.zoo,"Zoo"));
        dataList.add(new ListItems(Constants.STADIUM,R.drawable.stadium,"Stadium"));
        dataList.add(new ListItems(Constants.BUS_STOP,R.drawable.bus_stop,"Bus Stop"));

        // The comparison is String.compareTo on getMenuName, which orders by character code and is
        // case-sensitive: uppercase letters sort before lowercase ones, so a name "Zoo" would come
        // before "airport". Every element must be a ListItems, or the casts below throw
        // ClassCastException.
        Collections.sort(dataList, (o1, o2) -> {
            ListItems item1 = (ListItems) o1;
            ListItems item2 = (ListItems) o2;
            return (item1.getMenuName().compareTo(item2.getMenuName()));
        });
        return dataList;
    }



}
