/*
 * Stand-in for the base library's AdBaseActivity: makes the view binding from getLayoutId() and
 * the DB type argument, the view model from the VM type argument, keeps the activity in
 * ProjectConfig.activityList while it lives, and hands the ad calls to the ad SDK stand-in.
 */
package com.cssq.base.base

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.cssq.ad.AdStandIn
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar

@Suppress("UNCHECKED_CAST")
abstract class AdBaseActivity<VM : BaseViewModel<*>?, DB : ViewBinding?> : AppCompatActivity() {
    private var binding: Any? = null
    private var viewModel: Any? = null
    protected val mDataBinding: DB get() = binding as DB
    protected val mViewModel: VM get() = viewModel as VM
    protected val mHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInfo.application = application
        ProjectConfig.activityList.add(this)
        initVar()
        binding = bindTypeArgument(1, layoutInflater.inflate(getLayoutId(), null))
        setContentView((binding as ViewBinding).root)
        viewModel = ViewModelProvider(this).get(typeArgument(0) as Class<ViewModel>)
        statusBarView()?.let { ImmersionBar.with(this).statusBarView(it).statusBarDarkFont(true).init() }
        initView()
        initDataObserver()
    }

    override fun onDestroy() {
        ProjectConfig.activityList.remove(this)
        super.onDestroy()
    }

    fun requireActivity(): AppCompatActivity = this

    open fun initVar() {}

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun getLayoutId(): Int

    open fun statusBarView(): View? = null

    /**
     * Adds a grey box labelled as an ad instead of loading a feed ad from the ad SDK's network.
     */
    fun adStartFeed(container: ViewGroup) = AdStandIn.startFeed(container)

    /**
     * Both splash calls run onFinish at once with nothing shown, while a real splash ad calls back
     * only after it closes.
     */
    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) =
        AdStandIn.startSplash(activity, container, onFinish)

    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onFinish: () -> Unit) =
        AdStandIn.startSplash(activity, container, onFinish)
}
