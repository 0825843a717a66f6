package backend

/** What the backend stand-in holds, for tests of jobs whose data the app never reads back. */
object Stored {
    /** The FCM token the user's device last uploaded (ums/user/fcm). */
    fun fcm(server: BackendServer, userId: String): String? =
        synchronized(server.store) { server.store.users[userId.toInt()]?.fcm }
}
