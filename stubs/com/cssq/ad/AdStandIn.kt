/*
 * Stand-in for the ad SDK's feed, splash and reward video ads (an ad service is not rebuilt):
 * a feed is one plain placeholder view labelled as an ad, unless the app is ad-free; the splash
 * and the reward video show nothing and report success at once.
 */
package com.cssq.ad

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.cssq.base.config.ProjectConfig

object AdStandIn {
    fun startFeed(container: ViewGroup) {
        if (ProjectConfig.config.isADFree) return
        container.addView(TextView(container.context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setPadding(0, 48, 0, 48)
            setBackgroundColor(Color.LTGRAY)
        }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Suppress("UNUSED_PARAMETER")
    fun startSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) = onFinish()

    @Suppress("UNUSED_PARAMETER")
    fun startRewardVideo(activity: Activity, onReward: () -> Unit) = onReward()
}
