/*
 * Exposes the six child views of the activity_enter_code layout under a RelativeLayout root: a
 * bottom LinearLayout, three Buttons, an ImageView and a TextView. Both inflate overloads funnel
 * into bind, which checks the ids in a fixed order before the private constructor stores them.
 * Nothing changes after construction, so each field keeps the view found at bind time.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class ActivityEnterCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to RelativeLayout, so the layout root must
   * be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnHecho;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtAlso;

  private ActivityEnterCodeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull Button btnHecho, @NonNull Button btnResume, @NonNull Button btnScanQr,
      @NonNull ImageView imageView, @NonNull TextView txtAlso) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnHecho = btnHecho;
    this.btnResume = btnResume;
    this.btnScanQr = btnScanQr;
    this.imageView = imageView;
    this.txtAlso = txtAlso;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent. Adding it by hand when
    // attachToParent is true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked in the order bottom, btn_hecho, btn_resume, btn_scan_qr, imageView,
    // txt_also. The first one findViewById cannot find stops the search, so when btn_resume and
    // txt_also are both absent only btn_resume is named.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = (LinearLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_hecho;
      Button btnHecho = (Button) rootView.findViewById(id);
      if (btnHecho == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = (Button) rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.btn_scan_qr;
      Button btnScanQr = (Button) rootView.findViewById(id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_also;
      TextView txtAlso = (TextView) rootView.findViewById(id);
      if (txtAlso == null) {
        break missingId;
      }

      return new ActivityEnterCodeBinding((RelativeLayout) rootView, bottom, btnHecho, btnResume,
          btnScanQr, imageView, txtAlso);
    }
    // Reached only through a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
