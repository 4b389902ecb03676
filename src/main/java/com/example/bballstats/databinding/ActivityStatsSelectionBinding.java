/*
 * Binds the stats selection screen, built from R.layout.activity_stats_selection, to one button
 * and four FlexboxLayout containers held in final fields. inflate builds the layout and hands its
 * root to bind. bind looks up each child by id, then either returns a complete binding or throws
 * on the first id it cannot find.
 */
package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityStatsSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextToPlayers;

  @NonNull
  public final FlexboxLayout flexAdvDefense;

  @NonNull
  public final FlexboxLayout flexAdvOffense;

  @NonNull
  public final FlexboxLayout flexAdvTeam;

  @NonNull
  public final FlexboxLayout flexStandard;

  /**
   * Private, so bind is the only source of instances. The four FlexboxLayout parameters share a
   * type, so their order must match the call in bind, or the containers would be silently swapped.
   */
  private ActivityStatsSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextToPlayers, @NonNull FlexboxLayout flexAdvDefense,
      @NonNull FlexboxLayout flexAdvOffense, @NonNull FlexboxLayout flexAdvTeam,
      @NonNull FlexboxLayout flexStandard) {
    this.rootView = rootView;
    this.btnNextToPlayers = btnNextToPlayers;
    this.flexAdvDefense = flexAdvDefense;
    this.flexAdvOffense = flexAdvOffense;
    this.flexAdvTeam = flexAdvTeam;
    this.flexStandard = flexStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply LayoutParams while the return value
    // stays the layout root; attaching by hand below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_stats_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatsSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: the button, then the defense, offense, team and standard
    // containers. If only flexAdvTeam is missing, id equals R.id.flexAdvTeam at the break and
    // flexStandard is never looked up.
    missingId: {
      id = R.id.btnNextToPlayers;
      Button btnNextToPlayers = ViewBindings.findChildViewById(rootView, id);
      if (btnNextToPlayers == null) {
        break missingId;
      }

      id = R.id.flexAdvDefense;
      // A view found under this id but not a FlexboxLayout makes this assignment throw
      // ClassCastException instead of reaching the missing-view error.
      FlexboxLayout flexAdvDefense = ViewBindings.findChildViewById(rootView, id);
      if (flexAdvDefense == null) {
        break missingId;
      }

      id = R.id.flexAdvOffense;
      FlexboxLayout flexAdvOffense = ViewBindings.findChildViewById(rootView, id);
      if (flexAdvOffense == null) {
        break missingId;
      }

      id = R.id.flexAdvTeam;
      FlexboxLayout flexAdvTeam = ViewBindings.findChildViewById(rootView, id);
      if (flexAdvTeam == null) {
        break missingId;
      }

      id = R.id.flexStandard;
      FlexboxLayout flexStandard = ViewBindings.findChildViewById(rootView, id);
      if (flexStandard == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; casting rootView fails unless the layout's
      // top element is a LinearLayout.
      return new ActivityStatsSelectionBinding((LinearLayout) rootView, btnNextToPlayers,
          flexAdvDefense, flexAdvOffense, flexAdvTeam, flexStandard);
    }
    // The resource name, ending for example in id/flexAdvTeam, makes the error identify the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
