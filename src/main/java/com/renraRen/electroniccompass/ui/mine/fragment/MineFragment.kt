/*
 * Builds a settings-style page: initView styles the status bar and gives each row its own click
 * handler. Feedback and about rows start activities, the cache row calls CacheUtils, and four rows
 * open WebViewActivity with a link taken from ProjectConfig. The filing-number label shows the
 * configured number, and tapping it copies the number and opens a filing page. lazyLoadData uses
 * the same ad-free check as the other lazy fragments, hiding the ad container or filling it once.
 */
package com.renraRen.electroniccompass.ui.mine.fragment

import android.content.Intent
import android.view.View
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.databinding.FragmentMineBinding
import com.renraRen.electroniccompass.ui.mine.activity.AboutActivity
import com.renraRen.electroniccompass.ui.mine.activity.FeedbackActivity
import com.renraRen.electroniccompass.ui.mine.viewmodel.MineFragmentViewModel
import com.renraRen.electroniccompass.ui.web.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.AdUtils
import unnamed.CacheUtils

class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {

    override fun initView() {
        ImmersionBar.with(this).statusBarView(mDataBinding.vStatusBar).statusBarDarkFont(true).init()

        mDataBinding.itemFeedback.setOnClickListener { view -> openFeedback(view) }

        mDataBinding.itemClearCache.setOnClickListener { view -> onClearCacheClick(view) }
        mDataBinding.itemAbout.setOnClickListener { view -> openAbout(view) }
        mDataBinding.itemService.setOnClickListener { view -> openServiceLink(view) }
        mDataBinding.itemPrivacy.setOnClickListener { view -> openPrivacyLink(view) }
        mDataBinding.itemPersonalInfo.setOnClickListener { view -> openPersonalInfoLink(view) }
        mDataBinding.itemSdk.setOnClickListener { view -> openSdkLink(view) }
        // 备案号
        mDataBinding.tvFilingNumber.text = "备案号：${ProjectConfig.config.filingNumber()}"
        // One tap does three things in order: copies the number, shows a toast, then opens the
        // filing web page.
        mDataBinding.tvFilingNumber.setOnClickListener { view -> copyFilingNumber(view) }

    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
        if (ProjectConfig.config.isADFree()) {
            //如果没有广告，移除 广告条
            AdUtils.hide(mDataBinding.flAd)
        } else {
            //如果有广告，添加广告条
            AdUtils.show(mDataBinding.flAd)
            // Requests a feed ad only when the container is empty, so repeated lazy loads do not
            // stack ads.
            if (mDataBinding.flAd.childCount==0){
                adStartFeed(mDataBinding.flAd)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    private fun openFeedback(view: View) {
        val intent = Intent(requireContext(), FeedbackActivity::class.java)
        startActivity(intent)
    }

    private fun onClearCacheClick(view: View) {
        // Runs on the hosting activity; no confirmation or refresh follows on this page.
        CacheUtils.clearCache(requireActivity())
    }

    private fun openAbout(view: View) {
        val intent = Intent(requireContext(), AboutActivity::class.java)
        startActivity(intent);
    }

    private fun openServiceLink(view: View) {
        // All four link rows go through WebViewActivity's launcher with the current activity; they
        // differ only in which ProjectConfig link they pass.
        WebViewActivity.launcher.launch(requireActivity(),ProjectConfig.config.serviceLink())
    }

    private fun openPrivacyLink(view: View) {
        WebViewActivity.launcher.launch(requireActivity(),ProjectConfig.config.privacyLink())

    }

    private fun openPersonalInfoLink(view: View) {
        WebViewActivity.launcher.launch(requireActivity(),ProjectConfig.config.personalInfoLink())

    }

    private fun openSdkLink(view: View) {
        WebViewActivity.launcher.launch(requireActivity(),ProjectConfig.config.sdkLink())

    }

    private fun copyFilingNumber(view: View) {
        ClipboardUtils.copyText(ProjectConfig.config.filingNumber())
        ToastUtil.showShort("复制成功")

        // Unlike the link rows, this page is opened with a direct Intent carrying a "url" extra,
        // and its address comes from ProjectJsonConfig rather than ProjectConfig.
        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("url",ProjectJsonConfig.filingLink())
        startActivity(intent)
    }
}
