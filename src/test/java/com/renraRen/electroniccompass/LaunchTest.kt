/*
 * Drives the splash screen's consent dialog and the two dialogs that PrivacyDialogFactory builds.
 * Each dialog's views are read through its window's decor view, and each started screen through
 * the next intent Robolectric recorded. The first test depends on consent lasting between two
 * starts of SplashActivity within the same test: the second start shows no new dialog and goes
 * straight to MainActivity.
 */
package com.renraRen.electroniccompass

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renraRen.electroniccompass.ui.main.MainActivity
import com.renraRen.electroniccompass.ui.mine.activity.AboutActivity
import com.renraRen.electroniccompass.ui.splash.FrontActivity
import com.renraRen.electroniccompass.ui.splash.SplashActivity
import com.renraRen.electroniccompass.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PermissionItem
import unnamed.PrivacyConfig
import unnamed.PrivacyDialogFactory

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * This is always the latest dialog shown, so call it right after the start that shows the
     * wanted one.
     */
    private fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun firstLaunchAsksConsentThenOpensMainAndLaterLaunchSkipsIt() {
        start(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialogView()
        assertEquals("个人信息隐私保护概要", root.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(2, root.findViewById<LinearLayout>(R.id.llPermission).childCount)
        assertEquals(R.drawable.ic_private_shield, shadowOf(root.findViewById<ImageView>(R.id.ivLogo).drawable).createdFromResId)
        // The consent dialog is expected to hold two permission rows, the shield logo and one ad
        // view.
        assertEquals(1, root.findViewById<ViewGroup>(R.id.adContent).childCount)

        // Clicking allow before llCheck is ticked is refused with a toast, and the dialog stays
        // open; once llCheck is ticked, allow closes the dialog and starts MainActivity.
        root.click(R.id.tvAllow)
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        root.click(R.id.llCheck)
        root.click(R.id.tvAllow)
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)

        start(SplashActivity::class.java)
        // assertSame shows that the later start showed no dialog of its own.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun consentLinksOpenServiceAndPrivacyPages() {
        start(SplashActivity::class.java)
        val agreement = dialogView().findViewById<TextView>(R.id.tvAgreement).text as Spanned
        for ((link, page) in listOf("《服务协议》" to "service", "《隐私协议》" to "privacy")) {
            // Each link text is found in the spanned agreement, and the span over its first
            // character must be exactly one ClickableSpan, or single() fails.
            val at = agreement.indexOf(link)
            agreement.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(View(app))
            val intent = nextStarted()
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            assertEquals("https://example.com/agreement/$page.html", intent.getStringExtra("url"))
        }
    }

    @Test
    fun comingBackFromBackgroundShowsHotLaunchSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Both screens go to the background and only main comes back; that return is expected to
        // start FrontActivity, which finishes itself once set up.
        splash.pause().stop()
        main.pause().stop()
        main.start()
        val intent = nextStarted()
        assertEquals(FrontActivity::class.java.name, intent.component!!.className)
        assertTrue(start(FrontActivity::class.java, intent).isFinishing)
    }

    @Test
    fun shortDialogListsPermissionsAndAgreesFromAllowRow() {
        var agreed = false
        val dialog = PrivacyDialogFactory.createShortDialog(PrivacyConfig(start(AboutActivity::class.java)).apply {
            // Each item's first two strings fill one bullet line of tvPermission, in list order,
            // after a fixed lead sentence.
            setPermissions(listOf(PermissionItem("相机", "扫码", null), PermissionItem("定位", "导航", null)))
            setOnAgree { agreed = true }
        })
        val root = dialog.window!!.decorView
        assertEquals(
            "电子指南针稍后会向您申请获取相关权限，在此，我们会对一些重要权限做说明，请您仔细审阅并理解。\n" +
                "* 我们会申请相机权限信息，申请该权限是为了扫码，提供应用功能服务；\n" +
                "* 我们会申请定位权限信息，申请该权限是为了导航，提供应用功能服务；\n",
            root.findViewById<TextView>(R.id.tvPermission).text.toString()
        )
        // In this dialog the llAllow row agrees at once: it runs the setOnAgree callback and
        // closes the dialog.
        root.click(R.id.llAllow)
        assertTrue(agreed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun longDialogWithoutCheckHidesEmptyListAndGreetsByName() {
        // No permissions are set, so the list is expected to be gone, and the provider's id is
        // shown in brackets in the greeting.
        val config = PrivacyConfig(start(AboutActivity::class.java)).apply { setBusinessIdProvider { "u1" } }
        val root = PrivacyDialogFactory.createLongDialog(config).window!!.decorView
        assertEquals(View.GONE, root.findViewById<View>(R.id.llPermission).visibility)
        assertEquals("尊敬的用户（u1）", root.findViewById<TextView>(R.id.tvGreeting).text)
        // findViewById returns null when no view in the tree has the id, so this layout has no
        // tvAllow, and llAllow is its shown allow row.
        assertNull(root.findViewById(R.id.tvAllow))
        assertTrue(root.findViewById<View>(R.id.llAllow).isShown)
    }
}
