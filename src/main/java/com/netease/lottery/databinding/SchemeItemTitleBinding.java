/*
 * Binds the scheme_item_title layout, a LinearLayout root with twelve children. Ten of the
 * children are text views, one is an arrow ImageView, and two are nested LinearLayout containers.
 * Both inflate overloads end in bind. bind resolves the twelve ids in the same alphabetical order
 * as the constructor's parameters and stops at the first missing one. On success the constructor
 * stores every child twice, once under its short name and once under a v-prefixed name, and both
 * refer to the same view object.
 */
package com.netease.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.lottery.R;

public final class SchemeItemTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView competitionArrow;
    @NonNull
    public final TextView competitionGuest;
    @NonNull
    public final TextView competitionHost;
    /**
     * competitionLayout and numLotteryLayout are typed as LinearLayout, so the views found under
     * their ids must be LinearLayouts or subclasses of it.
     */
    @NonNull
    public final LinearLayout competitionLayout;
    @NonNull
    public final TextView competitionMore;
    @NonNull
    public final TextView competitionName;
    @NonNull
    public final TextView competitionNameType;
    @NonNull
    public final TextView competitionVs;
    @NonNull
    public final TextView dateTime;
    @NonNull
    public final TextView numLottery;
    @NonNull
    public final LinearLayout numLotteryLayout;
    @NonNull
    public final TextView title;

    // The same views under the names the callers use.
    @NonNull
    public final TextView vTitle;

    @NonNull
    public final TextView vCompetitionMore;

    @NonNull
    public final ImageView vCompetitionArrow;

    @NonNull
    public final LinearLayout vCompetitionLayout;

    @NonNull
    public final LinearLayout vNumLotteryLayout;

    @NonNull
    public final TextView vNumLottery;

    @NonNull
    public final TextView vCompetitionName;

    @NonNull
    public final TextView vCompetitionNameType;

    @NonNull
    public final TextView vCompetitionHost;

    /**
     * This field is spelled with capital VS to match the lookup id R.id.vCompetitionVS, while the
     * matching short-name field is competitionVs; both hold the same TextView.
     */
    @NonNull
    public final TextView vCompetitionVS;

    @NonNull
    public final TextView vCompetitionGuest;

    @NonNull
    public final TextView vDateTime;

    /**
     * The parameters follow the alphabetical order of the short names, which is also the order in
     * which bind finds them.
     */
    private SchemeItemTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView competitionArrow,
            @NonNull TextView competitionGuest, @NonNull TextView competitionHost,
            @NonNull LinearLayout competitionLayout, @NonNull TextView competitionMore,
            @NonNull TextView competitionName, @NonNull TextView competitionNameType, @NonNull TextView competitionVs,
            @NonNull TextView dateTime, @NonNull TextView numLottery, @NonNull LinearLayout numLotteryLayout,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.competitionArrow = competitionArrow;
        this.competitionGuest = competitionGuest;
        this.competitionHost = competitionHost;
        this.competitionLayout = competitionLayout;
        this.competitionMore = competitionMore;
        this.competitionName = competitionName;
        this.competitionNameType = competitionNameType;
        this.competitionVs = competitionVs;
        this.dateTime = dateTime;
        this.numLottery = numLottery;
        this.numLotteryLayout = numLotteryLayout;
        this.title = title;
        // The v-prefixed fields are assigned in a different order from the parameters, but each
        // one takes the same argument as its short-name field.
        this.vTitle = title;
        this.vCompetitionMore = competitionMore;
        this.vCompetitionArrow = competitionArrow;
        this.vCompetitionLayout = competitionLayout;
        this.vNumLotteryLayout = numLotteryLayout;
        this.vNumLottery = numLottery;
        this.vCompetitionName = competitionName;
        this.vCompetitionNameType = competitionNameType;
        this.vCompetitionHost = competitionHost;
        this.vCompetitionVS = competitionVs;
        this.vCompetitionGuest = competitionGuest;
        this.vDateTime = dateTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SchemeItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached, with parent used only for layout params; attaching is
        // then done by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.scheme_item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root unattached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeItemTitleBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Each findViewById call searches the whole subtree below the root, so a child nested
            // inside one of the container layouts still resolves.
            id = R.id.vCompetitionArrow;
            ImageView competitionArrow = rootView.findViewById(id);
            if (competitionArrow == null) {
                break missingId;
            }

            id = R.id.vCompetitionGuest;
            TextView competitionGuest = rootView.findViewById(id);
            if (competitionGuest == null) {
                break missingId;
            }

            id = R.id.vCompetitionHost;
            TextView competitionHost = rootView.findViewById(id);
            if (competitionHost == null) {
                break missingId;
            }

            id = R.id.vCompetitionLayout;
            LinearLayout competitionLayout = rootView.findViewById(id);
            if (competitionLayout == null) {
                break missingId;
            }

            id = R.id.vCompetitionMore;
            TextView competitionMore = rootView.findViewById(id);
            if (competitionMore == null) {
                break missingId;
            }

            id = R.id.vCompetitionName;
            TextView competitionName = rootView.findViewById(id);
            if (competitionName == null) {
                break missingId;
            }

            id = R.id.vCompetitionNameType;
            TextView competitionNameType = rootView.findViewById(id);
            if (competitionNameType == null) {
                break missingId;
            }

            id = R.id.vCompetitionVS;
            TextView competitionVs = rootView.findViewById(id);
            if (competitionVs == null) {
                break missingId;
            }

            // dateTime and title read their ids from com.netease.Lottomat.R; the other ten ids
            // come from the app's R class.
            id = com.netease.Lottomat.R.id.vDateTime;
            TextView dateTime = rootView.findViewById(id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.vNumLottery;
            TextView numLottery = rootView.findViewById(id);
            if (numLottery == null) {
                break missingId;
            }

            id = R.id.vNumLotteryLayout;
            LinearLayout numLotteryLayout = rootView.findViewById(id);
            if (numLotteryLayout == null) {
                break missingId;
            }

            id = com.netease.Lottomat.R.id.vTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new SchemeItemTitleBinding((LinearLayout) rootView, competitionArrow, competitionGuest,
                    competitionHost, competitionLayout, competitionMore, competitionName, competitionNameType,
                    competitionVs, dateTime, numLottery, numLotteryLayout, title);
        }
        // Because the checks run in sequence, a missing vTitle is reported only after the eleven
        // earlier lookups succeed, and the message then holds vTitle's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
