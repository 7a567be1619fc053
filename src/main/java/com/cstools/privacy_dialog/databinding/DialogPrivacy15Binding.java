// View binding for dialog_privacy15.xml, written as the build tools would generate it.
package com.cstools.privacy_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewStubProxy;
import androidx.viewbinding.ViewBinding;
import com.allen.library.shape.ShapeLinearLayout;
import com.cstools.privacy_dialog.R;

/**
 * Looks up each id in dialog_privacy15 once, in the constructor, and keeps the result.
 * findViewById returns null for an id absent from the tree, so such a field stays null instead of
 * failing here.
 */
public final class DialogPrivacy15Binding implements ViewBinding {
  private final View rootView;
  public final ShapeLinearLayout layoutContent;
  public final ImageView ivTopImage;
  public final ImageView ivLogo;
  public final TextView tvTitle;
  public final TextView tvGreeting;
  public final TextView tvPolicy;
  public final LinearLayout llPermission;
  public final TextView tvFooter;
  public final ViewStubProxy viewStubFull;
  public final ViewStubProxy viewStubSimple;
  public final FrameLayout adContent;

  private DialogPrivacy15Binding(View rootView) {
    this.rootView = rootView;
    layoutContent = rootView.findViewById(R.id.layoutContent);
    ivTopImage = rootView.findViewById(R.id.ivTopImage);
    ivLogo = rootView.findViewById(R.id.ivLogo);
    tvTitle = rootView.findViewById(R.id.tvTitle);
    tvGreeting = rootView.findViewById(R.id.tvGreeting);
    tvPolicy = rootView.findViewById(R.id.tvPolicy);
    llPermission = rootView.findViewById(R.id.llPermission);
    tvFooter = rootView.findViewById(R.id.tvFooter);
    // ViewStubProxy wraps each stub because inflating a ViewStub removes it from the tree. The
    // proxy records whether inflation happened and afterwards gives access to the inflated view.
    viewStubFull = new ViewStubProxy((ViewStub) rootView.findViewById(R.id.viewStubFull));
    viewStubSimple = new ViewStubProxy((ViewStub) rootView.findViewById(R.id.viewStubSimple));
    adContent = rootView.findViewById(R.id.adContent);
  }

  /**
   * bind does no inflation of its own; rootView must already hold this layout.
   */
  public static DialogPrivacy15Binding bind(View rootView) { return new DialogPrivacy15Binding(rootView); }

  public static DialogPrivacy15Binding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so layout_ attributes on its root
    // take effect only once the caller adds getRoot() to a container or sets it as content.
    return bind(inflater.inflate(R.layout.dialog_privacy15, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
