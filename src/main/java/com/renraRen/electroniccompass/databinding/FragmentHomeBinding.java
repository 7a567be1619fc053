// View binding for fragment_home.xml, written as the build tools would generate it.
package com.renraRen.electroniccompass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.renraRen.electroniccompass.R;
import com.renraRen.electroniccompass.view.RotatableImageView;

public final class FragmentHomeBinding implements ViewBinding {
  private final View rootView;
  public final View z;
  public final TextView w;
  public final TextView y;
  public final TextView v;
  public final RotatableImageView k;
  public final RotatableImageView s;
  public final TextView j;
  public final TextView t;
  public final TextView x;
  public final TextView b;
  public final LinearLayout h;
  public final TextView l;
  public final TextView m;
  public final TextView n;
  public final TextView o;
  public final TextView p;
  public final TextView q;
  public final TextView r;

  private FragmentHomeBinding(View rootView) {
    this.rootView = rootView;
    z = rootView.findViewById(R.id.z);
    w = rootView.findViewById(R.id.w);
    y = rootView.findViewById(R.id.y);
    v = rootView.findViewById(R.id.v);
    k = rootView.findViewById(R.id.k);
    s = rootView.findViewById(R.id.s);
    j = rootView.findViewById(R.id.j);
    t = rootView.findViewById(R.id.t);
    x = rootView.findViewById(R.id.x);
    b = rootView.findViewById(R.id.b);
    h = rootView.findViewById(R.id.h);
    l = rootView.findViewById(R.id.l);
    m = rootView.findViewById(R.id.m);
    n = rootView.findViewById(R.id.n);
    o = rootView.findViewById(R.id.o);
    p = rootView.findViewById(R.id.p);
    q = rootView.findViewById(R.id.q);
    r = rootView.findViewById(R.id.r);
  }

  public static FragmentHomeBinding bind(View rootView) { return new FragmentHomeBinding(rootView); }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  @Override public View getRoot() { return rootView; }
}
