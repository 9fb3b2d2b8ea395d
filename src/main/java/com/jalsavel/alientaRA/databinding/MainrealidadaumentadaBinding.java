/*
 * Wraps the mainrealidadaumentada layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree and bind just checks and casts that root, so getRoot is the sole accessor.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class MainrealidadaumentadaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private so instances come only from bind, after the null check.
   */
  private MainrealidadaumentadaBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainrealidadaumentadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainrealidadaumentadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root. A true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mainrealidadaumentada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainrealidadaumentadaBinding bind(@NonNull View rootView) {
    // No child lookups run here, so this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainrealidadaumentadaBinding((FrameLayout) rootView);
  }
}
