// View binding for activity_splash.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds activity_splash: two ad FrameLayouts and an included loading layout that is reached
 * through its own binding.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final View rootView;
  public final FrameLayout splashAdContainer;
  public final LayoutSplashLoadingBinding loadingLayout;
  public final FrameLayout adFlContent;

  private ActivitySplashBinding(View rootView) {
    this.rootView = rootView;
    splashAdContainer = rootView.findViewById(R.id.splashAdContainer);
    // The include's root has the id loadingLayout; LayoutSplashLoadingBinding then finds
    // progressBar and loadingText below it.
    loadingLayout = LayoutSplashLoadingBinding.bind(rootView.findViewById(R.id.loadingLayout));
    // The field name is the camelCase form of the id ad_fl_content. The lookup uses the id, not
    // the field name.
    adFlContent = rootView.findViewById(R.id.ad_fl_content);
  }

  public static ActivitySplashBinding bind(View rootView) { return new ActivitySplashBinding(rootView); }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_splash, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
