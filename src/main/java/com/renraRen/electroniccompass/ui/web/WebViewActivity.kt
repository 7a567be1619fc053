/*
 * Shows a web page in a WebView built in code, taking its address from the "url" extra that launch
 * puts on the Intent. initView relies on initVar having run first, because it loads whatever
 * pageUrl holds. initView creates the FixedWebView, adds it to the page layout, wires the buttons,
 * applies setWebViewSetting, and only then loads the address. While pages load, the Chrome client
 * passes every received title through setTitle, and the WebViewClient hands any link without
 * "http" to another app.
 */
package com.renraRen.electroniccompass.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cssq.base.base.BaseViewModel
import com.cssq.base.view.FixedWebView
import com.renraRen.electroniccompass.R
import com.renraRen.electroniccompass.base.BusinessBaseActivity
import com.renraRen.electroniccompass.databinding.ActivityWebviewBinding
import com.gyf.immersionbar.ImmersionBar

class WebViewActivity:BusinessBaseActivity<BaseViewModel<*>?, ActivityWebviewBinding?>() {
    private lateinit var pageLayout: LinearLayout
    private lateinit var webView: FixedWebView
    private var pageUrl: String? = null
    private lateinit var titleView: TextView
    private lateinit var goBackButton: ImageView
    private lateinit var closeButton: ImageView

    /**
     * 设置标题
     */
    private fun setTitle(title: String) {
        if (TextUtils.isEmpty(title) || title.contains("http") || title.contains("www.")) {
            titleView.text = ""
        } else {
            titleView.text = title
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewSetting(mWeb: WebView) {
        // Takes focus in touch mode so fields on the page can get keyboard input.
        mWeb.requestFocusFromTouch()
        val settings = mWeb.settings
        settings.setSupportZoom(true)
        // A text zoom of 100 percent keeps page text at the page's own size.
        settings.textZoom = 100
        settings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons stay hidden.
        settings.displayZoomControls = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Together with overview mode, pages with a wide layout first load zoomed out to fit the
        // screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // The first call only reads the setting. The second turns multiple windows off, so links
        // that target a new window load in this same WebView.
        settings.supportMultipleWindows()
        settings.setSupportMultipleWindows(false)
        settings.allowFileAccess = false
        settings.setNeedInitialFocus(true)
        settings.loadsImagesAutomatically = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        mWeb.setLayerType(View.LAYER_TYPE_NONE, null)
        settings.setAppCacheEnabled(true)
        // The property exists from API 21, so older releases skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //设置 WebViewClient
        mWeb.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return try {
                    // Any address without "http" anywhere in it, for example a "tel:" link, is
                    // sent to an outside app with ACTION_VIEW. Returning true stops the WebView
                    // from loading it. "https" addresses contain "http", so they stay in the page.
                    if (!url.contains("http")) {
                        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector leaves the choice of target to the
                        // system, based on the action, the category and the data.
                        viewIntent.component = null
                        viewIntent.selector = null
                        startActivity(viewIntent)
                        true
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    // startActivity throws when no app can take the link. Returning false then
                    // lets the WebView try the address itself.
                    false
                }
            }
        }

        //设置Web视图
        mWeb.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Every title the page reports goes through the same filter before it reaches the
                // bar.
                setTitle(title)
            }
        }
    }


    companion object launcher{
        /**
         * The address is stored under "url", the key that initVar reads back.
         */
        fun launch(context: Context,url:String){
            val intent  = Intent(context,WebViewActivity::class.java)
            intent .putExtra("url",url)
            context.startActivity(intent)
        }
    }
    override fun initVar() {
        // pageUrl stays null when the extra is missing, and initView then loads nothing.
        pageUrl = intent.getStringExtra("url")
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.top_bar_layout)).statusBarDarkFont(true).init()
        pageLayout = findViewById(com.cssq.ad.R.id.ll_adpage)
        // The WebView is created with the application context, not the activity.
        webView = FixedWebView(applicationContext)
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are accepted for this one WebView.
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        closeButton = findViewById(com.cssq.base.R.id.iv_web_close)
        closeButton.setOnClickListener {
            finish()
        }
        pageLayout.addView(
            webView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        goBackButton = findViewById(com.cssq.base.R.id.iv_sgad_back)
        titleView = findViewById(com.cssq.base.R.id.tv_sgad_title)
        // The back button finishes the activity just like the close button. It does not step back
        // through the page history.
        goBackButton.setOnClickListener {
            //返回上一页
            finish()
        }


        // Settings and clients are applied before loadUrl, so the first load already uses them.
        setWebViewSetting(webView)

        pageUrl?.let {
            webView.loadUrl(it)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initDataObserver() {
    }
}
