package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.hide() = gone()

fun View.show() = visible()

object AdUtils {
    fun hide(view: View) = view.gone()

    fun show(view: View) = view.visible()
}

/** Sets the image behind a view, such as the lock button's locked and unlocked states. */
fun View.setBLImg(res: Int) = setBackgroundResource(res)

fun String.toColor(): Int = Color.parseColor(this)

/** Rounds to the nearest pixel at the screen's density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.toPx(): Int = dpToPx()

val Int.dp: Int get() = dpToPx()

fun Fragment.dpToPx(dp: Int): Int = dp.dpToPx()
