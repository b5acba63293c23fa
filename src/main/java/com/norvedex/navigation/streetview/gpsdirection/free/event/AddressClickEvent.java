/*
 * Bus event carrying the saved place whose row logo was tapped; AddressItemHolder posts it and
 * FavouritePlacesActivity opens that place in maps.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

import com.norvedex.navigation.streetview.gpsdirection.free.data.LocationAddress;

public class AddressClickEvent {
    private LocationAddress address;
    public AddressClickEvent(LocationAddress address){
        this.address = address;
    }

    public LocationAddress getAddress() {
        return address;
    }

    public void setAddress(LocationAddress address) {
        this.address = address;
    }
}
