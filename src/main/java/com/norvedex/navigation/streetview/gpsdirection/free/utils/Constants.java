/*
 * Holds shared integer codes and string keys in one place. Codes 1 to 10 name app actions and
 * codes 101 to 130 name place categories, and every value is distinct, so one code picks exactly
 * one action or category. The strings are storage keys, and LocationService uses TRIP_LIST as the
 * key for its saved trips.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.utils;

public class Constants {
    public static final int DRIVING_ROUTE = 1;
    public static final int ROUTE_FINDER = 2;
    public static final int MY_LOCATION = 3;
    public static final int MY_FAV_LOCATION = 4;
    public static final int REQUEST_FRIEND_LOCATION = 5;
    public static final int SHARE_MY_LOCATION = 6;
    public static final int MORE = 7;
    public static final int COMPASS = 8;
    public static final int SHARE = 9;
    public static final int RATE_US = 10;
    /**
     * STADIUM and BUS_STOP carry on the category range after ZOO at 128. Unlike 101 to 128, they
     * are final.
     */
    public static final int STADIUM = 129;
    public static final int BUS_STOP = 130;
    /**
     * The fields from here through ZOO are not final, so they are not compile-time constants and
     * can be reassigned at run time. A new category needs a number not yet taken, which is 131 or
     * higher.
     */
    public static int HOSPITAL = 101;
    public static int HOTELS = 102;
    public static int MOSQUES = 103;
    public static int AIRPORTS = 104;
    public static int BANKS = 105;
    public static int ATMS = 106;
    public static int POST_OFFICES = 107;
    public static int SCHOOLS = 108;
    public static int UNIVERSITY = 109;
    public static int FIRE_STATION = 110;
    public static int POLICE_STATION = 111;
    public static int PARKS = 112;
    public static int BAKERY = 113;
    public static int CAFE = 114;
    public static int SERVICE_STATION = 115;
    public static int CHURCH = 116;
    public static int CLOTHING_STORE = 117;
    public static int DENTIST = 118;
    public static int DOCTOR = 119;
    public static int GAS_STATION = 120;
    public static int BEAUTY_SALON = 121;
    public static int JEWELRY_STORE = 122;
    public static int PET_STORE = 123;
    public static int PHARMACY = 124;
    public static int SHOE_STORE = 125;
    public static int SHOPPING_MALL = 126;
    public static int SUBWAY_STATION = 127;
    public static int ZOO = 128;
    public static String timer = "TIMER";
    public static final String FRIENDS_LOCATION_LIST_PREF = "FRIENDS_LOCATION_LIST_PREF";
    public static final String FAV_LOCATION_LIST_PREF = "FAV_LOCATION_LIST_PREF";
    /**
     * LocationService reads and writes its list of TripData under this key. Renaming the key means
     * lists saved under the old key are no longer found.
     */
    public static final String TRIP_LIST = "trip_list";
}
