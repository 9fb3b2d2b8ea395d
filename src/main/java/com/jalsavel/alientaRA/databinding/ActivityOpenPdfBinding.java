/*
 * Binds the activity_open_pdf layout, a RelativeLayout root holding a PDFView from the barteksc
 * pdfviewer library, to typed fields. inflate passes the inflated root to bind. bind exposes that
 * root a second time as activityOpenPdf, then requires the pdfView child.
 */
package com.jalsavel.alientaRA.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.jalsavel.alientaRA.R;

public final class ActivityOpenPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Points to the same object as rootView, not a child view.
   */
  @NonNull
  public final RelativeLayout activityOpenPdf;

  @NonNull
  public final PDFView pdfView;

  private ActivityOpenPdfBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityOpenPdf, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.activityOpenPdf = activityOpenPdf;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root, which bind casts. Attaching by hand needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_open_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPdfBinding bind(@NonNull View rootView) {
    // The root layout itself is exposed as activityOpenPdf.
    RelativeLayout activityOpenPdf = (RelativeLayout) rootView;

    // id holds the id being looked up, so the error can name it; the root needs no lookup.
    int id;
    // Only pdfView is searched for. If it is absent, the break leads to the throw with id set to
    // R.id.pdfView.
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = (PDFView) rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityOpenPdfBinding((RelativeLayout) rootView, activityOpenPdf, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
