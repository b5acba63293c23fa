/*
 * Shows a Google map and a Street View panorama that follow one chosen location. onViewCreated
 * requests both views asynchronously and calls mapSet with the restored location or a random
 * preset. mapSet stores the coordinates and bearing and moves whichever view is already ready,
 * while onMapReady and onStreetViewPanoramaReady apply the stored values when they arrive later.
 * Map taps, place-picker results and random-place menu events all go through mapSet; the events
 * come over the Otto bus only between onStart and onStop. Panorama moves drag the map marker
 * along, and two buttons change the layout weight of the map pane to resize or hide it.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.event.ActivityResultEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.event.OnMenuItemClickEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.event.OpenStreetMapClickEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constant;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.MapUtils;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.MyLocation;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Random;

public class StreetViewFragment extends Fragment implements OnStreetViewPanoramaReadyCallback, OnMapReadyCallback,
        NavigationView.OnNavigationItemSelectedListener {

    static final int RC_REQUEST = 10001;
    static final String SKU_PREMIUM = "remove_ads";
    public static final String IS_POOREMIUM = "is_premium";
    private static final long RIPPLE_DURATION = 250;
    private static final int REQUEST_CODE_PERMISSION = 2;
    StreetViewPanorama mStreetViewPanorama;
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Permission list passed to requestPermissions when fine location has not been granted.
     */
    String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code given to the place picker and matched again in onActivityResultStreetView;
     * results carrying any other code are ignored there.
     */
    private int REQUEST_PLACE_PICKER = 1691;
    private MyLocation currentLocation;
    /**
     * Bundle key shared by onSaveInstanceState and the restore step in onCreateView.
     */
    private String CURRENT_LOCATION = "current_location";
    /**
     * Copies of the last mapSet location and bearing, kept for onMapReady and
     * onStreetViewPanoramaReady, which may run after mapSet has already been called.
     */
    private LatLng latLngToBeUsed;
    private int bearingToBeUsed;
    /**
     * Map zoom level used for every map camera move in this class.
     */
    private float MAP_ZOOM_VALUE = 16;
    /**
     * fullScreen means the map pane has weight 0; halfMap means weight 4 rather than 2.
     * onCreateView resets both each time the view is created.
     */
    private Boolean fullScreen;
    private Boolean halfMap;
    private ArrayList<MyLocation> allLocations;
    private Marker marker;
    private ImageButton mapArrow;
    private ImageButton fullscreenButton;
    private View mapFrag;

    public static StreetViewFragment newInstance(String title) {
        StreetViewFragment fragment = new StreetViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.content_main, container, false);
        // A location saved by onSaveInstanceState is kept here, so onViewCreated reuses it instead
        // of picking a random place.
        if (savedInstanceState != null) {
            currentLocation = savedInstanceState.getParcelable(CURRENT_LOCATION);
        }
        fullScreen = false;
        halfMap = true;

        // The request goes through the host activity, so its result is delivered there. Any
        // exception from the check or the request is only printed, and the view is still returned.
        try {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), mPermission, REQUEST_CODE_PERMISSION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapFrag = view.findViewById(R.id.frag_map);

        mapArrow = view.findViewById(R.id.up_the_map);
        fullscreenButton = view.findViewById(R.id.full_screen);
        fullscreenButton.setImageResource(R.drawable.ic_full_screen);
        fullscreenButton.setOnClickListener(v -> onFullScreen());
        mapArrow.setImageResource(R.drawable.ic_down_arrow);
        mapArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the map pane between weight 4 (halfMap true, down arrow) and weight 2
                // (up arrow). With a height of 0 the LinearLayout shares its free space by weight,
                // so a larger weight gives the map a bigger share.
                if (halfMap) {

                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
                    mapFrag.setLayoutParams(param);
                    halfMap = false;
                    mapArrow.setImageResource(R.drawable.ic_arrow_up);

                } else {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4);
                    mapFrag.setLayoutParams(param);
                    halfMap = true;
                    mapArrow.setImageResource(R.drawable.ic_down_arrow);
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.mapStreet);
        // The map arrives later in onMapReady. The cast assumes the layout's mapStreet child is a
        // SupportMapFragment.
        mapFragment.getMapAsync(this);

        // Pool of preset places used for the first random pick below and by openRandomPlace.
        allLocations = Constant.Companion.getAllLocations();

        SupportStreetViewPanoramaFragment streetViewPanoramaFragment =
                (SupportStreetViewPanoramaFragment)
                        fragmentManager.findFragmentById(R.id.fragment_main);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);


        // nextInt(size) yields an index from 0 to size-1; with three presets that is 0, 1 or 2. An
        // empty list would make nextInt throw IllegalArgumentException.
        currentLocation =
                currentLocation != null ? currentLocation : allLocations.get(new Random().nextInt(allLocations.size()));
        // The async callbacks normally have not fired yet, so at this point the call mainly
        // records latLngToBeUsed and bearingToBeUsed for them to use.
        mapSet(currentLocation);
    }

    private void mapSet(MyLocation myLocation) {

        // The location is stored before the readiness checks, so a view that is not ready still
        // gets this place from its ready callback. Calls therefore work in any order relative to
        // those callbacks.
        currentLocation = myLocation;
        latLngToBeUsed = myLocation.mLatLng;
        bearingToBeUsed = myLocation.mBearing;

        if (mMap != null) {
            // The old marker is removed first, so only one "You are here" marker is on the map.
            if (marker != null)
                marker.remove();

            marker =
                    mMap.addMarker(new MarkerOptions()
                            .title("You are here")
                            .position(latLngToBeUsed));

            CameraUpdate update =
                    CameraUpdateFactory.newLatLngZoom(latLngToBeUsed, MAP_ZOOM_VALUE);
            mMap.animateCamera(update);
        }
        if (mStreetViewPanorama != null) {
            mStreetViewPanorama.setPosition(latLngToBeUsed);
            StreetViewPanoramaCamera camera =
                    new StreetViewPanoramaCamera.Builder().bearing(bearingToBeUsed)
                            .build();
            // Turns the panorama to the stored bearing over 1000 ms; map taps and picked places
            // pass bearing 0, which faces north.
            mStreetViewPanorama.animateTo(camera, 1000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The last location that mapSet moved to: a tap, a pick or a random place is kept.
        outState.putParcelable(CURRENT_LOCATION, currentLocation);
    }


    /**
     * Entering full screen sets weight 0, which collapses the map pane, and clears halfMap, so the
     * next arrow tap restores weight 4. Leaving full screen sets weight 2 and keeps halfMap false
     * with the up arrow, matching the arrow handler's weight-2 state.
     */
    private void onFullScreen() {

        // Prefer opening the external street view; fall back to resizing the map pane
        if (mStreetViewPanorama != null && mStreetViewPanorama.getLocation() != null && !fullScreen) {
            // A true result ends the method and leaves the layout unchanged; false falls through
            // to resizing. The enclosing check only passes while not full screen, so leaving full
            // screen always resizes.
            if (MapUtils.openStreetView(getActivity(),
                    mStreetViewPanorama.getLocation().position.latitude, mStreetViewPanorama.getLocation().position.longitude)) { return; }
        }

        if (fullScreen) {
            LinearLayout.LayoutParams param =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2);
            mapFrag.setLayoutParams(param);
            fullScreen = false;
            fullscreenButton.setImageResource(R.drawable.ic_full_screen);
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0);
            mapFrag.setLayoutParams(param);
            fullScreen = true;
            halfMap = false;
            mapArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }



    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        googleMap.setTrafficEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Uses the coordinates mapSet stored in onViewCreated. No marker is added here; one
        // appears on the next mapSet call or panorama change.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLngToBeUsed, MAP_ZOOM_VALUE);
        googleMap.animateCamera(update);
        // A tap becomes a location with an empty name and bearing 0, so mapSet moves the marker,
        // the map camera and the panorama to the tapped point.
        googleMap.setOnMapClickListener(latLng -> mapSet(new MyLocation(latLng, "", 0)));
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        mStreetViewPanorama = streetViewPanorama;
        mStreetViewPanorama.setZoomGesturesEnabled(true);
        mStreetViewPanorama.setStreetNamesEnabled(true);
        mStreetViewPanorama.setUserNavigationEnabled(true);
        mStreetViewPanorama.setPanningGesturesEnabled(true);

        // Fires whenever the panorama moves, including when the user walks along links. A missing
        // location or one without links shows a toast. The map follows the panorama, but
        // currentLocation is left unchanged, so saved state keeps the last mapSet place.
        mStreetViewPanorama.setOnStreetViewPanoramaChangeListener(streetViewPanoramaLocation -> {
            if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.links == null)
                Toast.makeText(getActivity(), "StreetView Camera not Found", Toast.LENGTH_SHORT).show();
            if (streetViewPanoramaLocation != null && mMap != null) {
                if (marker != null) {
                    marker.remove();
                }
                marker =
                        mMap.addMarker(new MarkerOptions()
                                .title("You are here")
                                .position(streetViewPanoramaLocation.position));

                CameraUpdate update =
                        CameraUpdateFactory.newLatLngZoom(streetViewPanoramaLocation.position, MAP_ZOOM_VALUE);
                mMap.animateCamera(update);


            }
        });

        if (mStreetViewPanorama != null) {
            // Applies the location and bearing that mapSet stored before the panorama was ready.
            streetViewPanorama.setPosition(latLngToBeUsed);
            StreetViewPanoramaCamera camera =
                    new StreetViewPanoramaCamera.Builder().bearing(bearingToBeUsed)
                            .build();
            streetViewPanorama.animateTo(camera, 1000);
        }
    }

    /**
     * Turns a drawable resource into a Bitmap: a BitmapDrawable's own bitmap is returned, a
     * GradientDrawable is drawn onto a new canvas, and anything else is decoded from the resource
     * and copied.
     */
    public Bitmap convertDrawableResToBitmap(@DrawableRes int drawableId, Integer width, Integer height) {

        Drawable drawable = getResources().getDrawable(drawableId);
        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GradientDrawable) {
            GradientDrawable g = (GradientDrawable) drawable;
            // A GradientDrawable without a set size reports -1, so the width and height arguments
            // are used instead. They are unboxed here, so they must not be null in that case.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;

            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            g.setBounds(0, 0, w, h);
            // Adds a 4-pixel white stroke to the drawable object obtained from getDrawable before
            // it is drawn.
            g.setStroke(4, Color.WHITE);
            g.setFilterBitmap(true);
            g.draw(canvas);
        } else {
            Bitmap bit = BitmapFactory.decodeResource(getResources(),
                    drawableId);
            // copy with mutable true gives an ARGB_8888 bitmap that can be changed. decodeResource
            // returns null when the resource cannot be decoded, and the copy call then throws.
            bitmap = bit.copy(Bitmap.Config.ARGB_8888, true);
        }

        return bitmap;
    }

    @Subscribe
    public void onActivityResultStreetView(ActivityResultEvent event) {

        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();

        // Only successful place-picker results are handled. The place's name is kept, and bearing
        // 0 points the panorama north.
        if (requestCode == REQUEST_PLACE_PICKER && resultCode == Activity.RESULT_OK) {
            Place place = PlacePicker.getPlace(getActivity(), data);
            mapSet(new MyLocation(place.getLatLng(), place.getName().toString(), 0));
        }

    }

    @Subscribe
    public void openRandomPlace(OnMenuItemClickEvent event) {
        Random random = new Random();
        // Same index rule as the first random pick: 0 to size-1, and an empty list throws.
        mapSet(allLocations.get(random.nextInt(allLocations.size())));
    }

    @Subscribe
    public void openPlacePickerMenu(OpenStreetMapClickEvent event) {

        // The picker's result is handled in onActivityResultStreetView when it arrives as an
        // ActivityResultEvent carrying REQUEST_PLACE_PICKER.
        MapUtils.openPlacePickerActivity(getActivity(), REQUEST_PLACE_PICKER);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The @Subscribe methods receive bus events only between this call and the unregister in
        // onStop; events posted while stopped do not reach this fragment.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            MenuItem place = menu.findItem(R.id.place_picker_map1);
            // Assumes the menu contains place_picker_map1; findItem returns null otherwise and
            // setVisible would throw.
            place.setVisible(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onPrepareOptionsMenu for this fragment and the
        // place-picker item gets hidden.
        setHasOptionsMenu(true);
    }

}
