/*
 * Bus event carrying a total time value, fixed at construction, to its subscribers.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.event;

public class TimeChangeEvent {
    private long totalTime;
    public TimeChangeEvent(long totalTime){
        this.totalTime = totalTime;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
