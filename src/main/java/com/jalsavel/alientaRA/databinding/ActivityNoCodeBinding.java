/*
 * Gives typed access to the ten named views of the activity_no_code layout under a LinearLayout
 * root: two ImageViews named opt1 and opt2, a btnPDF ImageView, two nested LinearLayouts and five
 * TextViews. inflate builds the tree and passes the root to bind. bind looks each view up by id in
 * a fixed order and passes them all to the private constructor. If any one is absent, bind throws
 * instead and no instance exists.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalsavel.alientaRA.R;

public final class ActivityNoCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView despite its name; bind casts the found view to ImageView.
   */
  @NonNull
  public final ImageView btnPDF;

  /**
   * linea and linea2 are found with findViewById, which searches the whole subtree, so they need
   * not be direct children of the root.
   */
  @NonNull
  public final LinearLayout linea;

  @NonNull
  public final LinearLayout linea2;

  @NonNull
  public final ImageView opt1;

  @NonNull
  public final ImageView opt2;

  @NonNull
  public final TextView txtNoCode1Texto;

  @NonNull
  public final TextView txtNoCode2Sub;

  @NonNull
  public final TextView txtNoCode2Texto;

  @NonNull
  public final TextView txtNoCodeSub;

  @NonNull
  public final TextView txtNoCodeTitulo;

  /**
   * Private so that every instance has passed through the null checks in bind.
   */
  private ActivityNoCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPDF,
      @NonNull LinearLayout linea, @NonNull LinearLayout linea2, @NonNull ImageView opt1,
      @NonNull ImageView opt2, @NonNull TextView txtNoCode1Texto, @NonNull TextView txtNoCode2Sub,
      @NonNull TextView txtNoCode2Texto, @NonNull TextView txtNoCodeSub,
      @NonNull TextView txtNoCodeTitulo) {
    this.rootView = rootView;
    this.btnPDF = btnPDF;
    this.linea = linea;
    this.linea2 = linea2;
    this.opt1 = opt1;
    this.opt2 = opt2;
    this.txtNoCode1Texto = txtNoCode1Texto;
    this.txtNoCode2Sub = txtNoCode2Sub;
    this.txtNoCode2Texto = txtNoCode2Texto;
    this.txtNoCodeSub = txtNoCodeSub;
    this.txtNoCodeTitulo = txtNoCodeTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root. A true attachToParent with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.activity_no_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ten lookups run btnPDF, linea, linea2, opt1, opt2, then the five txt_no_code views. The
    // first null ends the block. If opt2 and txt_no_code_titulo are both absent, id is R.id.opt2
    // when the throw runs, and the text views are never searched.
    missingId: {
      id = R.id.btnPDF;
      ImageView btnPDF = (ImageView) rootView.findViewById(id);
      if (btnPDF == null) {
        break missingId;
      }

      id = R.id.linea;
      LinearLayout linea = (LinearLayout) rootView.findViewById(id);
      if (linea == null) {
        break missingId;
      }

      id = R.id.linea2;
      LinearLayout linea2 = (LinearLayout) rootView.findViewById(id);
      if (linea2 == null) {
        break missingId;
      }

      id = R.id.opt1;
      ImageView opt1 = (ImageView) rootView.findViewById(id);
      if (opt1 == null) {
        break missingId;
      }

      id = R.id.opt2;
      ImageView opt2 = (ImageView) rootView.findViewById(id);
      if (opt2 == null) {
        break missingId;
      }

      id = R.id.txt_no_code_1_texto;
      TextView txtNoCode1Texto = (TextView) rootView.findViewById(id);
      if (txtNoCode1Texto == null) {
        break missingId;
      }

      id = R.id.txt_no_code_2_sub;
      TextView txtNoCode2Sub = (TextView) rootView.findViewById(id);
      if (txtNoCode2Sub == null) {
        break missingId;
      }

      id = R.id.txt_no_code_2_texto;
      TextView txtNoCode2Texto = (TextView) rootView.findViewById(id);
      if (txtNoCode2Texto == null) {
        break missingId;
      }

      id = R.id.txt_no_code_sub;
      TextView txtNoCodeSub = (TextView) rootView.findViewById(id);
      if (txtNoCodeSub == null) {
        break missingId;
      }

      id = R.id.txt_no_code_titulo;
      TextView txtNoCodeTitulo = (TextView) rootView.findViewById(id);
      if (txtNoCodeTitulo == null) {
        break missingId;
      }

      return new ActivityNoCodeBinding((LinearLayout) rootView, btnPDF, linea, linea2, opt1, opt2,
          txtNoCode1Texto, txtNoCode2Sub, txtNoCode2Texto, txtNoCodeSub, txtNoCodeTitulo);
    }
    // Runs only after a break, so id is the first id in the order above that findViewById could
    // not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
