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

    private var locked = false
    private val accelerometerValues = FloatArray(3)
    private val magnetometerValues = FloatArray(3)

    private var zoomLevel = 2

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val binding = mDataBinding
        ImmersionBar.with(this).statusBarView(binding.z).statusBarDarkFont(true).init()

        binding.j.setOnClickListener { onZoomInClick(binding) }
        binding.t.setOnClickListener { onZoomOutClick(binding) }

        binding.k.setOnRotationChangeListener(object : RotatableImageView.OnRotationChangeListener {
            override fun onRotationChanged(angle: Float) {
                LogUtils.getLogger(this@CompassFragment.javaClass).debug()
                angle.toString()
            }
        })
        // The reset mode starts selected, matching the default zoom level 2.
        binding.l.isSelected = true
        binding.l.setOnClickListener { onResetClick(binding, it) }
        binding.m.setOnClickListener { onReward2Click(binding, it) }
        binding.o.setOnClickListener { onReward3Click(binding, it) }
        binding.q.setOnClickListener { onReward4Click(binding, it) }

        binding.b.setOnClickListener { onToggleBottomGroup(binding) }

        binding.x.setOnClickListener { onLockClick(binding) }

        // The three ad icons are shown or hidden together based on the project config.
        if (ProjectConfig.config.isShowAdIcon) {
            binding.n.visible()
            binding.p.visible()
            binding.r.visible()
        } else {
            binding.n.gone()
            binding.p.gone()
            binding.r.gone()
        }

    }

    override fun onPause() {
        super.onPause()
        // Unregistering here matches the registration in onResume, so sensors do not run while the
        // fragment is paused.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // initView sets sensorManager. If it has not run yet, nothing is registered.
        val manager = sensorManager ?: return
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magneticField = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Both sensors must be registered, because the rotation matrix needs gravity and the
        // magnetic field together.
        manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        manager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_UI)
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        // While locked, readings are dropped and the dial keeps its last angle, so it stays still
        // even though the listener is still registered.
        if (locked) return

        // Each event carries one sensor's reading, so only that sensor's cached copy is replaced.
        // The other keeps its last value so the two can be combined below.
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            event?.values?.let { System.arraycopy(it, 0, accelerometerValues, 0, 3) }
        } else if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            event?.values?.let { System.arraycopy(it, 0, magnetometerValues, 0, 3) }
        }

        val r = FloatArray(9)

        val i = FloatArray(9)
        // Until an accelerometer reading has arrived, the gravity vector is too small and this
        // returns false, so nothing is drawn.
        val success = SensorManager.getRotationMatrix(r, i, accelerometerValues, magnetometerValues)
        if (success) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(r, orientation)
            // Azimuth comes back in radians in -π..π. For example, -π/2 gives -90°, which is
            // passed through normalizeDegrees before it is shown.
            val rotation = Math.toDegrees(orientation[0].toDouble()).toFloat()
            val binding = mDataBinding
            binding.k.setRotationAngle(CompassUtils.normalizeDegrees(rotation))
            binding.s.setRotationAngle(CompassUtils.normalizeDegrees(rotation))

            binding.w.text = "${CompassUtils.getDirection(rotation)}  ${CompassUtils.normalizeDegrees(rotation).toInt()}°"

            binding.y.text = "向${CompassUtils.getFacing(rotation)}"
            binding.v.text = "坐${CompassUtils.getSitting(rotation)}"

        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    private fun onZoomInClick(binding: FragmentHomeBinding) {
        // zoomLevel stays within 1..3, so applyZoom always takes one of its three listed margins.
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
        val margins = when (zoomLevel) {
            1 -> dpToPx(60)

            2 -> dpToPx(30)

            3 -> dpToPx(0)

            else -> dpToPx(15)
        }
        binding.k.setBitmapMargin(margins)
    }

    private fun clearModeSelection() {
        val binding = mDataBinding
        binding.l.isSelected = false
        binding.m.isSelected = false
        binding.o.isSelected = false
        binding.q.isSelected = false
    }

    /**
     * 重置
     */
    private fun onResetClick(binding: FragmentHomeBinding, view: View) {
        // Only one mode button is selected at a time. Reset also restores zoom level 2, the
        // starting level.
        clearModeSelection()
        view.isSelected = true
        zoomLevel = 2
        applyZoom(binding)

        binding.k.setImageResource(R.mipmap.icon_kaishi_1)
    }

    /**
     * 罗盘2，看激励视频后切换
     */
    private fun onReward2Click(binding: FragmentHomeBinding, view: View) {

        // The selection moves at once, but the dial image and zoom change only after the reward
        // video reports success.
        clearModeSelection()
        view.isSelected = true
        startRewardVideoAD(onReward = {
            zoomLevel = 2
            applyZoom(binding)
            binding.k.setImageResource(R.mipmap.icon_kaishi_2)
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
            binding.k.setImageResource(R.mipmap.icon_kaishi_3)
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
            binding.k.setImageResource(R.mipmap.icon_kaishi_4)
        })
    }

    /**
     * 切换底部分组显示
     */
    private fun onToggleBottomGroup(binding: FragmentHomeBinding) {
        val group = binding.h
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
        // The lock button's selected state is the single source for both the sensor freeze and the
        // dial's isCanRotation flag.
        binding.x.isSelected = !binding.x.isSelected
        binding.k.setCanRotation(binding.x.isSelected)
        locked = binding.x.isSelected

        val img = if (binding.x.isSelected) R.mipmap.btn_next else R.mipmap.icon_jiesuo_1
        binding.x.setBLImg(img)
    }

}
