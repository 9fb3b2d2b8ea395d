/*
 * Binds the activity_data_download layout, a RelativeLayout root holding one ImageButton, to typed
 * fields. inflate builds the view tree and passes its root to bind. bind finds the button by id
 * and builds the instance, or throws naming the id when the button is absent.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class ActivityDataDownloadBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class; any other root class
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  private ActivityDataDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. Attaching happens only when
    // asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_data_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataDownloadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from findViewById breaks to the throw with id still holding R.id.imageButton. The
    // root is cast and the instance built only when the button was found.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = (ImageButton) rootView.findViewById(id);
      if (imageButton == null) {
        break missingId;
      }

      return new ActivityDataDownloadBinding((RelativeLayout) rootView, imageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
