/*
 * Binds the dialog_information layout, exposing policy, rules and term text views over a
 * LinearLayout root. Both inflate overloads finish in bind, which throws a NullPointerException
 * naming the first of the three views it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendevan.ai.R;

public final class InformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView llPolicy;

    @NonNull
    public final TextView llRules;

    @NonNull
    public final TextView llTerm;

    private InformationBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView llPolicy,
            @NonNull TextView llRules,
            @NonNull TextView llTerm) {
        this.rootView = rootView;
        this.llPolicy = llPolicy;
        this.llRules = llRules;
        this.llTerm = llTerm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view without a parent, so it is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind inspects,
        // even when attaching is requested.
        View root = inflater.inflate(R.layout.dialog_information, parent, false);
        // Requesting attachment with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InformationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run policy, rules, term; a break leaves id on the first one that failed, e.g.
        // llRules when llPolicy exists but llRules does not.
        missingId:
        {
            id = R.id.llPolicy;
            TextView llPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPolicy == null) {
                break missingId;
            }

            id = R.id.llRules;
            TextView llRules = ViewBindings.findChildViewById(rootView, id);
            if (llRules == null) {
                break missingId;
            }

            id = R.id.llTerm;
            TextView llTerm = ViewBindings.findChildViewById(rootView, id);
            if (llTerm == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new InformationBinding((LinearLayout) rootView, llPolicy, llRules, llTerm);
        }
        // Converts the failing id to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
