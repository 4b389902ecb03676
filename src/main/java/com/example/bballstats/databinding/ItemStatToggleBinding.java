/*
 * Holds the two text views of the item_stat_toggle layout behind typed fields. inflate builds the
 * view tree and passes its root to bind, which looks up both views by id and builds the binding
 * through the private constructor, or throws if either is absent.
 */
package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;

public final class ItemStatToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatDescription;

  @NonNull
  public final TextView tvStatNameOnly;

  private ItemStatToggleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatDescription, @NonNull TextView tvStatNameOnly) {
    this.rootView = rootView;
    this.tvStatDescription = tvStatDescription;
    this.tvStatNameOnly = tvStatNameOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, which bind needs;
    // attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stat_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatToggleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found;
    // tvStatDescription is checked first, so if both are absent only its id is reported.
    missingId: {
      id = R.id.tvStatDescription;
      TextView tvStatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDescription == null) {
        break missingId;
      }

      id = R.id.tvStatNameOnly;
      TextView tvStatNameOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvStatNameOnly == null) {
        break missingId;
      }

      return new ItemStatToggleBinding((LinearLayout) rootView, tvStatDescription, tvStatNameOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
