/*
 * Binds the activity_main_easyar layout, a RelativeLayout root containing a FrameLayout with id
 * preview, to typed fields. inflate builds the tree and passes its root to bind. bind checks for
 * preview and constructs the instance, or throws naming the absent id.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class ActivityMainEasyarBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout preview;

  private ActivityMainEasyarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainEasyarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainEasyarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself rather than the parent. When
    // attachToParent is true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_main_easyar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainEasyarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing preview breaks to the throw with id set to R.id.preview; only a found FrameLayout
    // reaches the constructor.
    missingId: {
      id = R.id.preview;
      FrameLayout preview = (FrameLayout) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      return new ActivityMainEasyarBinding((RelativeLayout) rootView, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
