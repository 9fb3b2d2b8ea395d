/*
 * Binds the visor_ra layout, a LinearLayout root holding a Wikitude ArchitectView, to typed
 * fields. Both inflate overloads pass the inflated root to bind. bind finds the ArchitectView by
 * id and builds the instance, or throws naming the missing id.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;
import com.wikitude.architect.ArchitectView;

public final class VisorRaBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArchitectView architectView;

  private VisorRaBinding(@NonNull LinearLayout rootView, @NonNull ArchitectView architectView) {
    this.rootView = rootView;
    this.architectView = architectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisorRaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisorRaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes inflate return the layout root for bind. Attaching by hand then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.visor_ra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisorRaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A missing architectView breaks to the throw with id set to R.id.architectView. Only a found
    // view reaches the constructor.
    missingId: {
      id = R.id.architectView;
      ArchitectView architectView = (ArchitectView) rootView.findViewById(id);
      if (architectView == null) {
        break missingId;
      }

      return new VisorRaBinding((LinearLayout) rootView, architectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
