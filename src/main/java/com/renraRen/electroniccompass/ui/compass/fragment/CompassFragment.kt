/*
 * Turns accelerometer and magnetometer readings into a compass heading that rotates the dial
 * images and fills the direction, facing and sitting labels. initView must run before onResume,
 * because it fetches the SensorManager that onResume uses to register for both sensors and that
 * onPause uses to unregister them. Each sensor event stores the newest reading, then recomputes
 * the heading from both stored readings. Buttons clamp and apply a zoom level, switch the dial
 * style (styles 2 to 4 only after a reward callback), show or hide the dial group, and lock the
 * display, which stops onSensorChanged from storing new readings.
 */
package com.renraRen.electroniccompass.ui.compass.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import androidx.core.view.isVisible
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.databinding.FragmentHomeBinding
import com.renraRen.electroniccompass.ui.compass.viewmodel.CompassViewModel
import com.renraRen.electroniccompass.view.RotatableImageView
import com.gyf.immersionbar.ImmersionBar
import unnamed.CompassUtils
import unnamed.LogUtils
import unnamed.dpToPx
import unnamed.gone
import unnamed.setBLImg
import unnamed.visible

/**
 * 电子指南针主页
 */
class CompassFragment :
    BaseLazyFragment<CompassViewModel, FragmentHomeBinding>(),
    SensorEventListener {

    companion object

    private var sensorManager: SensorManager? = null

    /**
     * When true, onSensorChanged returns at once, so the shown heading stays where it was. Only
     * onLockClick changes it.
     */
    private var locked = false
    /**
     * Holds the latest reading from its sensor across events, because each event carries only one
     * sensor's values. Until that sensor reports, the array still holds zeros.
     */
    private val accelerometerValues = FloatArray(3)
    private val magnetometerValues = FloatArray(3)

    /**
     * Kept in the range 1 to 3 by the zoom handlers. The start value 2 maps to a 30dp margin.
     */
    private var zoomLevel = 2

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        // If this never runs, onResume returns early and no sensor is registered.
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val binding = mDataBinding
        ImmersionBar.with(this).statusBarView(binding.vStatusBar).statusBarDarkFont(true).init()

        binding.tvZoomIn.setOnClickListener { onZoomInClick(binding) }
        binding.tvZoomOut.setOnClickListener { onZoomOutClick(binding) }

        binding.ivCompass.setOnRotationChangeListener(object : RotatableImageView.OnRotationChangeListener {
            override fun onRotationChanged(angle: Float) {
                LogUtils.getLogger(this@CompassFragment.javaClass).debug()
                angle.toString()
            }
        })
        // Marks style 1 as chosen at start, matching the style that onResumeClick restores.
        binding.tvCompass1.isSelected = true
        binding.tvCompass1.setOnClickListener { onResetClick(binding, it) }
        binding.tvCompass2.setOnClickListener { onReward2Click(binding, it) }
        binding.tvCompass3.setOnClickListener { onReward3Click(binding, it) }
        binding.tvCompass4.setOnClickListener { onReward4Click(binding, it) }

        binding.tvDial.setOnClickListener { onToggleBottomGroup(binding) }

        binding.tvLock.setOnClickListener { onLockClick(binding) }

        // The ad icons on buttons 2 to 4 follow the project config flag. The buttons themselves
        // stay clickable either way.
        if (ProjectConfig.config.isShowAdIcon) {
            binding.tvAd2.visible()
            binding.tvAd3.visible()
            binding.tvAd4.visible()
        } else {
            binding.tvAd2.gone()
            binding.tvAd3.gone()
            binding.tvAd4.gone()
        }

    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        val manager = sensorManager ?: return
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magneticField = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Both sensors report to this same listener, and onSensorChanged tells them apart by
        // sensor type.
        manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        manager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_UI)
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (locked) return

        // A null event matches neither branch, but the heading is still recomputed from the stored
        // readings.
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            // Copies only the first three components, the x, y and z axes.
            event?.values?.let { System.arraycopy(it, 0, accelerometerValues, 0, 3) }
        } else if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            event?.values?.let { System.arraycopy(it, 0, magnetometerValues, 0, 3) }
        }

        // r receives the 3x3 rotation matrix and i the inclination matrix, each stored as 9
        // floats.
        val r = FloatArray(9)

        val i = FloatArray(9)
        val success = SensorManager.getRotationMatrix(r, i, accelerometerValues, magnetometerValues)
        if (success) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(r, orientation)
            // orientation[0] is the azimuth in radians, from -π to π. For example, -π/2 becomes
            // -90 degrees.
            val rotation = Math.toDegrees(orientation[0].toDouble()).toFloat()
            val binding = mDataBinding
            // The images and the numeric label use the normalized angle. getDirection, getFacing
            // and getSitting receive the raw value instead.
            binding.ivCompass.setRotationAngle(CompassUtils.normalizeDegrees(rotation))
            binding.ivCompassScale.setRotationAngle(CompassUtils.normalizeDegrees(rotation))

            binding.tvDirection.text = "${CompassUtils.getDirection(rotation)}  ${CompassUtils.normalizeDegrees(rotation).toInt()}°"

            binding.tvFacing.text = "向${CompassUtils.getFacing(rotation)}"
            binding.tvSitting.text = "坐${CompassUtils.getSitting(rotation)}"

        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private fun onZoomInClick(binding: FragmentHomeBinding) {
        // The level is clamped at 3, so extra taps redo the same zoom. For example, at level 3 a
        // tap stays at 3.
        zoomLevel++
        if (zoomLevel > 3) {
            zoomLevel = 3
        }
        applyZoom(binding)

    }

    private fun onZoomOutClick(binding: FragmentHomeBinding) {
        zoomLevel--
        if (zoomLevel < 1) {
            zoomLevel = 1
        }
        applyZoom(binding)
    }

    private fun applyZoom(binding: FragmentHomeBinding) {
        // A higher level gives a smaller bitmap margin: level 1 is 60dp, 2 is 30dp and 3 is 0dp.
        // The 15dp branch is not reached by the values this class assigns.
        val margins = when (zoomLevel) {
            1 -> dpToPx(60)

            2 -> dpToPx(30)

            3 -> dpToPx(0)

            else -> dpToPx(15)
        }
        binding.ivCompass.setBitmapMargin(margins)
    }

    /**
     * Clears all four style buttons so that the caller can then mark exactly one.
     */
    private fun clearModeSelection() {
        val binding = mDataBinding
        binding.tvCompass1.isSelected = false
        binding.tvCompass2.isSelected = false
        binding.tvCompass3.isSelected = false
        binding.tvCompass4.isSelected = false
    }

    /**
     * 重置
     */
    private fun onResetClick(binding: FragmentHomeBinding, view: View) {
        clearModeSelection()
        view.isSelected = true
        // Reset applies style 1 and zoom level 2 right away, without a reward step.
        zoomLevel = 2
        applyZoom(binding)

        binding.ivCompass.setImageResource(R.mipmap.icon_kaishi_1)
    }

    /**
     * 罗盘2，看激励视频后切换
     */
    private fun onReward2Click(binding: FragmentHomeBinding, view: View) {

        clearModeSelection()
        view.isSelected = true
        // The button is highlighted right away, but the zoom reset and image change happen only
        // when startRewardVideoAD calls onReward.
        startRewardVideoAD(onReward = {
            zoomLevel = 2
            applyZoom(binding)
            binding.ivCompass.setImageResource(R.mipmap.icon_kaishi_2)
        })
    }

    /**
     * 罗盘3，看激励视频后切换
     */
    private fun onReward3Click(binding: FragmentHomeBinding, view: View) {

        clearModeSelection()
        view.isSelected = true
        startRewardVideoAD(onReward = {
            zoomLevel = 2
            applyZoom(binding)
            binding.ivCompass.setImageResource(R.mipmap.icon_kaishi_3)
        })
    }

    /**
     * 罗盘4，看激励视频后切换
     */
    private fun onReward4Click(binding: FragmentHomeBinding, view: View) {

        clearModeSelection()
        view.isSelected = true
        startRewardVideoAD(onReward = {
            zoomLevel = 2
            applyZoom(binding)
            binding.ivCompass.setImageResource(R.mipmap.icon_kaishi_4)
        })
    }

    /**
     * 切换底部分组显示
     */
    private fun onToggleBottomGroup(binding: FragmentHomeBinding) {
        val group = binding.llDial
        // Flips the dial group between visible and gone on each tap.
        if (group.isVisible) {
            group.gone()
        } else {
            group.visible()
        }

    }

    /**
     * 锁定状态
     */
    private fun onLockClick(binding: FragmentHomeBinding) {
        // The lock button's selected state drives three things: the value passed to
        // setCanRotation, the locked flag and the button image.
        binding.tvLock.isSelected = !binding.tvLock.isSelected
        binding.ivCompass.setCanRotation(binding.tvLock.isSelected)
        locked = binding.tvLock.isSelected

        val img = if (binding.tvLock.isSelected) R.mipmap.btn_next else R.mipmap.icon_jiesuo_1
        binding.tvLock.setBLImg(img)
    }

}
