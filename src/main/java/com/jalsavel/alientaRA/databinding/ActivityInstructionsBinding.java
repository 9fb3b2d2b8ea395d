/*
 * Binds the activity_instructions layout, a RelativeLayout root with one ImageButton, to typed
 * fields. Both inflate overloads end in bind, which looks up the button by id. bind then either
 * builds the instance or throws with the missing id's resource name.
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

public final class ActivityInstructionsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ibInstructions;

  private ActivityInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibInstructions) {
    this.rootView = rootView;
    this.ibInstructions = ibInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root for bind. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If ibInstructions is not found anywhere under rootView, the break skips construction. id
    // still names R.id.ibInstructions for the message.
    missingId: {
      id = R.id.ibInstructions;
      ImageButton ibInstructions = (ImageButton) rootView.findViewById(id);
      if (ibInstructions == null) {
        break missingId;
      }

      return new ActivityInstructionsBinding((RelativeLayout) rootView, ibInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
