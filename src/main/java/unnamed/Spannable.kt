package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Builds a text from plain and styled pieces; a styled piece gets a colour span and a click span. */
fun buildSpannable(build: SpannableBuilder.() -> Unit): CharSequence = SpannableBuilder().apply(build).text

class SpannableBuilder {
    val text = SpannableStringBuilder()

    fun append(piece: CharSequence) {
        text.append(piece)
    }

    fun appendStyled(piece: CharSequence, style: Style.() -> Unit) {
        val start = text.length
        text.append(piece)
        Style().apply(style).spans.forEach { text.setSpan(it, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    class Style {
        val spans = ArrayList<Any>()

        fun setColor(color: Int) {
            spans += ForegroundColorSpan(color)
        }

        fun setOnClick(action: () -> Unit) {
            spans += object : ClickableSpan() {
                override fun onClick(widget: View) = action()

                // Keeps the piece's own colour, without the link underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
        }
    }
}
