/*
 * Shows live magnetic field readings while the fragment is resumed: onResume registers it for the
 * default magnetic field sensor and onPause unregisters it. Each sensor event computes the field
 * magnitude from the three axes, folds it into running minimum and maximum fields, moves the
 * dashboard pointer and rewrites every text label. sensorManager stays null until initView sets
 * it, and each call on it is null-safe, so nothing registers before then. lazyLoadData hides or
 * fills the ad container depending on the ad-free config.
 */
package com.renraRen.electroniccompass.ui.magnetic.fragment

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.databinding.FragmentMagneticBinding
import com.renraRen.electroniccompass.ui.magnetic.viewmodel.MagneticViewModel
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class MagneticFragment :
    BaseLazyFragment<MagneticViewModel, FragmentMagneticBinding>(),
    SensorEventListener {
    private var sensorManager: SensorManager? = null
    /**
     * Running extremes of the magnitude; nothing resets them on pause or resume, so they cover
     * every reading this fragment instance has received.
     */
    private var minValue = Float.MAX_VALUE
    private var maxValue = Float.MIN_VALUE

    override fun initView() {
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        ImmersionBar.with(this).statusBarView(mDataBinding.vStatusBar).statusBarDarkFont(true).init()
    }

    override fun lazyLoadData() {
        if (ProjectConfig.config.isADFree()) {
            AdUtils.hide(mDataBinding.flAd)
        } else {
            AdUtils.show(mDataBinding.flAd)
            // A feed ad is requested only for an empty container, so repeated lazy loads do not
            // add a second one.
            if (mDataBinding.flAd.childCount == 0) {
                adStartFeed(mDataBinding.flAd)
            }
        }
    }

    override fun initDataObserver() {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            // Axis values are in μT; the magnitude below is their Euclidean norm, so (30, 40, 0)
            // gives 50.
            val x = it.values[SensorManager.DATA_X]
            val y = it.values[SensorManager.DATA_Y]
            val z = it.values[SensorManager.DATA_Z]
            // 计算磁场强度
            val magneticField = sqrt(x * x + y * y + z * z)
            minValue = min(minValue, magneticField)
            maxValue = max(maxValue, magneticField)
            mDataBinding.tvMin.text = "最小磁场: ${String.format("%.2f", minValue)}μT"
            mDataBinding.tvMax.text = "最大磁场: ${String.format("%.2f", maxValue)}μT"
            // The pointer angle is 180 * field / 400, so 50 μT gives 22.5 and 400 μT gives 180;
            // larger readings are passed on unclamped.
            mDataBinding.dashboardView.setPointerAngle(180 * magneticField/400)
            mDataBinding.tvTotal.text = "${String.format("%.2f", magneticField)}μT"
            mDataBinding.tvX.text = "${String.format("%.2f", x)}μT"
            mDataBinding.tvY.text = "${String.format("%.2f", y)}μT"
            mDataBinding.tvZ.text = "${String.format("%.2f", z)}μT"
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so no readings arrive while the fragment is
        // paused.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // SENSOR_DELAY_UI asks for an event rate suited to updating the screen rather than the
        // fastest one.
        sensorManager?.registerListener(this, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_magnetic
    }

}
