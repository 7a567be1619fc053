package unnamed

import android.app.Activity
import com.cssq.base.util.ToastUtil

object CacheUtils {
    /** Empties the app's cache folders, internal and external, and says so in a toast. */
    fun clearCache(activity: Activity) {
        listOfNotNull(activity.cacheDir, activity.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
        ToastUtil.showShort("缓存已清除")
    }
}
