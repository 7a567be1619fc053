// View binding for activity_main.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds activity_main: a container and four tab views. MainActivity adds its four fragments into
 * flContainer and matches tabs to fragments by position: compass 0, spirit 1, magnetic 2, mine 3.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final View rootView;
  public final FrameLayout flContainer;
  public final TextView tabCompass;
  public final TextView tabSpirit;
  public final TextView tabMagnetic;
  public final TextView tabMine;

  private ActivityMainBinding(View rootView) {
    this.rootView = rootView;
    // This must be a ViewGroup that fragment transactions can add into, because the fragment
    // manager looks up R.id.flContainer in the activity's hierarchy.
    flContainer = rootView.findViewById(R.id.flContainer);
    tabCompass = rootView.findViewById(R.id.tabCompass);
    tabSpirit = rootView.findViewById(R.id.tabSpirit);
    tabMagnetic = rootView.findViewById(R.id.tabMagnetic);
    tabMine = rootView.findViewById(R.id.tabMine);
  }

  public static ActivityMainBinding bind(View rootView) { return new ActivityMainBinding(rootView); }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
