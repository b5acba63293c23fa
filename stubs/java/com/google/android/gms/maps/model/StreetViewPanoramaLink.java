// Stand-in for Google Play services' StreetViewPanoramaLink: a link to a neighbouring panorama.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLink {
}
