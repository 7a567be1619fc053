/*
 * An image view that draws its picture as a square rotated about the view centre. When rotation is
 * enabled, the user can turn it with a one-finger drag, a two-finger twist, or a fling that keeps
 * it spinning and slowing down. Touch handling changes rotationAngle, tells the listener and
 * invalidates. onDraw either scales the drawable into a bitmap or keeps it as a VectorDrawable,
 * then draws it through imageMatrix built from the angle. When a one-finger gesture ends, its
 * velocity becomes angularVelocity, and SpinRunnable keeps moving the angle through the handler
 * until the speed falls off.
 */
package com.renraRen.electroniccompass.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.min

class RotatableImageView(context: Context, set: AttributeSet?) : AppCompatImageView(context, set) {
    /**
     * This angle is unbounded. getRotationAngle folds it into the range 0 to 360.
     */
    private var rotationAngle = 0f
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set at ACTION_DOWN, these two flags choose the sign of drag and fling movement for the
     * quadrant where the touch started.
     */
    private var inUpperHalf = false
    private var inLeftHalf = false
    private var horizontalDominant = false
    private var multiTouch = false
    private var lastPointerAngle = 0f
    private var rotationListener: OnRotationChangeListener? = null
    /**
     * initRotation replaces this with 20 dp. The margin is subtracted from the smaller side of the
     * view to get the size of the drawn square.
     */
    private var bitmapMargin = 20
    private var bitmap: Bitmap? = null
    private var vectorDrawable: VectorDrawable? = null
    private val imageMatrix = Matrix()
    private var canRotate = false
    private var velocityTracker: VelocityTracker? = null
    private var angularVelocity = 0f
    /**
     * Created without a looper argument, so spin steps run on the looper of the thread that built
     * the view.
     */
    private val handler = Handler()
    private val spinRunnable = SpinRunnable(this)

    init {
        initRotation()
    }

    private fun computeTwoFingerAngle(motionEvent: MotionEvent): Float {
        if (motionEvent.pointerCount < 2) {
            // With fewer than two pointers there is no line between fingers, so the result is 0.
            return 0.0f
        }

        // Gives the direction of the line from pointer 0 to pointer 1, in degrees between −180 and
        // 180, in screen coordinates. Pointer 1 straight to the right gives 0; straight below
        // gives 90.
        return Math.toDegrees(
            atan2(
                (motionEvent.getY(1) - motionEvent.getY(0)).toDouble(), (motionEvent.getX(1) - motionEvent.getX(0)).toDouble()
            )
        ).toFloat()
    }

    private fun updateDrawable() {
        val drawable = drawable
        if (drawable is BitmapDrawable) {
            this.vectorDrawable = null
            val bitmap = drawable.bitmap
            if (bitmap != null) {
                // For example, a 300×400 view with a 60 px margin gives a 240×240 bitmap. The
                // image is squeezed into a square without keeping its aspect ratio.
                val side = min(width, height) - this.bitmapMargin
                this.bitmap = Bitmap.createScaledBitmap(bitmap, side, side, true)
                return
            }
            // A BitmapDrawable with no bitmap leaves this.bitmap as it was.
            return
        }
        if (drawable is VectorDrawable) {
            this.bitmap = null
            this.vectorDrawable = drawable
        }
    }

    interface OnRotationChangeListener {
        fun onRotationChanged(angle: Float)
    }


    companion object DensityHelper {
        fun dpToPx(context: Context, dp: Float): Int {
            // The result is rounded to the nearest pixel. At density 3, 20 dp gives 60.5, which
            // becomes 60.
            return (context.resources.displayMetrics.density * dp + 0.5f).toInt()
        }
    }

    private fun initRotation() {
        val context = getContext()
        this.bitmapMargin = DensityHelper.dpToPx(context, 20.0f)
        setClickable(true)
        setScaleType(ImageView.ScaleType.FIT_XY)
    }

    private fun notifyRotationChanged() {
        rotationListener?.onRotationChanged(getRotationAngle())
    }

    private fun updateMatrix(imageWidth: Int, imageHeight: Int) {
        val centerX = getWidth() / 2
        val centerY = getHeight() / 2
        imageMatrix.reset()
        imageMatrix.postTranslate(-imageWidth / 2f, -imageHeight / 2f)
        // Rotating by 360 − rotationAngle turns the image the opposite way, so a growing angle
        // draws it turning anticlockwise.
        imageMatrix.postRotate(360.0f - rotationAngle)
        imageMatrix.postTranslate(centerX.toFloat(), centerY.toFloat())
    }

    fun getRotationAngle(): Float {
        // For example, −30 becomes 330 and 725 becomes 5.
        return (rotationAngle % 360.0f + 360.0f) % 360.0f
    }

    fun largerMagnitude(a: Float, b: Float): Float {
        // On a tie, a wins. The drag code uses this to pick its dominant axis.
        return if(abs(a)>= abs(b)) a else b
    }

    override fun onDraw(canvas: Canvas) {
        // updateDrawable always leaves at least one of these two null, so this check passes on
        // every draw. The drawable is therefore read again each frame, which picks up a new image.
        if (this.bitmap == null || this.vectorDrawable == null) {
            updateDrawable()
        }
        val bitmap = this.bitmap
        if (bitmap != null) {
            updateMatrix(bitmap.width, bitmap.height)
            canvas.drawBitmap(bitmap, imageMatrix, null)
        }
        vectorDrawable?.let {
            val side = min(
                width,
                height
            ) - this.bitmapMargin
            updateMatrix(side, side)
            // Saving and restoring keeps the rotation from affecting later drawing on this canvas,
            // even if draw throws.
            val saveCount = canvas.save()
            canvas.concat(this.imageMatrix)
            try {
                it.setBounds(0, 0, side, side)
                it.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // With rotation off, the view behaves as a normal ImageView, clicks included.
        if (!canRotate) return super.onTouchEvent(motionEvent)
        val pointerCount: Int = motionEvent.getPointerCount()
        val action = motionEvent.actionMasked
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    // A second finger going down switches to twist mode and records the starting
                    // angle of the line between the fingers.
                    if (action == MotionEvent.ACTION_POINTER_DOWN && pointerCount == 2) {
                        this.multiTouch = true
                        this.lastPointerAngle = computeTwoFingerAngle(motionEvent)
                    } else if (action == MotionEvent.ACTION_POINTER_UP && pointerCount == 2) {
                        // The finger left down drags on from where it is now.
                        this.lastX = motionEvent.getX(1 - motionEvent.actionIndex)
                        this.lastY = motionEvent.getY(1 - motionEvent.actionIndex)
                    }
                    // Other pointer events are not handled here and go to the superclass.
                    return super.onTouchEvent(motionEvent)
                } else if (!this.multiTouch) {
                    // This runs on up or cancel after a one-finger gesture. Velocity is in px/s.
                    // The axis that won the last drag move is used, its sign is flipped by
                    // quadrant just like the drag, and it is divided by 50 to get degrees per
                    // step. For example, 1000 px/s gives a first step of 20°.
                    val velocityTracker = this.velocityTracker
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent)
                        velocityTracker.computeCurrentVelocity(1000)
                        if (this.horizontalDominant) {
                            var xVelocity = velocityTracker.xVelocity
                            if (this.inUpperHalf) {
                                xVelocity = -xVelocity
                            }
                            this.angularVelocity = xVelocity / 50.0f
                        } else {
                            var yVelocity = velocityTracker.yVelocity
                            if (this.inLeftHalf) {
                                yVelocity = -yVelocity
                            }
                            this.angularVelocity = yVelocity / 50.0f
                        }
                        this.handler.post(this.spinRunnable)
                        velocityTracker.recycle()
                        // The tracker is nulled here so that the recycle call below does not free
                        // it a second time.
                        this.velocityTracker = null
                    }
                }
                // Lifting the fingers after a two-finger twist ends the twist without a fling. The
                // tracker goes back to the pool either way.
                this.velocityTracker?.recycle()
                this.velocityTracker = null
                this.multiTouch = false
            } else if (this.multiTouch && pointerCount >= 2) {
                val pointerAngle = computeTwoFingerAngle(motionEvent)
                // The twist adds how much the line between the fingers turned since the last move.
                rotationAngle = rotationAngle + (pointerAngle - lastPointerAngle)
                lastPointerAngle = pointerAngle
                notifyRotationChanged()
                invalidate()
            } else {
                // Signs depend on where the touch started. In the upper half, a move to the right
                // is negated. In the right half, the vertical change is negated.
                var x = motionEvent.x - lastX
                if (inUpperHalf) {
                    x = -x
                }
                var y = lastY - motionEvent.y
                if (!inLeftHalf) {
                    y = -y
                }
                // Only the larger component counts, and 5 px of it turns the image 1°.
                val translationDiff = largerMagnitude(x, y)
                // Records which axis won, so the fling on release uses the same axis.
                horizontalDominant = (translationDiff == x)
                this.rotationAngle +=
                    translationDiff / 5
                this.lastX = motionEvent.x
                this.lastY = motionEvent.y
                this.notifyRotationChanged()
                this.invalidate()
                // Only one-finger moves feed the tracker. Twist moves do not.
                this.velocityTracker?.addMovement(motionEvent)
            }
        } else {
            // The quadrant is fixed at touch-down. Crossing the middle during a drag does not
            // change the signs.
            inUpperHalf = motionEvent.y < (height.toFloat() / 2)
            inLeftHalf = motionEvent.x < (width.toFloat() / 2)
            lastX = motionEvent.x
            lastY = motionEvent.y
            val tracker = VelocityTracker.obtain()
            velocityTracker = tracker
            tracker.addMovement(motionEvent)
            // A new touch stops any fling that is still spinning.
            handler.removeCallbacks(spinRunnable)
            multiTouch = false
        }
        // Every event is consumed while rotation is enabled.
        return true
    }


    fun setBitmapMargin(margin: Int) {
        this.bitmapMargin = margin
        invalidate()
    }

    fun setCanRotation(canRotate: Boolean) {
        this.canRotate = canRotate
        invalidate()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        invalidate()
    }

    fun setOnRotationChangeListener(onRotationChangeListener: OnRotationChangeListener?) {
        this.rotationListener = onRotationChangeListener
    }

    fun setRotationAngle(angle: Float) {
        // Each spin step also goes through here, so the listener hears every step of a fling.
        this.rotationAngle = angle
        notifyRotationChanged()
        invalidate()
    }

    // 松手后按惯性继续旋转并逐渐减速
    private class SpinRunnable(imageView: RotatableImageView) : Runnable {
        /**
         * The posted runnable holds the view only weakly. Once the view is gone, run returns and
         * the spin stops.
         */
        private val viewRef = WeakReference(imageView)

        override fun run() {
            val imageView = viewRef.get()
            if (imageView == null) {
                return
            }
            imageView.setRotationAngle(imageView.rotationAngle + imageView.angularVelocity)
            imageView.invalidate()
            // Speed drops 5 percent every step of about 16 ms, and the spin stops below 0.5° per
            // step. Starting at 20°, that takes about 72 steps, a little over a second.
            imageView.angularVelocity *= 0.95f
            if (abs(imageView.angularVelocity) > 0.5) {
                imageView.handler.postDelayed(this, 16)
            }
        }
    }


}
