/*
 * Sends feedback through FeedbackActivity to a local HTTP server and checks what that server
 * keeps. Before each test the server is started on the port of feedback_url from the app's
 * app_settings.properties asset and writes what it accepts to a temp file. After each test it is
 * stopped, which frees the port for the next test. The reply comes back on another thread, so each
 * test polls the main looper with waitFor until the screen finishes or the expected toast appears,
 * then reads the file.
 */
package com.renraRen.electroniccompass

import android.widget.EditText
import com.renraRen.electroniccompass.ui.mine.activity.FeedbackActivity
import com.sun.net.httpserver.HttpServer
import feedback.FeedbackServer
import java.io.File
import java.net.URI
import java.util.Properties
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Feedback sent to the feedback server stand-in, started on the address in the app's settings. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own empty file, and the
     * file's line count is the number of accepted sends.
     */
    private val kept = File.createTempFile("feedback", ".txt")
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        val settings = Properties().apply { app.assets.open("app_settings.properties").use { load(it) } }
        server = FeedbackServer.start(URI(settings.getProperty("feedback_url")).port, kept.toPath())
    }

    @After
    fun stopServer() = server.stop(0)

    private fun submit(content: String, contact: String) = start(FeedbackActivity::class.java).apply {
        findViewById<EditText>(R.id.etContent).setText(content)
        findViewById<EditText>(R.id.etContact).setText(contact)
        window.decorView.click(R.id.tvSubmit)
    }

    @Test
    fun feedbackReachesServerAndClosesScreen() {
        for ((content, contact) in listOf("指针偏了" to "a@example.com", "加个夜间模式" to "13800000000")) {
            val screen = submit(content, contact)
            waitFor { screen.isFinishing }
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        }
        val lines = kept.readLines()
        assertEquals(2, lines.size)
        assertTrue(lines[0].contains("content=指针偏了") && lines[0].contains("contact=a@example.com"))
        assertTrue(lines[1].contains("content=加个夜间模式") && lines[1].contains("contact=13800000000"))
    }

    @Test
    fun emptyFeedbackIsRefusedWithServerMessage() {
        val screen = submit("", "a@example.com")
        waitFor { ShadowToast.getTextOfLatestToast() == "反馈内容不能为空" }
        assertFalse(screen.isFinishing)
        assertEquals(0L, kept.length())
    }
}
