/*
 * Drives a page with two modes: a bubble level fed by the orientation sensor, and a compass built
 * from accelerometer and magnetometer readings. Tab clicks set sensorMode, swap the registered
 * sensors, restyle the two tabs and switch the visible view groups. onPause unregisters every
 * sensor and onResume registers them again from sensorMode, so that field links the clicks, the
 * lifecycle and onSensorChanged. Any sensorMode other than 0 is treated as compass mode. Feed ads
 * fill flAd and flCompassAd unless the config is ad-free.
 */
package com.renraRen.electroniccompass.ui.spirit.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.databinding.FragmentSpiritBinding
import com.renraRen.electroniccompass.ui.spirit.viewmodel.SpiritViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.DirectionUtils
import unnamed.hide
import unnamed.show
import unnamed.toColor
import unnamed.toPx

class SpiritFragment : BaseLazyFragment<SpiritViewModel, FragmentSpiritBinding>(),SensorEventListener  {
    private var sensorManager: SensorManager? = null
    //传感器模式：0水平仪，1罗盘
    private var sensorMode = 0
    /**
     * Holds the last accelerometer reading and keeps it between events, because each event carries
     * only one sensor's values.
     */
    private val gravity = FloatArray(3)
    /**
     * Holds the last magnetometer reading; both arrays must be present for getRotationMatrix in
     * compass mode.
     */
    private val geomagnetic = FloatArray(3)

    companion object {}


    override fun getLayoutId(): Int {
        return R.layout.fragment_spirit
    }

    /**
     * Gets the SensorManager here but registers no sensors; onResume and the tab clicks register
     * them.
     */
    override fun initView() {
        ImmersionBar.with(this).statusBarView(mDataBinding.viewTitleBar).statusBarDarkFont(true).init()


        // 初始化传感器
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // 设置点击事件
        mDataBinding.tvSpirit.setOnClickListener {
            showSpiritMode()
        }
        mDataBinding.tvCompass.setOnClickListener {
            showCompassMode()
        }

    }

    /**
     * The feed ad is only requested while flAd has no children, so repeated lazy loads do not
     * request it again.
     */
    override fun lazyLoadData() {
        if (ProjectConfig.config.isADFree){
            mDataBinding.flAd.hide()
        }else{
            mDataBinding.flAd.show()
            if (mDataBinding.flAd.childCount == 0){
                adStartFeed(mDataBinding.flAd)
            }
        }
    }

    override fun initDataObserver() {

    }
    private fun showSpiritMode() {
        // Unregistering everything before registering drops the compass sensors, which would
        // otherwise keep feeding the compass branch of onSensorChanged; the level uses the faster
        // SENSOR_DELAY_GAME rate.
        sensorMode = 0
        // 重新注册水平仪模式
        sensorManager?.unregisterListener(this)
        // 重新注册传感器
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )
        // The selected tab gets black 16sp text and the other tab gets grey 14sp text;
        // showCompassMode applies the reverse.
        mDataBinding.tvSpirit.setTextColor( "#000000".toColor() )
        mDataBinding.tvSpirit.textSize = 16f
        mDataBinding.tvCompass.setTextColor( "#666666".toColor() )
        mDataBinding.tvCompass.textSize = 14f

        mDataBinding.gCompass.hide()
        mDataBinding.gSpirit.show()
    }
    private fun showCompassMode() {
        // Unregistering first removes the orientation sensor; the compass then registers both the
        // accelerometer and the magnetometer, because it needs both readings, at the slower
        // SENSOR_DELAY_UI rate.
        sensorMode = 1
        // 重新注册罗盘模式
        sensorManager?.unregisterListener(this)
        // 重新注册传感器
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_UI
        )

        // The compass ad is loaded only the first time compass mode is shown while flCompassAd is
        // still empty.
        if (ProjectConfig.config.isADFree){
            mDataBinding.flCompassAd.hide()
        }else{
            mDataBinding.flCompassAd.show()
            if (mDataBinding.flCompassAd.childCount == 0){
                adStartFeed(mDataBinding.flCompassAd)
            }
        }

        mDataBinding.tvCompass.setTextColor( "#000000".toColor() )
        mDataBinding.tvCompass.textSize = 16f
        mDataBinding.tvSpirit.setTextColor( "#666666".toColor() )
        mDataBinding.tvSpirit.textSize = 14f

        mDataBinding.gSpirit.hide()
        mDataBinding.gCompass.show()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    /**
     * Unregistering here stops every sensor event while the page is paused.
     */
    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }
    override fun onResume() {
        super.onResume()
        // Registers the same sensors the matching click handler registers, so the mode chosen
        // before a pause comes back on resume; while sensorManager is null the safe calls register
        // nothing.
        if (sensorMode == 0){
            //注册水平仪模式
            sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME
            )
        }else{
            //注册罗盘模式
            sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI
            )
        }

    }
    override fun onSensorChanged(event: SensorEvent?) {
        // A null event is ignored.
        if (event == null) return
        val sensorType = event.sensor.type
        // Orientation events update the level only in mode 0; every other event goes to the
        // compass branch.
        if (sensorMode == 0 && sensorType == Sensor.TYPE_ORIENTATION){
            //水平仪模式
            val roll = -event.values[1]
            // Both angles are negated before they are used; the bubble gets roll and pitch, and
            // each spirit bar gets one of them.
            val pitch = -event.values[2]
            mDataBinding.bubbleView.updateBubblePosition(roll, pitch)
            mDataBinding.spiritHorizontal.setSpiritData(pitch);
            mDataBinding.spiritVertical.setSpiritData(roll);
            // For example, values[2] = 12.7 gives pitch -12.7 and a horizontal label of 12°, and
            // values[1] = 5.9 gives roll -5.9 and a vertical label of -5°, because toInt truncates
            // toward zero.
            mDataBinding.tvHorizontalAngle.text = String.format("%d", (-pitch).toInt()) + "°"
            mDataBinding.tvVerticalAngle.text = String.format("%d", roll.toInt()) + "°"

        }else{
            //罗盘模式

            // 获取传感器数据
            if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                // Only the first three values are copied into the stored array; the other array
                // keeps its last reading.
                event.values?.let {
                    System.arraycopy(it, 0, gravity, 0, 3)
                }
            } else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
                event.values?.let {
                    System.arraycopy(it, 0, geomagnetic, 0, 3)
                }
            }

            // 计算旋转矩阵
            val R = FloatArray(9)
            val I = FloatArray(9)
            // getRotationMatrix returns false when it cannot build a matrix, for example in free
            // fall; in that case the views keep their last state.
            val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)

            if (success) {
                val orientation = FloatArray(3)
                // getOrientation writes azimuth, pitch and roll in radians; only orientation[0],
                // the azimuth, is used.
                SensorManager.getOrientation(R, orientation)

                // 角度转换
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                // For example, an azimuth of -π/2 radians becomes -90°; the needle and the scale
                // both rotate by that value after DirectionUtils.normalizeAngle.
                mDataBinding.ivCompass.setRotationAngle(DirectionUtils.normalizeAngle(azimuth));
                mDataBinding.ivCompass.setBitmapMargin(  37.toPx() )
                mDataBinding.ivCompassScale.setRotationAngle(DirectionUtils.normalizeAngle(azimuth));

                // The direction name comes from the raw azimuth, while the degree number is the
                // normalized angle truncated to an integer.
                mDataBinding.tvDirection.text =
                    DirectionUtils.directionName(azimuth) + "  " + DirectionUtils.normalizeAngle(azimuth).toInt() + "°"

            }


        }

    }

    /**
     * SensorEventListener requires this method; changes in accuracy are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
