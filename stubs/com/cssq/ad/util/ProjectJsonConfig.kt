/* Stand-in for the ad SDK's ProjectJsonConfig: the filing link from the app's settings file. */
package com.cssq.ad.util

import com.cssq.base.config.AppInfo

object ProjectJsonConfig {
    fun filingLink(): String = AppInfo.setting("filing_link")
}
