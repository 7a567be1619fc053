/*
 * Stand-in for the ad SDK's start-up (an ad service is not rebuilt): asks the app for consent
 * until it is given, then reports back through AdInitListener as the SDK does; and, like the
 * SDK, starts the configured hot-launch activity when the app comes back from the background.
 */
package com.cssq.ad.startover

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.cssq.ad.config.AdConfig

interface AdInitListener {
    fun showYinSi()
    fun uMengInitCallBack()
    fun updateChannel(channel: String)
    fun adInitCallBack()
    fun coldLaunchSplashAfterToMain()
}

object AdInit {
    private var application: Application? = null
    private var config: AdConfig? = null
    private var listener: AdInitListener? = null

    val businessId: String
        get() = config?.cfgInject?.getUserId(application!!) ?: ""

    fun initAdForSplash(app: Application, agreed: Boolean, config: AdConfig, listener: AdInitListener) {
        if (application !== app) app.registerActivityLifecycleCallbacks(HotLaunchWatcher())
        application = app
        this.config = config
        this.listener = listener
        if (agreed) init() else listener.showYinSi()
    }

    fun acceptedAgreementForSplash(app: Application, listener: AdInitListener) {
        application = app
        this.listener = listener
        init()
    }

    fun onDestroyForSplash() {
        listener = null
    }

    private fun init() {
        val listener = listener ?: return
        listener.updateChannel(config!!.realChannel)
        listener.uMengInitCallBack()
        listener.adInitCallBack()
        listener.coldLaunchSplashAfterToMain()
    }

    /** Counts started activities; the first start after all were stopped is a hot launch. */
    private class HotLaunchWatcher : Application.ActivityLifecycleCallbacks {
        private var started = 0
        private var wasInBackground = false

        override fun onActivityStarted(activity: Activity) {
            val config = config ?: return
            if (started++ == 0 && wasInBackground &&
                activity.javaClass != config.splashActivity && activity.javaClass != config.hotLaunchActivity
            ) {
                activity.startActivity(Intent(activity, config.hotLaunchActivity))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) wasInBackground = true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
