/*
 * Draws a half-circle gauge: a background image that fills the view except for a strip at the
 * bottom, and a needle image turned about a pivot at the bottom centre. Both images come from the
 * view's styled attributes. On the first draw they are turned into bitmaps, scaled once and then
 * reused. setPointerAngle sets the needle angle, clamped to between 0 and 180 degrees, and asks
 * for a redraw.
 */
package com.renraRen.electroniccompass.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import com.renraRen.electroniccompass.R

import unnamed.dpToPx

/**
 * 角度半圆形模拟控件
 *
 */
class HalfCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * 获取资源文件
     */

    //背景图
    private var backgroundDrawable: Drawable? = null

    //指针图
    private var pointerDrawable: Drawable? = null

    private var backgroundBitmap: Bitmap? = null
    private var pointerBitmap: Bitmap? = null
    private var pointerAngle = 0f

    /**
     * margin is the height of the bottom strip, which holds the pivot. It is also half the
     * needle's width.
     */
    private val margin = 13.dpToPx()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressBar, 0, 0)

        // Index 0 is the background and index 1 is the needle. If either is missing, that image is
        // simply not drawn.
        backgroundDrawable = a.getDrawable(/* index = */ 0)
        pointerDrawable = a.getDrawable(/* index = */ 1)

        a.recycle()
    }


    /**
     * 将Drawable转为bitmap
     */
    private fun drawableToBitmap(drawable: Drawable, defaultWidth: Int, defaultHeight: Int): Bitmap {
        return if (drawable is BitmapDrawable) {
            // A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new
            // ARGB bitmap of the given size.
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
    }

    override fun onDraw(canvas: Canvas) {
        // drawable
        backgroundDrawable?.let { drawable ->
            if (backgroundBitmap == null) {
                // The scaled bitmap is built only once, at the view size of the first draw. Later
                // size changes do not rescale it.
                val src = drawableToBitmap(drawable, width, height)
                backgroundBitmap = Bitmap.createScaledBitmap(
                    src,
                    width,
                    height - margin,
                    true
                )
            }

            backgroundBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }

        // 绘制指针图片
        pointerDrawable?.let { drawable ->
            if (pointerBitmap == null) {
                val src = drawableToBitmap(drawable, width, height)
                // The needle is always scaled to 2 × margin wide and 116 dp tall, whatever size
                // its source has.
                pointerBitmap =
                    Bitmap.createScaledBitmap(src, margin * 2, 116.dpToPx(), true)
            }

            pointerBitmap?.let {
                val centerX = width / 2f
                val centerY = height - margin.toFloat()

                pointerMatrix.reset()
                // Three steps: move the needle so its bottom centre sits at the origin, rotate it
                // by angle − 90, then move the origin to the pivot at (width/2, height − margin).
                // So 0 points left, 90 points straight up and 180 points right.
                pointerMatrix.postTranslate(-it.width / 2f, -it.height.toFloat())
                pointerMatrix.postRotate(pointerAngle - 90, 0f, 0f)
                pointerMatrix.postTranslate(centerX, centerY)

                canvas.drawBitmap(it, pointerMatrix, null)
            }
        }
    }

    private val pointerMatrix = Matrix()
    fun setPointerAngle(angle: Float) {
        // For example, 200 becomes 180 and −5 becomes 0.
        pointerAngle = angle.coerceIn(0f..180f)
        invalidate()
    }


}
