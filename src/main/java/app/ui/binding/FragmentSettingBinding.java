/*
 * Gives typed references to the root and sixteen child views of the fragment_setting layout.
 * inflate builds the tree with parent only providing layout parameters, can append it to parent,
 * and passes the root to bind. bind resolves the ids in the same order as the constructor's
 * parameters and throws an exception naming the first one that is absent. Otherwise it constructs
 * an instance whose final fields are all non-null. Five of the children and the root are
 * ConstraintLayouts, six children are ImageViews, one is a TextView and four are typed only as
 * View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvira.manager.passwords.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout btnAbout;

    @NonNull
    public final ConstraintLayout btnLang;

    @NonNull
    public final ConstraintLayout btnMoreApp;

    @NonNull
    public final ConstraintLayout btnRate;

    @NonNull
    public final ConstraintLayout btnShare;

    @NonNull
    public final ImageView ivAbout;

    @NonNull
    public final ImageView ivEndLang;

    @NonNull
    public final ImageView ivLang;

    @NonNull
    public final ImageView ivMoreApp;

    @NonNull
    public final ImageView ivRate;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvCurrentLang;

    /**
     * v1 to v4 are typed as View, so any view class under those ids satisfies them, and their
     * lookups can only fail by being absent.
     */
    @NonNull
    public final View v1;

    @NonNull
    public final View v2;

    @NonNull
    public final View v3;

    @NonNull
    public final View v4;

    /**
     * Only bind calls this. Counting rootView there are six ConstraintLayout parameters, plus six
     * ImageViews and four Views. A swapped pair of the same type still compiles and binds the
     * wrong view, so keep the order matching bind's lookups.
     */
    private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnAbout, @NonNull ConstraintLayout btnLang,
            @NonNull ConstraintLayout btnMoreApp, @NonNull ConstraintLayout btnRate,
            @NonNull ConstraintLayout btnShare, @NonNull ImageView ivAbout,
            @NonNull ImageView ivEndLang, @NonNull ImageView ivLang,
            @NonNull ImageView ivMoreApp, @NonNull ImageView ivRate, @NonNull ImageView ivShare,
            @NonNull TextView tvCurrentLang, @NonNull View v1, @NonNull View v2, @NonNull View v3,
            @NonNull View v4) {
        this.root = rootView;
        this.btnAbout = btnAbout;
        this.btnLang = btnLang;
        this.btnMoreApp = btnMoreApp;
        this.btnRate = btnRate;
        this.btnShare = btnShare;
        this.ivAbout = ivAbout;
        this.ivEndLang = ivEndLang;
        this.ivLang = ivLang;
        this.ivMoreApp = ivMoreApp;
        this.ivRate = ivRate;
        this.ivShare = ivShare;
        this.tvCurrentLang = tvCurrentLang;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with false returns the new layout root itself, which bind needs; parent may be
        // null in that case.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; the root is appended after parent's current children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // id is declared outside the block so the error path can name the failed lookup. Example:
        // if btn_about and btn_lang resolve but btn_more_app does not, id is R.id.btn_more_app at
        // the break and the thirteen later lookups never run.
        missingId: {
            id = R.id.btn_about;
            // A view under btn_about whose class is not ConstraintLayout fails with
            // ClassCastException at this assignment.
            ConstraintLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
            if (btnAbout == null) {
                break missingId;
            }

            id = R.id.btn_lang;
            ConstraintLayout btnLang = ViewBindings.findChildViewById(rootView, id);
            if (btnLang == null) {
                break missingId;
            }

            id = R.id.btn_more_app;
            ConstraintLayout btnMoreApp = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreApp == null) {
                break missingId;
            }

            id = R.id.btn_rate;
            ConstraintLayout btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btn_share;
            ConstraintLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.iv_about;
            ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
            if (ivAbout == null) {
                break missingId;
            }

            id = R.id.iv_end_lang;
            ImageView ivEndLang = ViewBindings.findChildViewById(rootView, id);
            if (ivEndLang == null) {
                break missingId;
            }

            id = R.id.iv_lang;
            ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
            if (ivLang == null) {
                break missingId;
            }

            id = R.id.iv_more_app;
            ImageView ivMoreApp = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreApp == null) {
                break missingId;
            }

            id = R.id.iv_rate;
            ImageView ivRate = ViewBindings.findChildViewById(rootView, id);
            if (ivRate == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_current_lang;
            TextView tvCurrentLang = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLang == null) {
                break missingId;
            }

            id = R.id.v1;
            // No cast narrows this lookup beyond View, so only absence, not the view's class, can
            // end the block here.
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            id = R.id.v3;
            View v3 = ViewBindings.findChildViewById(rootView, id);
            if (v3 == null) {
                break missingId;
            }

            id = R.id.v4;
            View v4 = ViewBindings.findChildViewById(rootView, id);
            if (v4 == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; this cast is the sole check that
            // rootView is a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentSettingBinding((ConstraintLayout) rootView, btnAbout, btnLang,
                    btnMoreApp, btnRate, btnShare, ivAbout, ivEndLang, ivLang, ivMoreApp, ivRate,
                    ivShare, tvCurrentLang, v1, v2, v3, v4);
        }
        // getResourceName converts the int id to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
