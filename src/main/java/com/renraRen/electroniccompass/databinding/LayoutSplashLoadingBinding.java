// View binding for layout_splash_loading.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds layout_splash_loading. ActivitySplashBinding binds this layout through its include root
 * loadingLayout rather than inflating it separately.
 */
public final class LayoutSplashLoadingBinding implements ViewBinding {
  private final View rootView;
  public final ProgressBar progressBar;
  public final TextView loadingText;

  /**
   * When called through that include, rootView is the include's root, so progressBar and
   * loadingText are searched only inside it.
   */
  private LayoutSplashLoadingBinding(View rootView) {
    this.rootView = rootView;
    progressBar = rootView.findViewById(R.id.progressBar);
    loadingText = rootView.findViewById(R.id.loadingText);
  }

  public static LayoutSplashLoadingBinding bind(View rootView) { return new LayoutSplashLoadingBinding(rootView); }

  public static LayoutSplashLoadingBinding inflate(LayoutInflater inflater) {
    // inflate gives a detached copy, separate from the one inside activity_splash.
    return bind(inflater.inflate(R.layout.layout_splash_loading, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
