// View binding for fragment_home.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;
import com.renraRen.electroniccompass.view.RotatableImageView;

/**
 * Binds fragment_home: a status bar spacer, direction texts, two RotatableImageView images, the
 * tvZoomIn, tvZoomOut, tvLock and tvDial texts, llDial, and four compass entries. The second to
 * fourth of those entries each have a paired tvAd view.
 */
public final class FragmentHomeBinding implements ViewBinding {
  private final View rootView;
  public final View vStatusBar;
  public final TextView tvDirection;
  public final TextView tvFacing;
  public final TextView tvSitting;
  /**
   * Both compass images share the class RotatableImageView. The view found for each id must be an
   * instance of it, or the assignment throws ClassCastException.
   */
  public final RotatableImageView ivCompass;
  public final RotatableImageView ivCompassScale;
  public final TextView tvZoomIn;
  public final TextView tvZoomOut;
  public final TextView tvLock;
  public final TextView tvDial;
  public final LinearLayout llDial;
  /**
   * tvCompass1 has no tvAd partner because the pairs start at 2, so code that indexes these views
   * by number must treat 1 separately.
   */
  public final TextView tvCompass1;
  public final TextView tvCompass2;
  public final TextView tvAd2;
  public final TextView tvCompass3;
  public final TextView tvAd3;
  public final TextView tvCompass4;
  public final TextView tvAd4;

  /**
   * Each lookup is independent and only reads the tree, so the order of these assignments does not
   * change the result.
   */
  private FragmentHomeBinding(View rootView) {
    this.rootView = rootView;
    vStatusBar = rootView.findViewById(R.id.vStatusBar);
    tvDirection = rootView.findViewById(R.id.tvDirection);
    tvFacing = rootView.findViewById(R.id.tvFacing);
    tvSitting = rootView.findViewById(R.id.tvSitting);
    ivCompass = rootView.findViewById(R.id.ivCompass);
    ivCompassScale = rootView.findViewById(R.id.ivCompassScale);
    tvZoomIn = rootView.findViewById(R.id.tvZoomIn);
    tvZoomOut = rootView.findViewById(R.id.tvZoomOut);
    tvLock = rootView.findViewById(R.id.tvLock);
    tvDial = rootView.findViewById(R.id.tvDial);
    llDial = rootView.findViewById(R.id.llDial);
    tvCompass1 = rootView.findViewById(R.id.tvCompass1);
    tvCompass2 = rootView.findViewById(R.id.tvCompass2);
    tvAd2 = rootView.findViewById(R.id.tvAd2);
    tvCompass3 = rootView.findViewById(R.id.tvCompass3);
    tvAd3 = rootView.findViewById(R.id.tvAd3);
    tvCompass4 = rootView.findViewById(R.id.tvCompass4);
    tvAd4 = rootView.findViewById(R.id.tvAd4);
  }

  public static FragmentHomeBinding bind(View rootView) { return new FragmentHomeBinding(rootView); }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // The root comes back detached, and its layout_ attributes apply once a container takes it.
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
