/*
 * Tests MainActivity's four pages and the compass helpers with sensor readings fed in by hand.
 * Before each test an accelerometer, a magnetic field sensor and an orientation sensor are added
 * to the shadow SensorManager, and then MainActivity is started. send pushes one reading of a
 * given type to every listener registered for that type. A page is found as the only fragment of
 * its type, after an optional tab click. Private view state, such as margins, bubble position and
 * pointer angle, is read by reflection through field().
 */
package com.renraRen.electroniccompass

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cssq.base.base.BaseLazyFragment
import com.renraRen.electroniccompass.ui.compass.fragment.CompassFragment
import com.renraRen.electroniccompass.ui.magnetic.fragment.MagneticFragment
import com.renraRen.electroniccompass.ui.main.MainActivity
import com.renraRen.electroniccompass.ui.mine.fragment.MineFragment
import com.renraRen.electroniccompass.ui.spirit.fragment.SpiritFragment
import com.renraRen.electroniccompass.view.RotatableImageView
import com.renraRen.electroniccompass.view.SpiritCircleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import unnamed.CompassUtils
import unnamed.dpToPx

/** The main screen and its compass, level and magnetic pages, fed by the sensors. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION)
        .associateWith { SensorBuilder.newBuilder().setType(it).build() }
    private lateinit var main: MainActivity

    @Before
    fun launchMain() {
        sensors.values.forEach { shadowOf(sensorManager).addSensor(it) }
        main = start(MainActivity::class.java)
    }

    private fun send(type: Int, vararg values: Float) =
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[type], values).build())

    /** The phone lying flat with its top towards the east. */
    private fun headEast() {
        // Gravity on z alone means the phone lies flat. The field's horizontal part points along
        // -x, to the phone's left, which is north when the top faces east.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f)
        send(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f)
    }

    private inline fun <reified T : Fragment> page(tab: Int? = null): View {
        tab?.let { main.window.decorView.click(it) }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView()
    }

    /**
     * Builds one pointer per x, with ids counting up from 0, all at the same y. Pointer down and
     * up events carry the pointer index in the action's upper bits, as 1 shl 8 does below for
     * index 1.
     */
    private fun touch(action: Int, y: Float, vararg xs: Float) = MotionEvent.obtain(
        0, 0, action, xs.size, IntArray(xs.size) { it },
        Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; this.y = y } }, 0, 1f, 1f, 0, 0, 0, 0
    )

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.ads(id: Int) = findViewById<ViewGroup>(id).childCount

    @Test
    fun mainShowsCompassFirstAndEachTabItsPage() {
        val pages = main.supportFragmentManager.fragments.filterIsInstance<BaseLazyFragment<*, *>>()
        // At start only the first page, the compass, is shown; the mine page is last in the list.
        assertEquals(listOf(false, true, true, true), pages.map { it.isHidden })
        val mine = page<MineFragment>()
        // The mine page's ad container is empty until its tab is first shown, and then it holds
        // one view.
        assertEquals(0, mine.ads(R.id.flAd))
        main.window.decorView.click(R.id.tabMine)
        assertEquals(listOf(true, true, true, false), pages.map { it.isHidden })
        assertEquals(1, mine.ads(R.id.flAd))
        main.window.decorView.click(R.id.tabCompass)
        assertEquals(listOf(false, true, true, true), pages.map { it.isHidden })
    }

    @Test
    fun compassShowsHeadingAndAdIcons() {
        val compass = page<CompassFragment>()
        headEast()
        // A heading of 90° gives 东, with the degrees after two spaces; facing and sitting name the
        // heading and its opposite.
        assertEquals(listOf("东  90°", "向东", "坐西"), listOf(R.id.tvDirection, R.id.tvFacing, R.id.tvSitting).map { compass.text(it) })
        assertEquals(90f, compass.findViewById<RotatableImageView>(R.id.ivCompass).getRotationAngle(), 0.01f)
        assertEquals(listOf(true, true, true), listOf(R.id.tvAd2, R.id.tvAd3, R.id.tvAd4).map { compass.findViewById<View>(it).isShown })
    }

    @Test
    fun compassLockFreezesReadingsAndLetsDialTurnByTouch() {
        val compass = page<CompassFragment>()
        headEast()
        compass.click(R.id.tvLock)
        assertEquals(R.mipmap.btn_next, shadowOf(compass.findViewById<View>(R.id.tvLock).background).createdFromResId)
        // This field's horizontal part points along +y, which reads as 北 0° once the lock is
        // released at the end; while locked, the text keeps 90°.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)
        assertEquals("东  90°", compass.text(R.id.tvDirection))
        val dial = compass.findViewById<RotatableImageView>(R.id.ivCompass)
        // A drag of 50 px to the right along the lower half turns the dial by 10°.
        val y = dial.height - 1f
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60f, y, 0))
        // Dragging right along the bottom adds to the 90° the dial held: 90 + 10 = 100.
        assertEquals(100f, dial.getRotationAngle(), 0.01f)
        // A twist, then one finger lifted: the other drags on from where it is, 5 px for 1°.
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), y, 60f, 150f))
        // ACTION_POINTER_UP without index bits lifts pointer 0, at 60. The drag then runs from 150
        // to 155, which is 5 px, so 100° becomes 101°.
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, y, 60f, 150f))
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, y, 155f))
        dial.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, y, 155f))
        assertEquals(101f, dial.getRotationAngle(), 0.01f)
        // A quick drag down the left half turns the dial back, and its fling turns it on that way.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10f, 15f, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 15f, 0))
        idle()
        // Moving 5 px down the left half is 1° back, to 100°. The fling's further turn is only
        // bounded here, so any end between 60° and 99° passes.
        assertTrue(dial.getRotationAngle() in 60f..99f)

        compass.click(R.id.tvLock)
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f)
        assertEquals("北  0°", compass.text(R.id.tvDirection))
    }

    @Test
    fun compassZoomStaysWithinThreeLevelsAndModesSwitchDialAfterReward() {
        val compass = page<CompassFragment>()
        val dial = compass.findViewById<RotatableImageView>(R.id.ivCompass)
        // Three presses in reach a margin of 0, and three presses out reach 60 dp, converted at
        // the test screen's density by dpToPx.
        repeat(3) { compass.click(R.id.tvZoomIn) }
        assertEquals(0, dial.field<Int>("bitmapMargin"))
        repeat(3) { compass.click(R.id.tvZoomOut) }
        assertEquals(60.dpToPx(), dial.field<Int>("bitmapMargin"))

        // Choosing the fourth dial selects only its own tab, swaps the dial image and sets the
        // margin to 30 dp.
        compass.click(R.id.tvCompass4)
        assertEquals(listOf(false, false, false, true), listOf(R.id.tvCompass1, R.id.tvCompass2, R.id.tvCompass3, R.id.tvCompass4).map { compass.findViewById<View>(it).isSelected })
        assertEquals(R.mipmap.icon_kaishi_4, shadowOf(dial.drawable).createdFromResId)
        assertEquals(30.dpToPx(), dial.field<Int>("bitmapMargin"))
        compass.click(R.id.tvCompass1)
        assertEquals(R.mipmap.icon_kaishi_1, shadowOf(dial.drawable).createdFromResId)

        compass.click(R.id.tvDial)
        assertEquals(View.GONE, compass.findViewById<View>(R.id.llDial).visibility)
        compass.click(R.id.tvDial)
        assertEquals(View.VISIBLE, compass.findViewById<View>(R.id.llDial).visibility)
    }

    @Test
    fun levelMovesBubbleWithTiltAndShowsAngles() {
        val level = page<SpiritFragment>(R.id.tabSpirit)
        assertEquals(1, level.ads(R.id.flAd))
        val bubble = level.findViewById<SpiritCircleView>(R.id.bubbleView)
        bubble.layout(0, 0, 216, 216)
        // The bubble view is given a 216 px square and drawn once before any reading arrives.
        bubble.draw(Canvas(Bitmap.createBitmap(216, 216, Bitmap.Config.ARGB_8888)))
        // Front edge 10° down, right edge 45° down: the bubble goes right and a little up.
        send(Sensor.TYPE_ORIENTATION, 0f, 10f, -45f)
        // A roll of -45° moves x by +50 from 100, and a pitch of 10° moves y by -11 from 100; both
        // offsets fit about 100/90 px per degree, rounded down.
        assertEquals(100 + 50, bubble.field<Int>("bubbleX"))
        assertEquals(100 - 11, bubble.field<Int>("bubbleY"))
        // The horizontal text keeps the roll's sign, -45 to -45°, while the vertical text negates
        // the pitch, 10 to -10°.
        assertEquals("-45°", level.text(R.id.tvHorizontalAngle))
        assertEquals("-10°", level.text(R.id.tvVerticalAngle))
    }

    @Test
    fun levelCompassModeShowsHeadingAndLoadsItsAd() {
        val level = page<SpiritFragment>(R.id.tabSpirit)
        level.click(R.id.tvCompass)
        assertEquals(listOf(false, true), listOf(R.id.gSpirit, R.id.gCompass).map { level.findViewById<View>(it).isShown })
        assertEquals(1, level.ads(R.id.flCompassAd))
        headEast()
        assertEquals("东  90°", level.text(R.id.tvDirection))
        assertEquals(90f, level.findViewById<RotatableImageView>(R.id.ivCompass).getRotationAngle(), 0.01f)
    }

    @Test
    fun magneticMeterShowsStrengthAxesRangeAndPointer() {
        val meter = page<MagneticFragment>(R.id.tabMagnetic)
        assertEquals(1, meter.ads(R.id.flAd))
        send(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f)
        // The reading (30, 40, 0) has a strength of √(30² + 40²) = 50 μT, and the pointer then
        // sits at 22.5°.
        assertEquals(22.5f, meter.findViewById<View>(R.id.dashboardView).field<Float>("pointerAngle"), 0.001f)
        // The reading (0, 0, 10) is 10 μT on z alone; the min and max are the lowest and highest
        // of the two readings, 10 and 50.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 10f)
        assertEquals(
            listOf("10.00μT", "0.00μT", "0.00μT", "10.00μT", "最小磁场: 10.00μT", "最大磁场: 50.00μT"),
            listOf(R.id.tvTotal, R.id.tvX, R.id.tvY, R.id.tvZ, R.id.tvMin, R.id.tvMax).map { meter.text(it) }
        )
    }

    @Test
    fun directionsNormaliseAndSplitIntoEightSectors() {
        // -90 wraps to 270, 360 to 0, and 725 to 5, two full turns less.
        assertEquals(listOf(270f, 0f, 5f), listOf(-90f, 360f, 725f).map { CompassUtils.normalizeDegrees(it) })
        // The sector boundaries sit at 22.5 plus multiples of 45: 22.5 and 67.5 each start the
        // next sector, 337.5 is back at 北, and -10 reads as 350 would.
        assertEquals(
            listOf("北", "东北", "东北", "东", "西北", "北", "北"),
            listOf(22.4f, 22.5f, 67.4f, 67.5f, 337.4f, 337.5f, -10f).map { CompassUtils.getDirection(it) }
        )
        // The sitting direction is the opposite of the heading: 0 gives 南, and 45 gives 西南.
        assertEquals(listOf("南", "西南"), listOf(0f, 45f).map { CompassUtils.getSitting(it) })
    }
}
