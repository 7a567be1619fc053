// View binding for activity_webview.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds activity_webview: two LinearLayouts, two ImageViews and a title TextView. Every id in this
 * layout is snake_case, and each field is its camelCase form.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  private final View rootView;
  public final LinearLayout topBarLayout;
  public final ImageView ivSgadBack;
  public final TextView tvSgadTitle;
  public final ImageView ivWebClose;
  public final LinearLayout llAdpage;

  private ActivityWebviewBinding(View rootView) {
    this.rootView = rootView;
    // Lookups go by id only. If the view with that id is of another class, the assignment to a
    // field typed LinearLayout fails with ClassCastException.
    topBarLayout = rootView.findViewById(R.id.top_bar_layout);
    ivSgadBack = rootView.findViewById(R.id.iv_sgad_back);
    tvSgadTitle = rootView.findViewById(R.id.tv_sgad_title);
    ivWebClose = rootView.findViewById(R.id.iv_web_close);
    llAdpage = rootView.findViewById(R.id.ll_adpage);
  }

  public static ActivityWebviewBinding bind(View rootView) { return new ActivityWebviewBinding(rootView); }

  public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_webview, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
