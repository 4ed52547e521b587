/*
 * Wraps the about dialog layout, whose root is a LinearLayoutCompat holding three text views.
 * Instances come from inflate, which builds the tree from the layout, or from bind, which takes an
 * existing tree. bind looks up each text view by resource ID in a fixed order and returns a
 * binding only when all three are found. Otherwise it throws an exception naming the first missing
 * ID.
 */
package com.velvolor.hertakuru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvolor.hertakuru.R;

public final class DialogAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView duiqtGithub;
    @NonNull
    public final TextView duiqtWebsite;
    @NonNull
    public final TextView seserenKrTwitter;

    /**
     * All four views arrive non-null from bind; the fields are final, so a binding never changes
     * which views it points at.
     */
    private DialogAboutBinding(@NonNull LinearLayoutCompat rootView,
                               @NonNull TextView duiqtGithub,
                               @NonNull TextView duiqtWebsite,
                               @NonNull TextView seserenKrTwitter) {
        this.rootView = rootView;
        this.duiqtGithub = duiqtGithub;
        this.duiqtWebsite = duiqtWebsite;
        this.seserenKrTwitter = seserenKrTwitter;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a standalone tree with no parent, as needed when the view becomes a dialog's
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAboutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The root is added by hand rather than through the inflater, so the returned binding
        // always wraps the dialog layout and not its parent.
        View root = inflater.inflate(R.layout.dialog_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAboutBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that after a break it still holds the ID that failed.
        int id;
        missingId:
        {
            id = R.id.duiqt_github;
            TextView duiqtGithub = ViewBindings.findChildViewById(rootView, id);
            if (duiqtGithub == null) {
                break missingId;
            }

            id = R.id.duiqt_website;
            TextView duiqtWebsite = ViewBindings.findChildViewById(rootView, id);
            if (duiqtWebsite == null) {
                break missingId;
            }

            id = R.id.seseren_kr_twitter;
            TextView seserenKrTwitter = ViewBindings.findChildViewById(rootView, id);
            if (seserenKrTwitter == null) {
                break missingId;
            }

            // Assumes the layout's root element is a LinearLayoutCompat; a different root throws
            // ClassCastException.
            return new DialogAboutBinding((LinearLayoutCompat) rootView,
                    duiqtGithub, duiqtWebsite, seserenKrTwitter);
        }
        // Reports only the first missing view, such as "com.velvolor.hertakuru:id/duiqt_github"
        // when that one is absent, even if others are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
