package com.renraRen.electroniccompass

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val app get() = RuntimeEnvironment.getApplication()

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

fun View.click(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

/** A view's private state, for what only shows on screen. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/** Runs the main looper until done() holds, for work that comes back from another thread. */
fun waitFor(done: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
    fail("timed out")
}
