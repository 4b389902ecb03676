package com.example.bballstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.bballstats.R;

/**
 * ActivityMainBinding wraps the inflated activity_main layout, exposing validated view references.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Root view of the inflated layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Browse stats button.
     */
    @NonNull
    public final AppCompatButton btnBrowseStatsMain;

    /**
     * Next button.
     */
    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Team name input field.
     */
    @NonNull
    public final EditText editTeamName;

    /**
     * Logo image.
     */
    @NonNull
    public final ImageView imageViewLogo;

    /**
     * Wires the validated view references.
     *
     * @param rootView root view of the inflated layout, required by {@link ViewBinding}.
     * @param btnBrowseStatsMain browse stats button.
     * @param btnNext next button.
     * @param editTeamName team name input field.
     * @param imageViewLogo logo image.
     */
    private ActivityMainBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatButton btnBrowseStatsMain,
            @NonNull AppCompatButton btnNext,
            @NonNull EditText editTeamName,
            @NonNull ImageView imageViewLogo
    ) {
        this.rootView = rootView;
        this.btnBrowseStatsMain = btnBrowseStatsMain;
        this.btnNext = btnNext;
        this.editTeamName = editTeamName;
        this.imageViewLogo = imageViewLogo;
    }

    /**
     * Returns the inflated root view, ensuring alignment with the ViewBinding contract.
     *
     * @return the root layout container.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // This is the same LinearLayout that was passed to bind.
        return rootView;
    }

    /**
     * Inflates the binding without attaching to a parent.
     *
     * @param inflater layout inflater used to materialize the view hierarchy.
     * @return a non-null {@link ActivityMainBinding} instance.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the binding optionally attaching to a parent container.
     *
     * @param inflater layout inflater used to materialize the view hierarchy.
     * @param parent optional parent container that owns the inflated view.
     * @param attachToParent whether the inflated view should be immediately added to the parent.
     * @return a non-null {@link ActivityMainBinding} instance.
     */
    @NonNull
    public static ActivityMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here, so the call returns the layout's own root rather than the
        // parent; when attachToParent is true, the view is added by hand afterwards. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view after performing null-checks on every required child view.
     *
     * @param root root view emitted by {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
     * @return a non-null {@link ActivityMainBinding} instance.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View root) {
        // The id variable is reused for each lookup so the error message names the exact resource
        // that is missing. Checks run in field order, and the first missing view throws before the
        // later ones are looked up.
        int id = R.id.btnBrowseStatsMain;
        AppCompatButton btnBrowseStatsMain = ViewBindings.findChildViewById(root, id);
        if (btnBrowseStatsMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.btnNext;
        AppCompatButton btnNext = ViewBindings.findChildViewById(root, id);
        if (btnNext == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.editTeamName;
        EditText editTeamName = ViewBindings.findChildViewById(root, id);
        if (editTeamName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        id = R.id.imageViewLogo;
        ImageView imageViewLogo = ViewBindings.findChildViewById(root, id);
        if (imageViewLogo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here, after all child checks have passed.
        return new ActivityMainBinding(
                (LinearLayout) root,
                btnBrowseStatsMain,
                btnNext,
                editTeamName,
                imageViewLogo
        );
    }
}
