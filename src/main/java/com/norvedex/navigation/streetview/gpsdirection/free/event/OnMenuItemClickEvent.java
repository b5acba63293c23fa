/*
 * Bus event with no payload; its type alone signals a menu item click.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

public class OnMenuItemClickEvent {
    public OnMenuItemClickEvent() {
    }
}
