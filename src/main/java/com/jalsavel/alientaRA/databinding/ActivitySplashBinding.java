/*
 * Binds the activity_splash layout, a RelativeLayout root with a nested RelativeLayout with id
 * rlContenedor, to typed fields. inflate builds the tree and hands its root to bind. bind checks
 * for the container and constructs the instance, or throws naming the id.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContenedor;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContenedor) {
    this.rootView = rootView;
    this.rlContenedor = rlContenedor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout root for bind. Attaching afterwards needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If rlContenedor is not found under rootView, the break skips construction and id names
    // R.id.rlContenedor in the error.
    missingId: {
      id = R.id.rlContenedor;
      RelativeLayout rlContenedor = (RelativeLayout) rootView.findViewById(id);
      if (rlContenedor == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, rlContenedor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
