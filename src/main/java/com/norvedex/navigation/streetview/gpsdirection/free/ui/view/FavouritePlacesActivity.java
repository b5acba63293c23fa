/*
 * Lists the user's favourite places, stored as one list of LocationAddress under
 * Constants.FAV_LOCATION_LIST_PREF in TinyDB, and lets the user add, clear and open them. The add
 * action opens the place picker, and onActivityResult appends the picked place to the stored list.
 * A preference change listener and each of these actions call getAllAddresses, which reloads the
 * whole list into the adapter. Tapping a row's logo posts an AddressClickEvent, which this
 * activity receives only between onResume and onPause and turns into a maps destination. A banner
 * ad and an interstitial ad are loaded on create.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.LocationAddress;
import com.norvedex.navigation.streetview.gpsdirection.free.event.AddressClickEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.holder.AddressItemHolder;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.base.BaseAdapter;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.CommonUtils;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constants;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.DateUtils;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.MapUtils;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.NetworkUtil;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.TinyDB;
import com.squareup.otto.Subscribe;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;

import java.util.ArrayList;

import me.anshulagarwal.simplifypermissions.MarshmallowSupportActivity;
import me.anshulagarwal.simplifypermissions.Permission;

import timber.log.Timber;

public class FavouritePlacesActivity extends MarshmallowSupportActivity {

    /**
     * Static, and replaced by a new instance on each onCreate; the preference listener, the result
     * handler and the menu handler all read it.
     */
    public static TinyDB tinyDB;
    /**
     * Request code given to the permission builder and checked in each permission callback.
     */
    private static final int REQUEST_ALL_PERMISSIONS = 113;
    private static final int LOCATION_ENABLED_CODE = 86;

    @BindView(R.id.rv_locations_list)
    RecyclerView mList;
    @BindView(R.id.fab)
    FabSpeedDial fabSpeedDial;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    BaseAdapter<LocationAddress, AddressItemHolder> mAdapter = null;

    /**
     * Request code for the place picker; onActivityResult handles only results that carry this
     * code.
     */
    private int PLACE_PICKER_CODE = 5620;

    private static int SEARCH_REQUEST_CODE = 20;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private ActionBar mActionBar;


    public static void start(Context context) {
        Intent intent = new Intent(context, FavouritePlacesActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it already exists while the superclass's onCreate
        // runs.
        tinyDB = new TinyDB(getApplicationContext());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_favourite_places);
        ButterKnife.bind(this);

        toolbar.setTitle(null);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Get a support ActionBar corresponding to this toolbar
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.fvrt_places);
        // Enable the Up button
        mActionBar.setDisplayHomeAsUpEnabled(true);


        fabSpeedDial.addOnMenuItemClickListener((miniFab, label, itemId) -> {
            switch (itemId) {
                case R.id.action_add_location:
                    MapUtils.openPlacePickerActivity(this, PLACE_PICKER_CODE);
                    // Reloads at once, before the picker returns; the picked place is added later,
                    // in onActivityResult.
                    getAllAddresses();
                    break;
            }
        });

        // Only when a network connection exists at creation, the FAB is raised by one action bar
        // height through its bottom margin; otherwise the margin stays as the layout set it.
        if (NetworkUtil.isNetworkConnected(this)) {
            ViewGroup.MarginLayoutParams mainParams = (ViewGroup.MarginLayoutParams) fabSpeedDial.getLayoutParams();
            mainParams.setMargins(mainParams.leftMargin, mainParams.topMargin, mainParams.rightMargin,
                    mainParams.bottomMargin + CommonUtils.getActionBarSize(this));
            fabSpeedDial.setLayoutParams(mainParams);
        }
        // Any key change reported here reloads the whole list, not only a change to the favourites
        // key.
        tinyDB.registerOnSharedPreferenceChangeListener(new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                getAllAddresses();
            }
        });

        // Each row inflates li_address into an AddressItemHolder, which posts the click events
        // handled below.
        mAdapter = new BaseAdapter<LocationAddress, AddressItemHolder>(R.layout.li_address, AddressItemHolder.class);
        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(mAdapter);

        // First load; mAdapter must already exist because getAllAddresses writes into it.
        getAllAddresses();

        mAdView = findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner is made visible only once an ad has loaded, and only if it was GONE.
                if (mAdView.getVisibility() == View.GONE) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_PICKER_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = PlacePicker.getPlace(this, data);
                // The picked place becomes a label "name,address": a name of Cafe and an address
                // of 1 Main St give "Cafe,1 Main St". Without an address only the name is kept,
                // and with no place at all the label is empty and the coordinates are null.
                StringBuilder str = new StringBuilder();
                str.append(place != null ? place.getName() : "");
                if (place != null && place.getAddress() != null) {
                    str.append(",");
                    str.append(place.getAddress());
                }
                // Read, append, write back: the whole list is rewritten with the new entry at the
                // end, stamped with the current time from DateUtils.
                ArrayList<LocationAddress> addresses = tinyDB.getListObject(Constants.FAV_LOCATION_LIST_PREF, LocationAddress.class);
                addresses.add(new LocationAddress(str.toString(), place != null ? place.getLatLng() : null, DateUtils.getCalendar()));
                tinyDB.putListObject(Constants.FAV_LOCATION_LIST_PREF, addresses);
                getAllAddresses();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "No place Picked", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while in the foreground, so address clicks posted while the activity is
        // paused are not delivered here.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onAddressClickEvent(AddressClickEvent event) {
        // Opens maps at the stored latitude and longitude of the clicked entry.
        MapUtils.openDestinationInMaps(this, event.getAddress().getLatLng().latitude, event.getAddress().getLatLng().longitude);
    }

    /**
     * Replaces the adapter's data with a fresh read of the stored list on each call; nothing is
     * merged or kept between calls.
     */
    void getAllAddresses() {

        mAdapter.setData(tinyDB.getListObject(Constants.FAV_LOCATION_LIST_PREF, LocationAddress.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.action_clear:
                // Removes the whole stored list, then reloads so that the screen shows the removal
                // at once.
                tinyDB.remove(Constants.FAV_LOCATION_LIST_PREF);
                getAllAddresses();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Fine and coarse location, requested together under REQUEST_ALL_PERMISSIONS.
     */
    String[] ALL_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Only logs, and only for REQUEST_ALL_PERMISSIONS; a result with any other request code is
     * ignored.
     */
    private Permission.PermissionCallback mPermissionCallback = new Permission.PermissionCallback() {
        @Override
        public void onPermissionGranted(int permissionCode) {
            if (permissionCode == REQUEST_ALL_PERMISSIONS) {
                Timber.w("All Permissions granted");
            }
        }

        @Override
        public void onPermissionDenied(int permissionCode) {
            if (permissionCode == REQUEST_ALL_PERMISSIONS) {
                Timber.e("Not All Permissions granted");
            }
        }

        @Override
        public void onPermissionAccessRemoved(int permissionCode) {
            if (permissionCode == REQUEST_ALL_PERMISSIONS) {
                Timber.e("All Permissions Access Removed");
            }
        }
    };

    /**
     * Built when the activity is constructed, from the location permissions, the shared request
     * code and the logging callback above.
     */
    Permission.PermissionBuilder permissionBuilder = new Permission.PermissionBuilder(ALL_PERMISSIONS, REQUEST_ALL_PERMISSIONS, mPermissionCallback);

}
