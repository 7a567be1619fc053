// View binding for layout_title_bar.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds layout_title_bar. ActivityAboutBinding and ActivityFeedbackBinding reach it through the
 * include root id toolbar.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  private final View rootView;
  public final View vStatusBar;
  public final ImageView ivBack;
  public final TextView tvTitle;

  private LayoutTitleBarBinding(View rootView) {
    this.rootView = rootView;
    vStatusBar = rootView.findViewById(R.id.vStatusBar);
    ivBack = rootView.findViewById(R.id.ivBack);
    // FeedbackActivity sets this tvTitle's text, gives ivBack a click that finishes the activity,
    // and returns vStatusBar from statusBarView.
    tvTitle = rootView.findViewById(R.id.tvTitle);
  }

  public static LayoutTitleBarBinding bind(View rootView) { return new LayoutTitleBarBinding(rootView); }

  public static LayoutTitleBarBinding inflate(LayoutInflater inflater) {
    // Standalone inflation returns a root with no parent, separate from any included copy.
    return bind(inflater.inflate(R.layout.layout_title_bar, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
