/*
 * Checks every view binding class found among the compiled classes by reflection: it calls the
 * static inflate or bind factory in an activity themed with R.style.AppTheme and records each
 * exception as one failure line, so a single run reports every broken binding. Bindings that only
 * offer bind(View) get their layout name from BIND_LAYOUTS and bind a view inflated from it. The
 * second test reads the main source text with one regex to map each layout to the ids and view
 * types looked up after inflating it, then inflates each layout and checks those ids. Both tests
 * also fail when nothing was checked, so an empty scan cannot pass.
 */
package com.selvavo.app

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.umanch.andzdq.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Every view binding of the app inflates (or binds) its layout in the app's theme: a layout that
 * lacks a view the binding requires, or has another root type, throws here. The bindings that the
 * code builds by hand are covered by inflating each layout that the code names and finding the ids
 * it looks up in it.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            Backend.url()
        }

        /** bind-only bindings: the layout their users inflate before calling bind(View). */
        private val BIND_LAYOUTS = mapOf(
            "AppCompatImageBinding" to "view_fandom_album_add",
            "AvatarBinding2" to "item_fandom_group_avatar",
            "AvatarPairBinding" to "item_fandom_avatar",
            "CardLabelBinding" to "item_group_send_message",
            "CardListBinding" to "view_gift_choose_num",
            "CircleAvatarBinding2" to "item_group_send_user",
            "DialogGiftDesBinding" to "dialog_gift_des_fragment",
            "DualRecyclerBinding5" to "view_talk_game_item",
            "FandomMoreDialogBinding" to "dialog_fandom_more",
            "LabelValueBinding" to "item_choose_num",
            "LinearImageRecyclerBinding" to "view_live_stickers_item",
            "MoneyItemBinding2" to "view_live_income",
            "RecyclerPairBinding" to "view_talk_room_seat",
            "SearchBarBinding" to "view_live_input",
            "TextOnlyBinding" to "item_moment_label",
            "ViewPagerTabBinding" to "view_talk_game_list",
        )
    }

    /**
     * The theme is set before setup(), which drives the activity through onCreate to onResume.
     * Views inflated later through this activity's LayoutInflater resolve their theme attributes
     * from it.
     */
    private fun themedActivity(): Activity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists. The second test
     * checks for 0, while the first passes the value straight to inflate, whose exception is
     * caught as a failure.
     */
    private fun layoutId(activity: Activity, name: String) =
        activity.resources.getIdentifier(name, "layout", activity.packageName)

    /**
     * Method.invoke wraps whatever the factory throws in InvocationTargetException, so the cause
     * is unwrapped to report the real exception type and message rather than the reflection
     * wrapper.
     */
    private fun problem(e: Throwable): String {
        val cause = if (e is InvocationTargetException) e.targetException else e
        return "${cause.javaClass.simpleName}: ${cause.message}"
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = themedActivity()
        val inflater = LayoutInflater.from(activity)
        // Finds the classes root from one known binding class: the three parentFile steps go from
        // the .class file to app/databinding, then app, then the root. The !! fails the test at
        // once if that class is not on the test classpath.
        val classes = File(javaClass.classLoader!!.getResource("app/databinding/AboutUsBinding.class")!!.toURI())
            .parentFile.parentFile.parentFile
        val failures = mutableListOf<String>()
        var checked = 0
        // Directories are relative to the classes root and are skipped when absent; the path is
        // also turned into the package name below, so "app/databinding" loads classes from
        // app.databinding.
        for (pkg in listOf("app/databinding", "databinding", "binding")) {
            val dir = File(classes, pkg)
            if (!dir.isDirectory) continue
            // Sorting by name keeps the failure list in a stable order; a null listFiles result is
            // treated as empty.
            for (file in dir.listFiles().orEmpty().sortedBy { it.name }) {
                // Names containing '$' are nested or companion classes, not bindings themselves.
                if (!file.name.endsWith(".class") || file.name.contains('$')) continue
                val type = Class.forName(pkg.replace('/', '.') + "." + file.name.removeSuffix(".class"))
                val statics = type.methods.filter { Modifier.isStatic(it.modifiers) }
                // Boolean::class.javaPrimitiveType matches the primitive boolean parameter;
                // java.lang.Boolean would not match the generated signature.
                val inflate3 = statics.find {
                    it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    )
                }
                val inflate1 = statics.find {
                    it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java))
                }
                val bind = statics.find {
                    it.name == "bind" && it.parameterTypes.contentEquals(arrayOf(View::class.java))
                }
                // Classes with none of the three factories are not counted, so `checked` counts
                // only real bindings.
                if (inflate3 == null && inflate1 == null && bind == null) continue
                checked++
                try {
                    // Preference order: the three-argument inflate, then inflate(LayoutInflater),
                    // then bind(View) on a view from BIND_LAYOUTS.
                    when {
                        // The FrameLayout supplies layout params for the root's layout_*
                        // attributes, and false keeps the view from being attached to it.
                        inflate3 != null -> inflate3.invoke(null, inflater, FrameLayout(activity), false)
                        inflate1 != null -> inflate1.invoke(null, inflater)
                        else -> {
                            val layout = BIND_LAYOUTS[type.simpleName]
                            // A bind-only binding with no BIND_LAYOUTS entry already counts as
                            // checked and shows up as a failure, so each new one needs an entry in
                            // that map.
                            if (layout == null) {
                                failures += "${type.simpleName}: no layout known for bind(View)"
                                continue
                            }
                            val parent = FrameLayout(activity)
                            // This branch is reached only when both inflate factories are null,
                            // and the check above ensures that bind is then non-null.
                            bind!!.invoke(null, inflater.inflate(layoutId(activity, layout), parent, false))
                        }
                    }
                } catch (e: Exception) {
                    failures += "${type.simpleName}: ${problem(e)}"
                }
            }
        }
        // Guards against a classpath where none of the package directories exist, which would
        // otherwise leave no failures and pass.
        assertTrue("no bindings found", checked > 0)
        assertTrue("${failures.size} of $checked bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * The code that builds a binding by its constructor inflates R.layout.X and then calls
     * findChildViewById for each view: each such id must stand in X, with the looked-up type.
     */
    @Test
    fun everyLayoutHasTheViewsItsCodeLooksUp() {
        val activity = themedActivity()
        val inflater = LayoutInflater.from(activity)
        // Group 1 is the layout of an inflate call on the same statement; groups 2 and 3 are
        // `variable = R.id.name`; then a findChildViewById call gives its declared type (group 4)
        // or type argument (group 5), and a literal id (group 6) or an id variable (group 7). For
        // example, `TextView title = ViewBindings.findChildViewById(rootView, R.id.title)` gives
        // group 4 "TextView" and group 6 "title", while `val v = findChildViewById(root, id)`
        // gives group 4 "val" and group 7 "id".
        val token = Regex(
            "inflate\\([^;\\n]*?R\\.layout\\.(\\w+)" +
                "|\\b(\\w+)\\s*=\\s*(?:[\\w.]*\\.)?R\\.id\\.(\\w+)" +
                "|(?:([\\w.]+)\\s+\\w+\\s*=\\s*)?(?:ViewBindings\\.)?findChildViewById(?:<([\\w.]+)>)?\\(\\s*\\w+\\s*,\\s*(?:(?:[\\w.]*\\.)?R\\.id\\.(\\w+)|(\\w+))\\s*\\)"
        )
        // Linked maps keep the order in which items were first seen, so failures list in
        // source-walk order; a later lookup of the same id in a layout replaces the recorded type.
        val wanted = linkedMapOf<String, MutableMap<String, String>>() // layout -> id -> type
        // The path is relative to the working directory. If it is not found, nothing is collected
        // and the assertion on `wanted` fails.
        File("src/main/java").walkTopDown().filter { it.extension == "kt" || it.extension == "java" }.forEach { f ->
            val text = f.readText()
            if (!text.contains("findChildViewById")) return@forEach
            // Per file, a lookup is charged to the nearest earlier inflate match in that file;
            // lookups before any inflate are dropped at the `layout != null` check.
            var layout: String? = null
            val idVars = mutableMapOf<String, String>() // variable -> id name last assigned to it
            for (m in token.findAll(text)) {
                val g = m.groupValues
                when {
                    g[1].isNotEmpty() -> layout = g[1]
                    g[2].isNotEmpty() -> idVars[g[2]] = g[3]
                    else -> {
                        // A literal id wins; otherwise the variable resolves to the id last
                        // assigned to it in this file, and an unknown variable skips the lookup.
                        val id = g[6].ifEmpty { idVars[g[7]] } ?: continue
                        // Only the simple name is kept, so "android.widget.TextView" becomes
                        // "TextView". A missing type, or a Kotlin "val" or "var" caught by group
                        // 4, becomes "View".
                        val type = g[5].ifEmpty { g[4] }.substringAfterLast('.')
                            .let { if (it.isEmpty() || it == "val" || it == "var") "View" else it }
                        if (layout != null) wanted.getOrPut(layout) { linkedMapOf() }[id] = type
                    }
                }
            }
        }
        val failures = mutableListOf<String>()
        for ((layout, ids) in wanted) {
            val res = layoutId(activity, layout)
            if (res == 0) {
                failures += "$layout: no such layout"
                continue
            }
            val parent = FrameLayout(activity)
            try {
                // Attaching to the parent lets parent.findViewById search the whole inflated tree.
                inflater.inflate(res, parent, true)
            } catch (e: Exception) {
                failures += "$layout: ${problem(e)}"
                continue
            }
            for ((id, type) in ids) {
                // An id declared nowhere in the resources gives 0 and is reported as a missing
                // view.
                val idRes = activity.resources.getIdentifier(id, "id", activity.packageName)
                val view = if (idRes == 0) null else parent.findViewById<View>(idRes)
                if (view == null) {
                    failures += "$layout: no view @id/$id ($type)"
                    continue
                }
                // Collects the simple names of the view's class chain up to Object, plus only the
                // interfaces its own class declares. An AppCompatTextView therefore satisfies code
                // that wants "TextView" or "View". Packages are not compared.
                val names = generateSequence<Class<*>>(view.javaClass) { it.superclass }.map { it.simpleName } +
                    view.javaClass.interfaces.map { it.simpleName }
                if (type !in names) failures += "$layout: @id/$id is ${view.javaClass.simpleName}, code wants $type"
            }
        }
        assertTrue("no layouts found", wanted.isNotEmpty())
        assertTrue(
            "${failures.size} problems in ${wanted.size} layouts:\n" + failures.joinToString("\n"),
            failures.isEmpty()
        )
    }
}
