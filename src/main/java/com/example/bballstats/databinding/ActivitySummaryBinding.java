/*
 * Wraps the views of the activity_summary layout in a typed holder. Both inflate overloads turn
 * the layout into a view tree and hand its root to bind, which finds each required child by id and
 * passes them to the private constructor. Callers then read the root and seven child views from
 * final fields instead of searching by id, and bind can also be given a tree that was inflated
 * elsewhere.
 */
package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;

public final class ActivitySummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBrowseStatsSummary;

  @NonNull
  public final AppCompatButton btnGeneratePdfSummary;

  @NonNull
  public final AppCompatButton btnStartNewMatchSummary;

  @NonNull
  public final AppCompatButton btnUploadJsonSummary;

  @NonNull
  public final CheckBox checkBoxPrivateMatch;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final TextView textViewUploadStatus;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check.
   */
  private ActivitySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBrowseStatsSummary,
      @NonNull AppCompatButton btnGeneratePdfSummary,
      @NonNull AppCompatButton btnStartNewMatchSummary,
      @NonNull AppCompatButton btnUploadJsonSummary, @NonNull CheckBox checkBoxPrivateMatch,
      @NonNull LinearLayout linearLayoutButtons, @NonNull TextView textViewUploadStatus) {
    this.rootView = rootView;
    this.btnBrowseStatsSummary = btnBrowseStatsSummary;
    this.btnGeneratePdfSummary = btnGeneratePdfSummary;
    this.btnStartNewMatchSummary = btnStartNewMatchSummary;
    this.btnUploadJsonSummary = btnUploadJsonSummary;
    this.checkBoxPrivateMatch = checkBoxPrivateMatch;
    this.linearLayoutButtons = linearLayoutButtons;
    this.textViewUploadStatus = textViewUploadStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because true would make the inflater return the parent
    // instead of the layout root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_summary, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so at a break id holds the absent view's id for the
    // code after the block. Lookups run in field order and only the first absent view is reported:
    // if only btnUploadJsonSummary were absent, three lookups succeed, id becomes
    // R.id.btnUploadJsonSummary, and the exception names that resource.
    missingId: {
      id = R.id.btnBrowseStatsSummary;
      AppCompatButton btnBrowseStatsSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseStatsSummary == null) {
        break missingId;
      }

      id = R.id.btnGeneratePdfSummary;
      AppCompatButton btnGeneratePdfSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneratePdfSummary == null) {
        break missingId;
      }

      id = R.id.btnStartNewMatchSummary;
      AppCompatButton btnStartNewMatchSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNewMatchSummary == null) {
        break missingId;
      }

      id = R.id.btnUploadJsonSummary;
      AppCompatButton btnUploadJsonSummary = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadJsonSummary == null) {
        break missingId;
      }

      id = R.id.checkBoxPrivateMatch;
      CheckBox checkBoxPrivateMatch = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPrivateMatch == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.textViewUploadStatus;
      TextView textViewUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast fails with ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ActivitySummaryBinding((ConstraintLayout) rootView, btnBrowseStatsSummary,
          btnGeneratePdfSummary, btnStartNewMatchSummary, btnUploadJsonSummary,
          checkBoxPrivateMatch, linearLayoutButtons, textViewUploadStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
