/*
 * Covers the mine tab, the about screen and WebViewActivity. Before each test MainActivity is
 * started and the mine tab is clicked. openedBy clicks one item and returns the intent Robolectric
 * recorded, and the tests compare that intent's component class and url extra. The web page is
 * checked through its WebView's shadow: the last URL loaded, the chrome client's title callback
 * and the view client's URL override.
 */
package com.renraRen.electroniccompass

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.renraRen.electroniccompass.ui.main.MainActivity
import com.renraRen.electroniccompass.ui.mine.activity.AboutActivity
import com.renraRen.electroniccompass.ui.mine.activity.FeedbackActivity
import com.renraRen.electroniccompass.ui.web.WebViewActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The mine page, the about screen and the web page it opens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private lateinit var main: MainActivity

    @Before
    fun openMine() {
        main = start(MainActivity::class.java)
        main.window.decorView.click(R.id.tabMine)
    }

    /**
     * nextStarted pops one recorded intent per call, so each call must follow exactly one click
     * that starts a screen, or it reads a leftover intent or none.
     */
    private fun openedBy(item: Int): Intent {
        main.window.decorView.click(item)
        return nextStarted()
    }

    @Test
    fun itemsOpenFeedbackAboutAndTheLinksFromSettings() {
        assertEquals(FeedbackActivity::class.java.name, openedBy(R.id.itemFeedback).component!!.className)
        assertEquals(AboutActivity::class.java.name, openedBy(R.id.itemAbout).component!!.className)
        // Each item's expected url is the agreement base address followed by its page name and
        // .html.
        val links = mapOf(R.id.itemService to "service", R.id.itemPrivacy to "privacy", R.id.itemPersonalInfo to "personal-info", R.id.itemSdk to "sdk")
        for ((item, page) in links) {
            val intent = openedBy(item)
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals("https://example.com/agreement/$page.html", intent.getStringExtra("url"))
        }
    }

    @Test
    fun clearCacheEmptiesCacheFolder() {
        // A file is written into cacheDir first, so the clear has something to delete.
        val cached = File(main.cacheDir, "tile.png").apply { writeText("x") }
        main.window.decorView.click(R.id.itemClearCache)
        assertFalse(cached.exists())
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsChannelAndVersion() {
        val about = start(AboutActivity::class.java)
        // Two spaces sit between the app name and the V that starts the version.
        assertEquals("电子指南针  V1.0.0", about.findViewById<TextView>(R.id.tvVersion).text)
        assertEquals("official", about.findViewById<TextView>(R.id.tvChannel).text)
    }

    @Test
    fun filingNumberIsCopiedAndOpensFilingLink() {
        assertEquals("备案号：京ICP备00000000号-1A", main.findViewById<TextView>(R.id.tvFilingNumber).text)
        // One click copies the number, without its label prefix, to the clipboard and also opens
        // the filing page.
        val intent = openedBy(R.id.tvFilingNumber)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("京ICP备00000000号-1A", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertEquals("https://beian.miit.gov.cn/", intent.getStringExtra("url"))
    }

    @Test
    fun webPageLoadsUrlShowsTitlesButNotUrlsAndSendsOtherSchemesOut() {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", "https://example.com/a.html")
        val web = start(WebViewActivity::class.java, intent)
        // The WebView is taken as the first child of ll_adpage; the cast fails if another view
        // comes first.
        val webView = web.findViewById<ViewGroup>(R.id.ll_adpage).getChildAt(0) as WebView
        assertEquals("https://example.com/a.html", shadowOf(webView).lastLoadedUrl)
        val title = web.findViewById<TextView>(R.id.tv_sgad_title)
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "用户协议")
        assertEquals("用户协议", title.text)
        // A title that is the loaded URL itself is not shown; the title text is blanked instead.
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "https://example.com/a.html")
        assertEquals("", title.text)

        // A non-web scheme is handled here and sent out as a browsable ACTION_VIEW intent, while
        // an https link returns false and stays in the WebView.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "weixin://dl/business"))
        val out = nextStarted()
        assertEquals(Intent.ACTION_VIEW, out.action)
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.com/b.html"))

        web.window.decorView.click(R.id.iv_sgad_back)
        assertTrue(web.isFinishing)
        // A fresh screen is started for the close button, because the first one is already
        // finishing.
        val closed = start(WebViewActivity::class.java, intent)
        closed.window.decorView.click(R.id.iv_web_close)
        assertTrue(closed.isFinishing)
    }
}
