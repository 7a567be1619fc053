// View binding for fragment_spirit.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;
import com.renraRen.electroniccompass.view.RotatableImageView;
import com.renraRen.electroniccompass.view.SpiritCircleView;
import com.renraRen.electroniccompass.view.SpiritXView;

/**
 * Binds fragment_spirit: the tvSpirit and tvCompass texts, the gSpirit and gCompass LinearLayouts,
 * a SpiritCircleView, two SpiritXView bars with their angle texts, a direction text, two
 * RotatableImageView images, and the flAd and flCompassAd containers.
 */
public final class FragmentSpiritBinding implements ViewBinding {
  private final View rootView;
  /**
   * viewTitleBar is typed View, so any view class at that id fits.
   */
  public final View viewTitleBar;
  public final TextView tvSpirit;
  public final TextView tvCompass;
  public final LinearLayout gSpirit;
  public final SpiritCircleView bubbleView;
  /**
   * Both bars are the same class, SpiritXView, and only their ids spiritHorizontal and
   * spiritVertical tell them apart.
   */
  public final SpiritXView spiritHorizontal;
  public final TextView tvHorizontalAngle;
  public final SpiritXView spiritVertical;
  public final TextView tvVerticalAngle;
  /**
   * flAd and flCompassAd are distinct ids, so each can receive its own view within this one
   * layout.
   */
  public final FrameLayout flAd;
  public final LinearLayout gCompass;
  public final TextView tvDirection;
  /**
   * These use the same ids as in fragment_home, but each binding searches only its own tree, so
   * the two screens hold separate views.
   */
  public final RotatableImageView ivCompass;
  public final RotatableImageView ivCompassScale;
  public final FrameLayout flCompassAd;

  private FragmentSpiritBinding(View rootView) {
    this.rootView = rootView;
    viewTitleBar = rootView.findViewById(R.id.viewTitleBar);
    tvSpirit = rootView.findViewById(R.id.tvSpirit);
    tvCompass = rootView.findViewById(R.id.tvCompass);
    gSpirit = rootView.findViewById(R.id.gSpirit);
    bubbleView = rootView.findViewById(R.id.bubbleView);
    spiritHorizontal = rootView.findViewById(R.id.spiritHorizontal);
    tvHorizontalAngle = rootView.findViewById(R.id.tvHorizontalAngle);
    spiritVertical = rootView.findViewById(R.id.spiritVertical);
    tvVerticalAngle = rootView.findViewById(R.id.tvVerticalAngle);
    flAd = rootView.findViewById(R.id.flAd);
    gCompass = rootView.findViewById(R.id.gCompass);
    tvDirection = rootView.findViewById(R.id.tvDirection);
    ivCompass = rootView.findViewById(R.id.ivCompass);
    ivCompassScale = rootView.findViewById(R.id.ivCompassScale);
    flCompassAd = rootView.findViewById(R.id.flCompassAd);
  }

  public static FragmentSpiritBinding bind(View rootView) { return new FragmentSpiritBinding(rootView); }

  public static FragmentSpiritBinding inflate(LayoutInflater inflater) {
    // The root is returned without a parent.
    return bind(inflater.inflate(R.layout.fragment_spirit, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
