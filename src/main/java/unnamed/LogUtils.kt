package unnamed

import android.util.Log

object LogUtils {
    /** A logger tagged with the class name. */
    fun getLogger(cls: Class<*>) = Logger(cls.simpleName)

    class Logger(private val tag: String) {
        fun debug(message: String = "") {
            Log.d(tag, message)
        }
    }
}
