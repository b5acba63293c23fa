/*
 * Bus event that carries the ListItems entry of a tapped menu item to its subscribers.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

import com.norvedex.navigation.streetview.gpsdirection.free.data.model.ListItems;

public class MenuClickEvent {
    ListItems item;
    public MenuClickEvent(ListItems item){
        this.item = item;
    }

    public ListItems getItem() {
        return item;
    }
}
