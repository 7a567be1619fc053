/*
 * Cold-start splash screen: it animates a looping progress bar and starts the ad SDK with the
 * saved agreement flag and an AdConfig, then reacts to the overridden callbacks. The privacy
 * dialog built in showYinSi saves consent and hands it to AdInit. coldLaunchSplashAfterToMain
 * waits until AppStartChecker reports ready, polling if it must, then shows the cold-launch splash
 * ad, after which navigateToMain opens MainActivity. onDestroy tears down the timer, pending
 * posts, dialogs and ad views.
 */
package com.renraRen.electroniccompass.ui.splash

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cssq.ad.config.AdCfgInject
import com.cssq.ad.config.AdConfig
import com.cssq.ad.startover.AdInit
import com.cssq.ad.startover.AdInitListener
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.MMKVUtil
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.base.BusinessBaseActivity
import com.renraRen.electroniccompass.databinding.ActivitySplashBinding
import com.renraRen.electroniccompass.ui.main.MainActivity
import com.renraRen.electroniccompass.ui.web.WebViewActivity
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppStartChecker
import unnamed.GradientDirection
import unnamed.PermissionItem
import unnamed.PrivacyConfig
import unnamed.PrivacyDialogFactory
import unnamed.ThemeMode
import unnamed.UserStore
import unnamed.dp

class SplashActivity : BusinessBaseActivity<SplashViewModel, ActivitySplashBinding>(), AdInitListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Gives AdConfig the current user id by reading UserStore on each call; the Context argument
     * is not used.
     */
    class UserIdProvider : AdCfgInject {
        override fun getUserId(ctx: Context): String {
            return UserStore.instance.getUserId()
        }
    }

    /** 轮询 */
    private var pollTimer: Timer? = null
    /**
     * Assigned in checkInitAndProceed; because it is lateinit, reading it before that call throws.
     */
    private lateinit var adContainer: FrameLayout

    /**
     * 显示loading
     */
    private var loadingDialog: Dialog? = null
    private var agreementDialog: Dialog? = null

    /**
     * 实现进度条功能
     */
    private fun showProgressLoading() {
        // Lives in lifecycleScope, so the endless loop ends on destroy. Each 100 ms tick adds 1,
        // and a bar at 100 is reset to 0 first, so it shows 1 next and one sweep takes about 10
        // seconds.
        lifecycleScope.launch {
            while (true) {
                var progress = mDataBinding.loadingLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                mDataBinding.loadingLayout.progressBar.progress = progress + 1
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    override fun initView() {
        mDataBinding.loadingLayout.loadingText.text = "正在加载中..."
        showProgressLoading()
        // False on first launch until setOnAgree saves true; passed straight to initAdForSplash.
        val idAgree = MMKVUtil.get("has_show_agreement", false)
        // Passes the channel, real channel, version name, user id provider and both splash
        // activity classes, with this activity as the AdInitListener.
        AdInit.initAdForSplash(
            application,
            idAgree,
            AdConfig(
                AppInfo.channel,
                AppInfo.getRealChannel1().value,
                AppInfo.versionName,
                UserIdProvider(),
                FrontActivity::class.java,
                SplashActivity::class.java,
            ),
            this
        )
    }

    override fun adInitCallBack() {
        // Marks the project config as initialized when this callback fires.
        ProjectConfig.config.setIsInitialized()
    }

    private fun navigateToMainIfReady() {
        if (UserStore.instance.isVip()) {
            navigateToMain()
        } else {
            navigateToMain()
        }
    }

    /**
     * When the cold-launch splash ad finishes, the lambda moves on to MainActivity.
     */
    private fun showColdLaunchAd() = startColdLaunchSplash(this, mDataBinding.splashAdContainer) {
        navigateToMainIfReady()
    }

    override fun coldLaunchSplashAfterToMain() {
        checkInitAndProceed()
    }

    /**
     * The ad touches views, so it is posted to the UI thread; the polling path calls this from the
     * Timer's background thread.
     */
    private fun showSplashAdOnUiThread() = runOnUiThread { showColdLaunchAd() }

    private fun navigateToMain() {
        // Starts MainActivity and finishes the splash so back cannot return to it, then applies a
        // fade transition.
        startActivity(Intent(requireActivity(), MainActivity::class.java))
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun checkInitAndProceed() {
        adContainer = findViewById(R.id.ad_fl_content)
        // A var because the TimerTask below writes it again on each tick.
        var isReady = AppStartChecker.isReady(this)
        if (!isReady) {
            // Blocks the screen while waiting; the task closes this dialog once ready.
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            pollTimer = Timer()
            // 轮询直到初始化完成，再展示开屏广告
            val task = object : TimerTask() {
                // Runs on the Timer's own thread. On the first ready tick it closes the dialog,
                // cancels both the task and the timer so no further ticks run, and posts the ad
                // 500 ms later through mHandler.
                override fun run() {
                    isReady = AppStartChecker.isReady(this@SplashActivity)
                    if (isReady) {
                        LoadingUtils.closeDialog()
                        cancel()
                        pollTimer?.cancel()
                        mHandler.postDelayed({ showSplashAdOnUiThread() }, 500)
                    }
                }
            }
            // Delay 0, period 200 ms: if readiness arrives at 1 s, checks run at 0, 200, 400, 600,
            // 800 and 1000 ms, six in all, and the ad is posted at about 1.5 s.
            pollTimer?.schedule(task, 0, 200)
        } else {
            // Already ready: the same 500 ms delay as the polling path, but without a dialog.
            mHandler.postDelayed({ showSplashAdOnUiThread() }, 500)
        }
    }

    override fun showYinSi() {
        // Builds the privacy summary dialog. It matches the current dark or light theme and
        // carries two permission items, links to the service and privacy pages, an exit-all
        // action, a feed ad slot, a white gradient and a 16 dp corner radius.
        PrivacyDialogFactory.createLongDialog(
            PrivacyConfig(this).apply {
                setTitle("个人信息隐私保护概要")
                setDarkMode(ThemeMode.isDark())
                setCheckboxVisible(true)
                setBusinessIdProvider { AdInit.businessId }
                setHeaderIconRes(R.drawable.ic_private_shield)

                setPermissions(
                    listOf(
                        PermissionItem(
                            title = "权限使用",
                            desc = "我们在您使用应用时需要您授权一些相关权限。在使用对应具体功能业务时才会弹出对应权限授权弹窗。",
                            iconRes = R.drawable.ic_private_shield
                        ),
                        PermissionItem(
                            title = "隐私保护",
                            desc = "我们承诺保护您的个人信息，并采取合理的安全措施，以防止未经授权的访问、使用或泄露。\n我们将遵守适用的法律法规，并定期更新我们的隐私政策以适应新的法律要求。",
                            iconRes = R.drawable.ic_private_shield2
                        )
                    )
                )

                setTitleColor("#333333")
                setButtonColor("#C58245")

                //CheckBox 自定义图标
                setCheckIconRes(
                    if (ThemeMode.isDark()) R.drawable.ic_check_on_dark
                    else R.drawable.ic_check_on
                )

                //关闭按钮 自定义图标
                setCloseIconRes(
                    if (ThemeMode.isDark()) R.drawable.ic_x_close_dark
                    else R.drawable.ic_x_close
                )

                setOnServiceClick {
                    WebViewActivity.launcher.launch(this@SplashActivity, ProjectConfig.config.serviceLink())
                }
                setOnPrivacyClick {
                    WebViewActivity.launcher.launch(this@SplashActivity, ProjectConfig.config.privacyLink())
                }
                setOnExitAll {
                    // Finishes every tracked activity. toList iterates a copy, so finishing, even
                    // if it changes the list, does not disturb the loop.
                    ProjectConfig.activityList.toList().forEachIndexed { _, activity -> activity.finish() }
                }

                // The lambda parameter is the dialog's own container and shadows the activity's
                // adContainer field here.
                setFeedAdLoader { adContainer -> adStartFeed(adContainer) }

                // ==================== 背景渐变配置 ====================

                setGradientStartColor("#FFFFFFFF")
                setGradientDirection(GradientDirection.TOP_BOTTOM)
                setGradientEndColor("#FFFFFFFF")

                // ==================== 圆角配置 ====================

                setCornerRadius(16.dp)

                setBorderDirection(GradientDirection.LEFT_RIGHT)
                setBorderStartColor("#000000")
                setBorderEndColor("#000000")

                setOnAgree {
                    // Consent is saved before AdInit is told, so on a later launch initView reads
                    // has_show_agreement as true.
                    MMKVUtil.save("has_show_agreement", true)
                    AdInit.acceptedAgreementForSplash(application, this@SplashActivity)
                }
            }
        )
    }

    companion object {}

    override fun uMengInitCallBack() {
    }

    override fun updateChannel(channel: String) {
        // Writes the channel into AppInfo, the same source initView read when building AdConfig.
        AppInfo.updateChannel(channel)
    }

    override fun initDataObserver() {
    }

    /**
     * Overridden without calling super, so back presses cannot leave the splash part way through.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Pending delayed posts are dropped first, so showSplashAdOnUiThread cannot run on a
        // destroyed activity. Then the dialogs are closed, the poll timer is stopped and
        // AdInit.onDestroyForSplash is called, all before super.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        loadingDialog?.dismiss()
        agreementDialog?.dismiss()
        pollTimer?.cancel()
        AdInit.onDestroyForSplash()
        super.onDestroy()
    }
}
