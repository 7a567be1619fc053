/*
 * Stand-in for the shape-view library's ShapeLinearLayout and ShapeTextView: views whose
 * shapeBuilder builds a GradientDrawable and sets it as their background; only the members the app
 * calls.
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

    fun setShapeSolidColor(color: Int) = apply { solidColor = color }
    fun setShapeStrokeColor(color: Int) = apply { strokeColor = color }
    fun setShapeStrokeWidth(width: Int) = apply { strokeWidth = width }
    fun setShapeCornersRadius(radius: Int) = apply { drawable.cornerRadius = radius.toFloat() }
    fun setShapeGradientType(type: Int) = apply { drawable.gradientType = type }
    fun setShapeGradientEndColor(color: Int) = apply { endColor = color }

    fun into(view: View) {
        val end = endColor
        if (end == null) drawable.setColor(solidColor) else drawable.colors = intArrayOf(solidColor, end)
        drawable.setStroke(strokeWidth, strokeColor)
        view.background = drawable
    }
}

/**
 * The stub never reads shape attributes from the layout XML, unlike the library's views, which
 * style their background from those attributes; here the background comes only from
 * shapeBuilder.into().
 */
class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}
