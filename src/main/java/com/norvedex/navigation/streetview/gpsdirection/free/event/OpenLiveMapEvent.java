/*
 * Bus event with no payload; its type alone requests the live map.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

public class OpenLiveMapEvent {
    public OpenLiveMapEvent() {
    }
}
