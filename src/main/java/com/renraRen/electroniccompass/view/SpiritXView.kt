/*
 * Draws a horizontal bubble tube: a background image stretched to fill the view, with a bubble
 * that setSpiritData moves along x according to an angle. The bubble is always centred vertically.
 * Scaling happens on the first draw, and setSpiritData does nothing until then.
 */
package com.renraRen.electroniccompass.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.renraRen.electroniccompass.R

import kotlin.math.abs

/**
 * 自定义x向 气泡管View
 */
class SpiritXView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val backgroundBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_spirit_x_bg)

    private val bubbleBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_spirit_bubble)

    // 按比例缩放后的背景图
    private var scaledBackground: Bitmap? = null

    private var bubbleX: Int = 0
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scaledBackground == null) {
            scaledBackground = Bitmap.createScaledBitmap(
                backgroundBitmap, width, height, true
            )
        }
        scaledBackground?.let {
            // 绘制背景图
            canvas.drawBitmap(it, 0f, 0f, null)
            // The bubble's vertical position is worked out on every draw, so it always sits in the
            // middle of the tube.
            val bubbleY = (it.height - bubbleBitmap.height) / 2
            // 绘制气泡
            canvas.drawBitmap(bubbleBitmap, bubbleX.toFloat(), bubbleY.toFloat(), null)
        }
    }

    fun setSpiritData(angle: Float) {
        // Before the first draw there is no scaled background, so the call is ignored.
        val bg = scaledBackground ?: return
        val centerX = (bg.width - bubbleBitmap.width) / 2
        // With 300 px of travel the centre is 150, and an angle of −30 gives 150 − 50 = 100. Above
        // 90 the bubble snaps to the left end; below −90 it snaps to the right end.
        bubbleX = if (abs(angle) <= 90) {
            centerX + ((bg.width - bubbleBitmap.width).toFloat() / 2 * angle / 90).toInt()
        } else if (angle > 90) {
            0
        } else {
            bg.width - bubbleBitmap.width
        }
        postInvalidate()
    }

}
