package com.selvavo.app

import backend.BackendServer

/**
 * Starts the backend stand-in once per test run on a free local port and points the app's HTTP
 * layer at it (ApiUrl reads the system property api.base.url when it is first loaded).
 */
object Backend {
    /** The running stand-in, for a test that reads what it holds where the app reads nothing back. */
    @Volatile
    var server: BackendServer? = null
        private set

    fun url(): String = System.getProperty("api.base.url") ?: synchronized(this) {
        System.getProperty("api.base.url") ?: BackendServer.start(0).also { server = it }.baseUrl().also {
            System.setProperty("api.base.url", it)
        }
    }
}
