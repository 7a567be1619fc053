/*
 * Sets the toolbar title from the app name, fills the channel and version labels from AppInfo and
 * wires the toolbar back icon to the back action. The toolbar's status-bar view is handed to the
 * base class through statusBarView.
 */
package com.renraRen.electroniccompass.ui.mine.activity

import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.renraRen.electroniccompass.databinding.ActivityAboutBinding
import com.renraRen.electroniccompass.R

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "关于${getString(R.string.app_name)}"
        mDataBinding.toolbar.ivBack.setOnClickListener { view: View -> onBackClick(view) }
        initListener()
        mDataBinding.tvChannel.text = AppInfo.channel
        // The label joins the app name, two spaces and "V" before AppInfo.versionName.
        mDataBinding.tvVersion.text = getString(R.string.app_name) + "  V" + AppInfo.versionName
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }


    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun initListener() {

    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

}
