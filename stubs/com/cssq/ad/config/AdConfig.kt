/* Stand-in for the ad SDK's AdConfig and AdCfgInject: what the app hands the SDK at start. */
package com.cssq.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(ctx: Context): String
}

class AdConfig(
    val channel: String,
    val realChannel: String,
    val versionName: String,
    val cfgInject: AdCfgInject,
    val hotLaunchActivity: Class<*>,
    val splashActivity: Class<*>,
)
