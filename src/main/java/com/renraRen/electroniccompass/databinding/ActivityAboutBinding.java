// View binding for activity_about.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds activity_about. The title bar is an included layout whose root carries the id toolbar, so
 * its views are reached through a nested LayoutTitleBarBinding.
 */
public final class ActivityAboutBinding implements ViewBinding {
  private final View rootView;
  public final LayoutTitleBarBinding toolbar;
  public final TextView tvVersion;
  public final TextView tvChannel;

  private ActivityAboutBinding(View rootView) {
    this.rootView = rootView;
    // The nested binding searches only below the toolbar root. Its vStatusBar, ivBack and tvTitle
    // are therefore the ones inside the include, even if the outer layout reuses those ids.
    toolbar = LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar));
    tvVersion = rootView.findViewById(R.id.tvVersion);
    tvChannel = rootView.findViewById(R.id.tvChannel);
  }

  public static ActivityAboutBinding bind(View rootView) { return new ActivityAboutBinding(rootView); }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
