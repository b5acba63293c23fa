package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import java.util.Locale;

public class CommonUtils_speedo {

    /**
     * Elapsed time as "HH:mm:ss": 3,725,000 ms gives "01:02:05".
     */
    public static String getFormatedTimeMHS(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
