// View binding for fragment_magnetic.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;
import com.renraRen.electroniccompass.view.HalfCircleProgressBar;

/**
 * Binds fragment_magnetic: a HalfCircleProgressBar, the tvTotal, tvX, tvY, tvZ, tvMin and tvMax
 * texts, and an ad FrameLayout.
 */
public final class FragmentMagneticBinding implements ViewBinding {
  private final View rootView;
  public final View vStatusBar;
  /**
   * The id dashboardView must name a HalfCircleProgressBar or a subclass in the layout. Any other
   * view there makes this assignment throw ClassCastException.
   */
  public final HalfCircleProgressBar dashboardView;
  public final TextView tvTotal;
  public final TextView tvX;
  public final TextView tvY;
  public final TextView tvZ;
  public final TextView tvMin;
  public final TextView tvMax;
  public final FrameLayout flAd;

  private FragmentMagneticBinding(View rootView) {
    this.rootView = rootView;
    vStatusBar = rootView.findViewById(R.id.vStatusBar);
    dashboardView = rootView.findViewById(R.id.dashboardView);
    tvTotal = rootView.findViewById(R.id.tvTotal);
    tvX = rootView.findViewById(R.id.tvX);
    tvY = rootView.findViewById(R.id.tvY);
    tvZ = rootView.findViewById(R.id.tvZ);
    tvMin = rootView.findViewById(R.id.tvMin);
    tvMax = rootView.findViewById(R.id.tvMax);
    // flAd is a FrameLayout, so a child view can be added to it directly. The same id flAd also
    // exists in fragment_mine and fragment_spirit, and each binding resolves it separately in its
    // own tree.
    flAd = rootView.findViewById(R.id.flAd);
  }

  public static FragmentMagneticBinding bind(View rootView) { return new FragmentMagneticBinding(rootView); }

  public static FragmentMagneticBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_magnetic, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
