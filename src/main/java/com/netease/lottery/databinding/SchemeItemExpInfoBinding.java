/*
 * Binds the views of the scheme_item_exp_info layout, whose root is a LinearLayout. It holds a
 * circular avatar image, a project LabelsLinearLayout, an ImageView and three text views. Both
 * inflate overloads end in bind, which looks up all six children by id, throws on the first one
 * missing and otherwise passes them to the private constructor. Every child is reachable under two
 * field names that refer to the same object.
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
import com.netease.lottery.normal.LabelsLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SchemeItemExpInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView expTrendGif;
    /**
     * labels is a project LabelsLinearLayout, so the view under vLabels must be of that class for
     * the typed lookup in bind to succeed.
     */
    @NonNull
    public final LabelsLinearLayout labels;
    @NonNull
    public final TextView leagueMatchName;
    @NonNull
    public final TextView name;

    // The same views under the names the callers use.
    @NonNull
    public final CircleImageView vAvatar;

    @NonNull
    public final TextView vName;

    @NonNull
    public final TextView vDescription;

    @NonNull
    public final ImageView vExpTrendGif;

    @NonNull
    public final LabelsLinearLayout vLabels;

    @NonNull
    public final TextView vLeagueMatchName;

    /**
     * All six v-prefixed fields are filled from the same arguments as their short-name fields, so
     * for example vAvatar == avatar always holds.
     */
    private SchemeItemExpInfoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
            @NonNull TextView description, @NonNull ImageView expTrendGif, @NonNull LabelsLinearLayout labels,
            @NonNull TextView leagueMatchName, @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.description = description;
        this.expTrendGif = expTrendGif;
        this.labels = labels;
        this.leagueMatchName = leagueMatchName;
        this.name = name;
        this.vAvatar = avatar;
        this.vName = name;
        this.vDescription = description;
        this.vExpTrendGif = expTrendGif;
        this.vLabels = labels;
        this.vLeagueMatchName = leagueMatchName;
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
    public static SchemeItemExpInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches on its own, and parent is used only for layout params; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.scheme_item_exp_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchemeItemExpInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchemeItemExpInfoBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The avatar and name ids are read from com.netease.Lottomat.R, and the other four
            // from the app's own R class.
            id = com.netease.Lottomat.R.id.vAvatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.vDescription;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.vExpTrendGif;
            ImageView expTrendGif = rootView.findViewById(id);
            if (expTrendGif == null) {
                break missingId;
            }

            id = R.id.vLabels;
            // findViewById searches the root and every descendant, so each child may sit at any
            // depth inside the root.
            LabelsLinearLayout labels = rootView.findViewById(id);
            if (labels == null) {
                break missingId;
            }

            id = R.id.vLeagueMatchName;
            TextView leagueMatchName = rootView.findViewById(id);
            if (leagueMatchName == null) {
                break missingId;
            }

            id = com.netease.Lottomat.R.id.vName;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The cast requires the root of the layout to be a LinearLayout; another root type
            // throws ClassCastException.
            return new SchemeItemExpInfoBinding((LinearLayout) rootView, avatar, description, expTrendGif, labels,
                    leagueMatchName, name);
        }
        // id is left at the last value tried, so if the avatar is found but vDescription is not,
        // getResourceName turns vDescription's id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
