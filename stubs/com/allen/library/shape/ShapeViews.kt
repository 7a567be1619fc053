/*
 * Stand-in for the shape-view library's ShapeLinearLayout and ShapeTextView: views whose
 * shapeBuilder builds a GradientDrawable and sets it as their background. Members as the app
 * calls them: u solid colour, s stroke colour, l stroke width, o corner radius, G gradient type,
 * D gradient end colour, e applies it to a view.
 */
package com.allen.library.shape

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ShapeBuilder {
    private val drawable = GradientDrawable()
    private var solidColor = 0
    private var endColor: Int? = null
    private var strokeColor = 0
    private var strokeWidth = 0

    fun u(color: Int) = apply { solidColor = color }
    fun s(color: Int) = apply { strokeColor = color }
    fun l(width: Int) = apply { strokeWidth = width }
    fun o(radius: Int) = apply { drawable.cornerRadius = radius.toFloat() }
    fun G(type: Int) = apply { drawable.gradientType = type }
    fun D(color: Int) = apply { endColor = color }

    fun e(view: View) {
        val end = endColor
        if (end == null) drawable.setColor(solidColor) else drawable.colors = intArrayOf(solidColor, end)
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}

class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
