/*
 * Bus event with no payload; its type alone signals the street map click.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

public class OpenStreetMapClickEvent {
    public OpenStreetMapClickEvent() {
    }
}
