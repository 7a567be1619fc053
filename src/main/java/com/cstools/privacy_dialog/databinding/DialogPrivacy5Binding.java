// View binding for dialog_privacy5.xml, written as the build tools would generate it.
package com.cstools.privacy_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewStubProxy;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeLinearLayout;
import com.cstools.privacy_dialog.R;

/**
 * Does the same lookup as the dialog_privacy15 binding over a smaller layout. Here the permissions
 * are a single TextView rather than a LinearLayout, and there is no top image or logo.
 */
public final class DialogPrivacy5Binding implements ViewBinding {
  private final View rootView;
  public final ShapeLinearLayout layoutContent;
  public final TextView tvTitle;
  public final TextView tvGreeting;
  public final TextView tvPolicy;
  public final TextView tvPermission;
  public final ViewStubProxy viewStubFull;
  public final ViewStubProxy viewStubSimple;
  public final FrameLayout adContent;

  private DialogPrivacy5Binding(View rootView) {
    this.rootView = rootView;
    layoutContent = rootView.findViewById(R.id.layoutContent);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvGreeting = rootView.findViewById(R.id.tvGreeting);
    tvPolicy = rootView.findViewById(R.id.tvPolicy);
    tvPermission = rootView.findViewById(R.id.tvPermission);
    // Each stub is wrapped so it can still be reached after inflation, when the ViewStub itself is
    // no longer in the tree. The cast matches the proxy's ViewStub parameter.
    viewStubFull = new ViewStubProxy((ViewStub) rootView.findViewById(R.id.viewStubFull));
    viewStubSimple = new ViewStubProxy((ViewStub) rootView.findViewById(R.id.viewStubSimple));
    adContent = rootView.findViewById(R.id.adContent);
  }

  public static DialogPrivacy5Binding bind(View rootView) { return new DialogPrivacy5Binding(rootView); }

  public static DialogPrivacy5Binding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes take effect only once the caller
    // places getRoot() in a container.
    return bind(inflater.inflate(R.layout.dialog_privacy5, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
