/*
 * Stand-in for the base library's AppInfo: the app's version name (from its manifest), its
 * channel, and the app's settings file (assets/app_settings.properties) that the other
 * stand-ins read. The application is handed over by the first activity that starts.
 */
package com.cssq.base.config

import android.app.Application
import java.util.Properties

object AppInfo {
    lateinit var application: Application

    private val settings by lazy {
        Properties().apply {
            application.assets.open("app_settings.properties").reader(Charsets.UTF_8).use { load(it) }
        }
    }

    fun setting(key: String): String = settings.getProperty(key, "")

    val versionName: String
        get() = application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

    fun getRealChannel1(): Lazy<String> = lazy { setting("channel") }

    var channel: String = ""
        get() = field.ifEmpty { setting("channel") }
        private set

    fun updateChannel(channel: String) {
        this.channel = channel
    }
}
