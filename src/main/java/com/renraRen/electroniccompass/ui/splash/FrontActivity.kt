/*
 * Hot-launch splash screen that shows a looping progress bar, plays the hot-launch splash ad into
 * splashAdContainer and finishes itself once that ad flow completes.
 */
package com.renraRen.electroniccompass.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.base.BusinessBaseActivity
import com.renraRen.electroniccompass.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initVar() {

    }

    private fun showProgressLoading() {
        // The loop runs in lifecycleScope, so it stops when the activity is destroyed. Each second
        // adds 5, and a full bar is reset to 0 before the add, so after 100 it shows 5 and one
        // sweep takes about 20 seconds.
        lifecycleScope.launch {
            while (true) {
                var progress = mDataBinding.loadingLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                progress += 5
                mDataBinding.loadingLayout.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    private lateinit var adContainer: FrameLayout

    override fun initView() {
        showProgressLoading()
        adContainer = findViewById(R.id.ad_fl_content)

        // finish() is the completion callback, so this screen closes as soon as the ad flow ends.
        startHotLaunchSplash(this, mDataBinding.splashAdContainer) { finish() }
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        LoadingUtils.closeDialog()
        // Ad views are cleared before super.onDestroy so the container holds nothing once the
        // activity is torn down.
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }

    /**
     * Overridden without calling super, so back presses are ignored while the ad plays.
     */
    override fun onBackPressed() {
    }
}
