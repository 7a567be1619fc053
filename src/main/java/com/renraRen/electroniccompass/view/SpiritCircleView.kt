/*
 * Draws a round spirit level: a background image stretched to fill the view, and a bubble image
 * positioned from pitch and roll. The background is scaled on the first draw. updateBubblePosition
 * does nothing before then, because it measures how far the bubble can travel against the scaled
 * image.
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

class SpiritCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val backgroundBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_spirit_circle_bg)
    private val bubbleBitmap: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_spirit_bubble)
    private var scaledBackground: Bitmap? = null
    private var bubbleX: Int = 0
    private var bubbleY: Int = 0

    /**
     * 更新水泡所在位置
     */
    fun updateBubblePosition(pitch: Float, roll: Float) {
        // This returns before the first draw has scaled the background, so no position is stored
        // yet.
        val bg = scaledBackground ?: return

        // 计算气泡的移动范围
        val centerX = (bg.width - bubbleBitmap.width) / 2
        val centerY = (bg.height - bubbleBitmap.height) / 2
        // Roll from −90 to 90 maps linearly across the width: 0 is the centre and 90 is the right
        // edge. With 200 px of travel, roll 45 gives 100 + 50 = 150. Above 90 the bubble snaps to
        // the left edge; below −90 it snaps to the right edge.
        bubbleX = if (abs(roll) <= 90) {
            centerX + ((bg.width - bubbleBitmap.width).toFloat() / 2 * roll / 90).toInt()
        } else if (roll > 90) {
            0
        } else {
            bg.width - bubbleBitmap.width
        }
        bubbleY = if (abs(pitch) <= 90) {
            // Pitch works the same way vertically, with positive values moving the bubble down.
            // Above 90 it goes to the bottom; below −90 it goes to the top.
            centerY + ((bg.height - bubbleBitmap.height).toFloat() / 2 * pitch / 90).toInt()
        } else if (pitch > 90) {
            bg.height - bubbleBitmap.height
        } else {
            0
        }
        // postInvalidate lets sensor callbacks request a redraw from any thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (scaledBackground == null) {
            scaledBackground = Bitmap.createScaledBitmap(
                backgroundBitmap, width, height, true
            )
        }
        scaledBackground?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
        canvas.drawBitmap(bubbleBitmap, bubbleX.toFloat(), bubbleY.toFloat(), null)
    }


}
