package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.MMKVUtil

object ThemeMode {
    /** Whether the system is in night mode. */
    fun isDark(): Boolean =
        Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/** The signed-in user's id and VIP state, kept across launches. */
class UserStore private constructor() {
    fun getUserId(): String = MMKVUtil.get("user_id", "")

    fun isVip(): Boolean = MMKVUtil.get("is_vip", false)

    companion object {
        val instance = UserStore()
    }
}

object AppStartChecker {
    /** Startup is ready once the ad SDK has reported back (SplashActivity.adInitCallBack). */
    @Suppress("UNUSED_PARAMETER")
    fun isReady(context: Context): Boolean = ProjectConfig.config.isInitialized
}
