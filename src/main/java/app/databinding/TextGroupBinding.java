/*
 * Binds a layout whose ConstraintLayout root holds a divider view and five TextViews, giving each
 * a typed non-null field. bind is the only factory: it resolves the six IDs in declaration order
 * against the given view. It throws a NullPointerException naming the first ID that is missing.
 * The single-type import of R takes precedence over any R in this package, so the IDs here come
 * from that imported class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fendevan.flow.R;

public final class TextGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    private TextGroupBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive) {
        this.root = root;
        this.divider = divider;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // divider is looked up first; each step continues only on success, so the textOne
            // through textFive lookups run only after divider is found.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.textOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.textThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.textFive;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Constructor arguments follow the field order: divider, then textOne through
            // textFive.
            return new TextGroupBinding((ConstraintLayout) rootView, divider, textOne, textTwo,
                    textThree, textFour, textFive);
        }
        // id holds whichever of the six IDs failed last, so the message names exactly that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
