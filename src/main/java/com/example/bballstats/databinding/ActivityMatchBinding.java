/*
 * Holds typed references to the views of the match screen so callers can reach them without
 * repeated lookups. A caller gets an instance from inflate, which builds R.layout.activity_match
 * and hands its root to bind, or calls bind directly on a tree inflated elsewhere. bind looks up
 * each required child by id in a fixed order. It then either passes all of them to the private
 * constructor or throws on the first one that is absent, so every field of a returned instance
 * refers to a view that existed in the tree. The fields are final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityMatchBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; bind casts whatever view it receives to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks, so if it is absent the error names actionsPanel even when
   * other views are missing as well.
   */
  @NonNull
  public final ScrollView actionsPanel;

  /**
   * The twenty-one MaterialButton fields from here through btnActionWU are filled by bind in this
   * same declaration order; each is non-null once bind returns, because any absent button makes
   * bind throw instead.
   */
  @NonNull
  public final MaterialButton btnAction1ptMade;

  @NonNull
  public final MaterialButton btnAction1ptMissed;

  @NonNull
  public final MaterialButton btnAction2ptMade;

  @NonNull
  public final MaterialButton btnAction2ptMissed;

  @NonNull
  public final MaterialButton btnAction3ptMade;

  @NonNull
  public final MaterialButton btnAction3ptMissed;

  @NonNull
  public final MaterialButton btnAction4S;

  @NonNull
  public final MaterialButton btnActionAssist;

  @NonNull
  public final MaterialButton btnActionBO;

  @NonNull
  public final MaterialButton btnActionBlock;

  @NonNull
  public final MaterialButton btnActionDeflection;

  @NonNull
  public final MaterialButton btnActionFoul;

  @NonNull
  public final MaterialButton btnActionKILLS;

  @NonNull
  public final MaterialButton btnActionOR05;

  @NonNull
  public final MaterialButton btnActionOR1;

  @NonNull
  public final MaterialButton btnActionPT;

  @NonNull
  public final MaterialButton btnActionReboundDef;

  @NonNull
  public final MaterialButton btnActionReboundOff;

  @NonNull
  public final MaterialButton btnActionSteal;

  @NonNull
  public final MaterialButton btnActionTurnover;

  @NonNull
  public final MaterialButton btnActionWU;

  /**
   * Declared as a plain Button rather than MaterialButton, so the lookup in bind accepts any
   * Button subclass under this id, and only Button methods are reachable through the field.
   */
  @NonNull
  public final Button btnEndMatch;

  @NonNull
  public final FlexboxLayout flexAdvancedStats;

  @NonNull
  public final FlexboxLayout flexStandardStats;

  /**
   * Nothing in this class sets an adapter on this RecyclerView; it is handed over exactly as the
   * layout produced it.
   */
  @NonNull
  public final RecyclerView playerRecyclerView;

  @NonNull
  public final TextView selectedPlayerInfo;

  @NonNull
  public final TextView textViewAdvancedSeparator;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. Most
   * parameters share the MaterialButton type, so the order here must match the argument order in
   * bind: a swap would still compile but would wire one button's field to another button.
   */
  private ActivityMatchBinding(@NonNull LinearLayout rootView, @NonNull ScrollView actionsPanel,
      @NonNull MaterialButton btnAction1ptMade, @NonNull MaterialButton btnAction1ptMissed,
      @NonNull MaterialButton btnAction2ptMade, @NonNull MaterialButton btnAction2ptMissed,
      @NonNull MaterialButton btnAction3ptMade, @NonNull MaterialButton btnAction3ptMissed,
      @NonNull MaterialButton btnAction4S, @NonNull MaterialButton btnActionAssist,
      @NonNull MaterialButton btnActionBO, @NonNull MaterialButton btnActionBlock,
      @NonNull MaterialButton btnActionDeflection, @NonNull MaterialButton btnActionFoul,
      @NonNull MaterialButton btnActionKILLS, @NonNull MaterialButton btnActionOR05,
      @NonNull MaterialButton btnActionOR1, @NonNull MaterialButton btnActionPT,
      @NonNull MaterialButton btnActionReboundDef, @NonNull MaterialButton btnActionReboundOff,
      @NonNull MaterialButton btnActionSteal, @NonNull MaterialButton btnActionTurnover,
      @NonNull MaterialButton btnActionWU, @NonNull Button btnEndMatch,
      @NonNull FlexboxLayout flexAdvancedStats, @NonNull FlexboxLayout flexStandardStats,
      @NonNull RecyclerView playerRecyclerView, @NonNull TextView selectedPlayerInfo,
      @NonNull TextView textViewAdvancedSeparator) {
    this.rootView = rootView;
    this.actionsPanel = actionsPanel;
    this.btnAction1ptMade = btnAction1ptMade;
    this.btnAction1ptMissed = btnAction1ptMissed;
    this.btnAction2ptMade = btnAction2ptMade;
    this.btnAction2ptMissed = btnAction2ptMissed;
    this.btnAction3ptMade = btnAction3ptMade;
    this.btnAction3ptMissed = btnAction3ptMissed;
    this.btnAction4S = btnAction4S;
    this.btnActionAssist = btnActionAssist;
    this.btnActionBO = btnActionBO;
    this.btnActionBlock = btnActionBlock;
    this.btnActionDeflection = btnActionDeflection;
    this.btnActionFoul = btnActionFoul;
    this.btnActionKILLS = btnActionKILLS;
    this.btnActionOR05 = btnActionOR05;
    this.btnActionOR1 = btnActionOR1;
    this.btnActionPT = btnActionPT;
    this.btnActionReboundDef = btnActionReboundDef;
    this.btnActionReboundOff = btnActionReboundOff;
    this.btnActionSteal = btnActionSteal;
    this.btnActionTurnover = btnActionTurnover;
    this.btnActionWU = btnActionWU;
    this.btnEndMatch = btnEndMatch;
    this.flexAdvancedStats = flexAdvancedStats;
    this.flexStandardStats = flexStandardStats;
    this.playerRecyclerView = playerRecyclerView;
    this.selectedPlayerInfo = selectedPlayerInfo;
    this.textViewAdvancedSeparator = textViewAdvancedSeparator;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which a caller can hand to
   * Activity.setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element are not applied, because there is
   * no container to build LayoutParams from.
   */
  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies LayoutParams
    // and inflate returns the layout's own root rather than parent; bind needs that root.
    View root = inflater.inflate(R.layout.activity_match, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, as long as its root is a LinearLayout containing every
   * required id.
   */
  @NonNull
  public static ActivityMatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and control breaks out of this
    // block, id still names the view that was missing. Lookups stop at the first failure: if
    // btnActionFoul is absent, the block exits right after its check and the fifteen later lookups
    // never run.
    missingId: {
      id = R.id.actionsPanel;
      // findChildViewById returns null when no view with this id is found. The result is cast to
      // the declared local type, so a view of the wrong class throws ClassCastException here
      // rather than taking the missing-view path.
      ScrollView actionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanel == null) {
        break missingId;
      }

      id = R.id.btnAction1ptMade;
      MaterialButton btnAction1ptMade = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1ptMade == null) {
        break missingId;
      }

      id = R.id.btnAction1ptMissed;
      MaterialButton btnAction1ptMissed = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1ptMissed == null) {
        break missingId;
      }

      id = R.id.btnAction2ptMade;
      MaterialButton btnAction2ptMade = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2ptMade == null) {
        break missingId;
      }

      id = R.id.btnAction2ptMissed;
      MaterialButton btnAction2ptMissed = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2ptMissed == null) {
        break missingId;
      }

      id = R.id.btnAction3ptMade;
      MaterialButton btnAction3ptMade = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3ptMade == null) {
        break missingId;
      }

      id = R.id.btnAction3ptMissed;
      MaterialButton btnAction3ptMissed = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3ptMissed == null) {
        break missingId;
      }

      id = R.id.btnAction4S;
      MaterialButton btnAction4S = ViewBindings.findChildViewById(rootView, id);
      if (btnAction4S == null) {
        break missingId;
      }

      id = R.id.btnActionAssist;
      MaterialButton btnActionAssist = ViewBindings.findChildViewById(rootView, id);
      if (btnActionAssist == null) {
        break missingId;
      }

      id = R.id.btnActionBO;
      MaterialButton btnActionBO = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBO == null) {
        break missingId;
      }

      id = R.id.btnActionBlock;
      MaterialButton btnActionBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBlock == null) {
        break missingId;
      }

      id = R.id.btnActionDeflection;
      MaterialButton btnActionDeflection = ViewBindings.findChildViewById(rootView, id);
      if (btnActionDeflection == null) {
        break missingId;
      }

      id = R.id.btnActionFoul;
      MaterialButton btnActionFoul = ViewBindings.findChildViewById(rootView, id);
      if (btnActionFoul == null) {
        break missingId;
      }

      id = R.id.btnActionKILLS;
      MaterialButton btnActionKILLS = ViewBindings.findChildViewById(rootView, id);
      if (btnActionKILLS == null) {
        break missingId;
      }

      id = R.id.btnActionOR05;
      MaterialButton btnActionOR05 = ViewBindings.findChildViewById(rootView, id);
      if (btnActionOR05== null) {
        break missingId;
      }

      id = R.id.btnActionOR1;
      MaterialButton btnActionOR1 = ViewBindings.findChildViewById(rootView, id);
      if (btnActionOR1 == null) {
        break missingId;
      }

      id = R.id.btnActionPT;
      MaterialButton btnActionPT = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPT == null) {
        break missingId;
      }

      id = R.id.btnActionReboundDef;
      MaterialButton btnActionReboundDef = ViewBindings.findChildViewById(rootView, id);
      if (btnActionReboundDef == null) {
        break missingId;
      }

      id = R.id.btnActionReboundOff;
      MaterialButton btnActionReboundOff = ViewBindings.findChildViewById(rootView, id);
      if (btnActionReboundOff == null) {
        break missingId;
      }

      id = R.id.btnActionSteal;
      MaterialButton btnActionSteal = ViewBindings.findChildViewById(rootView, id);
      if (btnActionSteal == null) {
        break missingId;
      }

      id = R.id.btnActionTurnover;
      MaterialButton btnActionTurnover = ViewBindings.findChildViewById(rootView, id);
      if (btnActionTurnover == null) {
        break missingId;
      }

      id = R.id.btnActionWU;
      MaterialButton btnActionWU = ViewBindings.findChildViewById(rootView, id);
      if (btnActionWU == null) {
        break missingId;
      }

      // Looked up only after all twenty-one action buttons, so a layout missing both an action
      // button and this button reports the action button.
      id = R.id.btnEndMatch;
      Button btnEndMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnEndMatch == null) {
        break missingId;
      }

      id = R.id.flexAdvancedStats;
      FlexboxLayout flexAdvancedStats = ViewBindings.findChildViewById(rootView, id);
      if (flexAdvancedStats == null) {
        break missingId;
      }

      id = R.id.flexStandardStats;
      FlexboxLayout flexStandardStats = ViewBindings.findChildViewById(rootView, id);
      if (flexStandardStats == null) {
        break missingId;
      }

      id = R.id.playerRecyclerView;
      RecyclerView playerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playerRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectedPlayerInfo;
      TextView selectedPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlayerInfo == null) {
        break missingId;
      }

      id = R.id.textViewAdvancedSeparator;
      TextView textViewAdvancedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdvancedSeparator == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the cast throws ClassCastException
      // if the root is some other kind of view.
      return new ActivityMatchBinding((LinearLayout) rootView, actionsPanel, btnAction1ptMade,
          btnAction1ptMissed, btnAction2ptMade, btnAction2ptMissed, btnAction3ptMade,
          btnAction3ptMissed, btnAction4S, btnActionAssist, btnActionBO, btnActionBlock,
          btnActionDeflection, btnActionFoul, btnActionKILLS, btnActionOR05, btnActionOR1,
          btnActionPT, btnActionReboundDef, btnActionReboundOff, btnActionSteal, btnActionTurnover,
          btnActionWU, btnEndMatch, flexAdvancedStats, flexStandardStats, playerRecyclerView,
          selectedPlayerInfo, textViewAdvancedSeparator);
    }
    // Converts the numeric id into its resource name so the message names the view. For a missing
    // btnActionFoul, the name ends in id/btnActionFoul instead of showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding whose fields could be
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
