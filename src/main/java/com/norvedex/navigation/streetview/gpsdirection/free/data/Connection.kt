package com.norvedex.navigation.streetview.gpsdirection.free.data

enum class Connection {
    /**
     * The Connection to a Location Background Service has been successfully established.
     */
    CONNECTED,

    /**
     * Read as a static field on LocationService to decide whether to bind or unbind.
     */
    DISCONNECTED
}
