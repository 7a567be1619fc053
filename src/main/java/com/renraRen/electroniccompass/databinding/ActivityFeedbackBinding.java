// View binding for activity_feedback.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;

/**
 * Binds activity_feedback: a nested title bar, three EditText fields and a submit TextView.
 * FeedbackActivity reads the three fields' text when tvSubmit is clicked.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  private final View rootView;
  public final LayoutTitleBarBinding toolbar;
  public final EditText etContent;
  public final EditText etSuggestions;
  public final EditText etContact;
  public final TextView tvSubmit;

  private ActivityFeedbackBinding(View rootView) {
    this.rootView = rootView;
    // Found by the include's root id toolbar; the nested binding then resolves vStatusBar, ivBack
    // and tvTitle within that subtree only.
    toolbar = LayoutTitleBarBinding.bind(rootView.findViewById(R.id.toolbar));
    etContent = rootView.findViewById(R.id.etContent);
    etSuggestions = rootView.findViewById(R.id.etSuggestions);
    etContact = rootView.findViewById(R.id.etContact);
    tvSubmit = rootView.findViewById(R.id.tvSubmit);
  }

  public static ActivityFeedbackBinding bind(View rootView) { return new ActivityFeedbackBinding(rootView); }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    // The root is inflated without a parent, so the caller must attach it, for example as the
    // activity's content.
    return bind(inflater.inflate(R.layout.activity_feedback, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
