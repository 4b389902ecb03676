/*
 * Binds the views of the player entry screen, built from R.layout.activity_player_input, to typed
 * final fields. inflate creates the layout and passes its root to bind. bind finds seven required
 * children by id in field order, then either builds the binding or throws with the name of the
 * first missing id.
 */
package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;

public final class ActivityPlayerInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddPlayer;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText editPlayerNumber;

  @NonNull
  public final EditText editPlayerSurname;

  @NonNull
  public final TextView labelPlayerNumber;

  @NonNull
  public final TextView labelPlayerSurname;

  @NonNull
  public final ListView listViewPlayers;

  /**
   * Private so that only bind constructs instances. The parameters come in same-typed pairs: two
   * Buttons, two EditTexts and two TextViews. A swapped argument would therefore still compile yet
   * bind, for example, the number field to the surname field.
   */
  private ActivityPlayerInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddPlayer,
      @NonNull Button btnDone, @NonNull EditText editPlayerNumber,
      @NonNull EditText editPlayerSurname, @NonNull TextView labelPlayerNumber,
      @NonNull TextView labelPlayerSurname, @NonNull ListView listViewPlayers) {
    this.rootView = rootView;
    this.btnAddPlayer = btnAddPlayer;
    this.btnDone = btnDone;
    this.editPlayerNumber = editPlayerNumber;
    this.editPlayerSurname = editPlayerSurname;
    this.labelPlayerNumber = labelPlayerNumber;
    this.labelPlayerSurname = labelPlayerSurname;
    this.listViewPlayers = listViewPlayers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only provides LayoutParams and inflate returns the layout
    // root rather than parent. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the missing
    // view. If editPlayerNumber is absent, the two buttons are found, the block exits at the third
    // check, and the four later lookups are skipped.
    missingId: {
      id = R.id.btnAddPlayer;
      Button btnAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPlayer == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.editPlayerNumber;
      EditText editPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPlayerNumber == null) {
        break missingId;
      }

      id = R.id.editPlayerSurname;
      EditText editPlayerSurname = ViewBindings.findChildViewById(rootView, id);
      if (editPlayerSurname == null) {
        break missingId;
      }

      id = R.id.labelPlayerNumber;
      TextView labelPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelPlayerNumber == null) {
        break missingId;
      }

      id = R.id.labelPlayerSurname;
      TextView labelPlayerSurname = ViewBindings.findChildViewById(rootView, id);
      if (labelPlayerSurname == null) {
        break missingId;
      }

      id = R.id.listViewPlayers;
      ListView listViewPlayers = ViewBindings.findChildViewById(rootView, id);
      if (listViewPlayers == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityPlayerInputBinding((LinearLayout) rootView, btnAddPlayer, btnDone,
          editPlayerNumber, editPlayerSurname, labelPlayerNumber, labelPlayerSurname,
          listViewPlayers);
    }
    // The numeric id is turned into its resource name so the message names the view, for example a
    // name ending in id/listViewPlayers when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
