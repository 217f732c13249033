/*
 * Gives typed references to the root and nine child views of the viewholder_recover layout.
 * inflate builds the tree with parent used only for layout parameters, can append it to parent,
 * and passes the root to bind. bind resolves the ids in the constructor's parameter order and
 * throws an exception naming the first absent one. Otherwise it builds an instance whose final
 * fields are all non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvira.manager.passwords.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewholderRecoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout btnRecover;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivRecover;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvPwName;

    @NonNull
    public final TextView tvTimeLeft;

    @NonNull
    public final TextView tvUsername;

    /**
     * Only bind calls this. Three ImageView and four TextView parameters sit side by side, so a
     * swapped pair of the same type compiles and binds the wrong view; keep the order matching
     * bind's lookups.
     */
    private ViewholderRecoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout btnRecover, @NonNull ImageView imageView,
            @NonNull ImageView ivDelete, @NonNull ImageView ivRecover,
            @NonNull LinearLayout linearLayout, @NonNull TextView tvPassword,
            @NonNull TextView tvPwName, @NonNull TextView tvTimeLeft,
            @NonNull TextView tvUsername) {
        this.root = rootView;
        this.btnRecover = btnRecover;
        this.imageView = imageView;
        this.ivDelete = ivDelete;
        this.ivRecover = ivRecover;
        this.linearLayout = linearLayout;
        this.tvPassword = tvPassword;
        this.tvPwName = tvPwName;
        this.tvTimeLeft = tvTimeLeft;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When this builds RecyclerView item views, attachToParent must be false. RecyclerView adds
     * item views itself, and addView throws IllegalStateException for a view that already has a
     * parent.
     */
    @NonNull
    public static ViewholderRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item root itself; parent only provides layout parameters
        // and may be null.
        View root = inflater.inflate(R.layout.viewholder_recover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderRecoverBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // id survives the break so the message names the failed lookup. Example: if btn_recover is
        // found but imageView is not, id is R.id.imageView and the seven later lookups are
        // skipped.
        missingId: {
            id = R.id.btn_recover;
            // A view of another class under btn_recover throws ClassCastException at this
            // assignment rather than reaching the null check.
            LinearLayout btnRecover = ViewBindings.findChildViewById(rootView, id);
            if (btnRecover == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_recover;
            ImageView ivRecover = ViewBindings.findChildViewById(rootView, id);
            if (ivRecover == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_pw_name;
            TextView tvPwName = ViewBindings.findChildViewById(rootView, id);
            if (tvPwName == null) {
                break missingId;
            }

            id = R.id.tv_time_left;
            TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; this cast is the only check that
            // rootView is a ConstraintLayout.
            return new ViewholderRecoverBinding((ConstraintLayout) rootView, btnRecover, imageView,
                    ivDelete, ivRecover, linearLayout, tvPassword, tvPwName, tvTimeLeft,
                    tvUsername);
        }
        // getResourceName gives the id's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
