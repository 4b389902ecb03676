/*
 * Binds the player_button_item layout to typed fields for its number and surname text views. The
 * inflate overloads produce the view tree and forward its root to bind, which checks that both
 * views exist and creates the holder through the private constructor.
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

public final class PlayerButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlayerNumber;

  @NonNull
  public final TextView tvPlayerSurname;

  /**
   * Only bind calls this, after both lookups returned non-null.
   */
  private PlayerButtonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlayerNumber, @NonNull TextView tvPlayerSurname) {
    this.rootView = rootView;
    this.tvPlayerNumber = tvPlayerNumber;
    this.tvPlayerSurname = tvPlayerSurname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root for bind; the parent, if any,
    // only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.player_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerButtonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the absent view's id, and the code below turns
    // it into a resource name for the exception message; a root that is not a LinearLayout fails
    // at the cast instead.
    missingId: {
      id = R.id.tvPlayerNumber;
      TextView tvPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNumber == null) {
        break missingId;
      }

      id = R.id.tvPlayerSurname;
      TextView tvPlayerSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerSurname == null) {
        break missingId;
      }

      return new PlayerButtonItemBinding((LinearLayout) rootView, tvPlayerNumber, tvPlayerSurname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
