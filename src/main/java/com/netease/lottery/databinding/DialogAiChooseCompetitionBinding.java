/*
 * Binds the views of the dialog_ai_choose_competition layout to typed fields, so callers do not
 * need their own lookups. Callers either inflate the layout through one of the inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which finds eleven children by id
 * and only then builds the object. Ten of the eleven children also get an alias field holding the
 * same instance, so a change made through one field shows through the other.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.indicator.MagicIndicator;

public final class DialogAiChooseCompetitionBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout to fill this field.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView vBack;
    @NonNull
    public final ConstraintLayout vCompetitionLayout;
    @NonNull
    public final RecyclerView vCompetitionRV;
    @NonNull
    public final ConstraintLayout vContentLayout;
    @NonNull
    public final TextView vCreateScheme;
    @NonNull
    public final NetworkErrorView vErrorView;
    @NonNull
    public final NetworkErrorView vLeagueErrorView;
    @NonNull
    public final ConstraintLayout vLeagueLayout;
    @NonNull
    public final TextView vLeagueName;
    @NonNull
    public final RecyclerView vLeagueRV;
    /**
     * This is the only child without an alias field, so callers reach it under this name alone.
     */
    @NonNull
    public final MagicIndicator vMagicIndicator;

    // The same views under the names the callers use.
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkErrorView errorView;

    @NonNull
    public final RecyclerView leagueRecyclerView;

    @NonNull
    public final NetworkErrorView leagueErrorView;

    @NonNull
    public final TextView leagueName;

    @NonNull
    public final ConstraintLayout leagueLayout;

    @NonNull
    public final ConstraintLayout competitionLayout;

    @NonNull
    public final TextView createSchemeText;

    @NonNull
    public final RecyclerView competitionRecyclerView;

    @NonNull
    public final ImageView back;

    /**
     * Private, so instances come only from bind, which has already checked every argument. The
     * alias fields are filled from the same arguments, so for example leagueRecyclerView and
     * vLeagueRV are one RecyclerView.
     */
    private DialogAiChooseCompetitionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBack, @NonNull ConstraintLayout vCompetitionLayout, @NonNull RecyclerView vCompetitionRV, @NonNull ConstraintLayout vContentLayout, @NonNull TextView vCreateScheme, @NonNull NetworkErrorView vErrorView, @NonNull NetworkErrorView vLeagueErrorView, @NonNull ConstraintLayout vLeagueLayout, @NonNull TextView vLeagueName, @NonNull RecyclerView vLeagueRV, @NonNull MagicIndicator vMagicIndicator) {
        this.rootView = rootView;
        this.vBack = vBack;
        this.vCompetitionLayout = vCompetitionLayout;
        this.vCompetitionRV = vCompetitionRV;
        this.vContentLayout = vContentLayout;
        this.vCreateScheme = vCreateScheme;
        this.vErrorView = vErrorView;
        this.vLeagueErrorView = vLeagueErrorView;
        this.vLeagueLayout = vLeagueLayout;
        this.vLeagueName = vLeagueName;
        this.vLeagueRV = vLeagueRV;
        this.vMagicIndicator = vMagicIndicator;
        this.contentLayout = vContentLayout;
        this.errorView = vErrorView;
        this.leagueRecyclerView = vLeagueRV;
        this.leagueErrorView = vLeagueErrorView;
        this.leagueName = vLeagueName;
        this.leagueLayout = vLeagueLayout;
        this.competitionLayout = vCompetitionLayout;
        this.createSchemeText = vCreateScheme;
        this.competitionRecyclerView = vCompetitionRV;
        this.back = vBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no layout params from a
     * parent until a caller adds it somewhere.
     */
    @NonNull
    public static DialogAiChooseCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Looks up each required child in a fixed order and stops at the first one that is absent.
     * Throws NullPointerException naming that view's resource, or ClassCastException if rootView
     * is not a ConstraintLayout.
     */
    @NonNull
    public static DialogAiChooseCompetitionBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when the chain falls through it
        // names the first missing view. If vBack and vCompetitionLayout are found but
        // vCompetitionRV is not, id ends as R.id.vCompetitionRV.
        int id = R.id.vBack;
        ImageView vBack = ViewBindings.findChildViewById(rootView, id);
        if (vBack != null) {
            id = R.id.vCompetitionLayout;
            ConstraintLayout vCompetitionLayout = ViewBindings.findChildViewById(rootView, id);
            if (vCompetitionLayout != null) {
                id = R.id.vCompetitionRV;
                RecyclerView vCompetitionRV = ViewBindings.findChildViewById(rootView, id);
                if (vCompetitionRV != null) {
                    id = R.id.vContentLayout;
                    ConstraintLayout vContentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (vContentLayout != null) {
                        id = R.id.vCreateScheme;
                        TextView vCreateScheme = ViewBindings.findChildViewById(rootView, id);
                        if (vCreateScheme != null) {
                            id = R.id.vErrorView;
                            NetworkErrorView vErrorView = ViewBindings.findChildViewById(rootView, id);
                            if (vErrorView != null) {
                                id = R.id.vLeagueErrorView;
                                NetworkErrorView vLeagueErrorView = ViewBindings.findChildViewById(rootView, id);
                                if (vLeagueErrorView != null) {
                                    id = R.id.vLeagueLayout;
                                    ConstraintLayout vLeagueLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (vLeagueLayout != null) {
                                        id = R.id.vLeagueName;
                                        TextView vLeagueName = ViewBindings.findChildViewById(rootView, id);
                                        if (vLeagueName != null) {
                                            id = R.id.vLeagueRV;
                                            RecyclerView vLeagueRV = ViewBindings.findChildViewById(rootView, id);
                                            if (vLeagueRV != null) {
                                                id = R.id.vMagicIndicator;
                                                MagicIndicator vMagicIndicator = ViewBindings.findChildViewById(rootView, id);
                                                if (vMagicIndicator != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null.
                                                    return new DialogAiChooseCompetitionBinding((ConstraintLayout) rootView, vBack, vCompetitionLayout, vCompetitionRV, vContentLayout, vCreateScheme, vErrorView, vLeagueErrorView, vLeagueLayout, vLeagueName, vLeagueRV, vMagicIndicator);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/entry" form, so the message is "Missing
        // required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing root to the inflater lets it build layout params for the new view from the parent,
     * while attaching is done separately below. With attachToRoot true, root must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static DialogAiChooseCompetitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dialog_ai_choose_competition, root, false);
        // The view is added before bind runs, so if bind throws, the view stays attached to root.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
