/*
 * Starts the app's launcher activity under Robolectric against the local test backend and follows
 * up to five activity starts. It then saves a PNG of the final window and a text outline of its
 * visible views. Each round advances the main looper by 3 seconds of simulated time, so delayed
 * work can run before the next activity is checked.
 */
package com.selvavo.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import java.time.Duration

/**
 * The start command (see README): Robolectric creates the application from the manifest and starts
 * the launcher activity against the backend stand-in on this machine, follows the activities it
 * starts, then writes what the screen shows to target/screen/ (screen.png and the view tree in
 * screen.txt). Not part of `mvn test`; run it with `-Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }
    }

    @Test
    fun start() {
        val server = Backend.url()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup drives the activity through create, start, resume and visible, so its views exist
        // before the first hop.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // return@repeat only ends this round; a round without a new start still lets the next
            // round idle again.
            val next: Intent = shadowOf(app).nextStartedActivity ?: return@repeat
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val out = File(System.getProperty("start.out", "target/screen")).apply { mkdirs() }
        val root = activity.window.decorView
        // Both sizes are raised to at least 1 because createBitmap rejects a zero width or height,
        // which a window that never laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText("${activity.javaClass.name} (backend $server)\n" + tree(root, ""))
        println("screen written to ${out.absolutePath}")
    }

    private fun tree(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        // getResourceEntryName throws for ids that have no resource entry, such as ids made at
        // runtime; those lines get no id.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName}$id$text\n"
        // Children are indented two spaces deeper, and invisible or gone views drop out together
        // with their subtrees.
        return line + if (view is ViewGroup) (0 until view.childCount).joinToString("") { tree(view.getChildAt(it), "$indent  ") } else ""
    }
}
