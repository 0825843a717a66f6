package backend

/** What the backend stand-in holds, for tests of jobs whose data the app never reads back. */
object Stored {
    /** The FCM token the user's device last uploaded (ums/user/fcm). */
    fun fcm(server: BackendServer, userId: String): String? =
        synchronized(server.store) { server.store.users[userId.toInt()]?.fcm }

    /** Runs [block] with [urls] as the app's static resources (sys/resource/static), then restores the catalogue's. */
    fun <T> withAppResources(server: BackendServer, urls: List<String>, block: () -> T): T {
        val cat = server.store.cat
        val kept = synchronized(server.store) { cat.get("resources_static") }
        synchronized(server.store) { cat.add("resources_static", com.google.gson.JsonArray().apply { urls.forEach(::add) }) }
        try {
            return block()
        } finally {
            synchronized(server.store) { cat.add("resources_static", kept) }
        }
    }
}
