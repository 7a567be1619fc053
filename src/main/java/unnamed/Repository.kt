package unnamed

import com.cssq.base.config.AppInfo
import com.cssq.base.util.ToastUtil
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class Repository {
    /**
     * Posts the fields, form-encoded, to the feedback server named in the app's settings. A
     * refusal fails with the server's answer as its message.
     */
    suspend fun submitFeedback(fields: Map<String, Any>): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL(AppInfo.setting("feedback_url")).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            val body = fields.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val accepted = connection.responseCode == HttpURLConnection.HTTP_OK
            val answer = (if (accepted) connection.inputStream else connection.errorStream)
                .bufferedReader().use { it.readText() }
            if (!accepted) throw IOException(answer)
            answer
        }
    }
}

/** The same repository under the name the other view models use. */
typealias AppRepository = Repository

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (isSuccess) action(getOrThrow())
    return this
}

/** Shows a failure's message as a toast. */
fun <T> Result<T>.onFailure() {
    exceptionOrNull()?.let { ToastUtil.showShort(it.message ?: it.toString()) }
}
