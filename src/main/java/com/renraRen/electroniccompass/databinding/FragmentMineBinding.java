// View binding for fragment_mine.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds fragment_mine: a status bar spacer, seven item TextViews, an ad FrameLayout and
 * tvFilingNumber.
 */
public final class FragmentMineBinding implements ViewBinding {
  private final View rootView;
  public final View vStatusBar;
  /**
   * Each item is a plain TextView, so click handlers are set field by field. Adding an item means
   * a new id in fragment_mine plus a new field and lookup here.
   */
  public final TextView itemFeedback;
  public final TextView itemClearCache;
  public final TextView itemAbout;
  public final TextView itemService;
  public final TextView itemPrivacy;
  public final TextView itemPersonalInfo;
  public final TextView itemSdk;
  public final FrameLayout flAd;
  public final TextView tvFilingNumber;

  private FragmentMineBinding(View rootView) {
    this.rootView = rootView;
    // vStatusBar is looked up in this fragment's tree only; the same id in other layouts refers to
    // different views.
    vStatusBar = rootView.findViewById(R.id.vStatusBar);
    itemFeedback = rootView.findViewById(R.id.itemFeedback);
    itemClearCache = rootView.findViewById(R.id.itemClearCache);
    itemAbout = rootView.findViewById(R.id.itemAbout);
    itemService = rootView.findViewById(R.id.itemService);
    itemPrivacy = rootView.findViewById(R.id.itemPrivacy);
    itemPersonalInfo = rootView.findViewById(R.id.itemPersonalInfo);
    itemSdk = rootView.findViewById(R.id.itemSdk);
    flAd = rootView.findViewById(R.id.flAd);
    tvFilingNumber = rootView.findViewById(R.id.tvFilingNumber);
  }

  public static FragmentMineBinding bind(View rootView) { return new FragmentMineBinding(rootView); }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    // Inflated detached from any parent; whoever hosts the root applies its layout_ attributes.
    return bind(inflater.inflate(R.layout.fragment_mine, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
