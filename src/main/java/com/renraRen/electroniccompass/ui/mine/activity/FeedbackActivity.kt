/*
 * Collects feedback from three text fields and passes it to FeedbackViewModel when tvSubmit is
 * clicked. When getSuccess emits true, it shows a toast and finishes. The title bar's back icon
 * finishes the activity without submitting.
 */
package com.renraRen.electroniccompass.ui.mine.activity

import android.view.View
import com.cssq.base.util.ToastUtil
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.base.BusinessBaseActivity
import com.renraRen.electroniccompass.databinding.ActivityFeedbackBinding
import com.renraRen.electroniccompass.ui.mine.viewmodel.FeedbackViewModel

class FeedbackActivity : BusinessBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * Hands the base class the title bar's vStatusBar.
     */
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "意见反馈"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvSubmit.setOnClickListener {
            // The arguments go in the order content, contact, suggestions, which differs from the
            // order the fields are declared in. Fields left blank are passed as empty strings.
            mViewModel.doCommitContent(
                mDataBinding.etContent.text.toString(),
                mDataBinding.etContact.text.toString(),
                mDataBinding.etSuggestions.text.toString()
            )
        }
    }

    override fun initDataObserver() {
        // Success closes the screen; a refusal is shown by the view model and keeps it open.
        mViewModel.getSuccess().observe(this) { success ->
            if (success) {
                ToastUtil.showShort("提交成功")
                finish()
            }
        }
    }
}
