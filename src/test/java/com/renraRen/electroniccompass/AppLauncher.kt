package com.renraRen.electroniccompass

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity under Robolectric, lets the looper
 * run and prints the texts on screen, the dialogs' included. -Dlaunch.click=id,id clicks those
 * views (on screen or in a dialog) one after the other; an activity that a click starts is
 * opened in turn. Not matched by surefire's test patterns, so `mvn test` skips it. Run:
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.click=llCheck,tvAllow]
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun launch() {
        var activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        for (name in System.getProperty("launch.click", "").split(',').filter { it.isNotBlank() }) {
            val id = app.resources.getIdentifier(name.trim(), "id", app.packageName)
            val view = roots(activity).firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }
                ?: error("no view '$name' on screen")
            println("== click $name")
            view.performClick()
            looper.idleFor(Duration.ofSeconds(1))
            shadowOf(app).nextStartedActivity?.let { activity = open(it) } ?: show(activity)
        }
    }

    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        looper.idleFor(Duration.ofSeconds(1))
        println("== ${cls.simpleName}")
        show(activity)
        return activity
    }

    private fun roots(activity: Activity) =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() +
            activity.window.decorView

    private fun show(activity: Activity) {
        roots(activity).forEach { printTexts(it, 0) }
        ShadowToast.getTextOfLatestToast()?.let { println("[toast] $it") }
    }

    private fun printTexts(view: View, depth: Int) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            println("  ".repeat(depth) + "[${id ?: view.javaClass.simpleName}] ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), depth + 1)
    }
}
