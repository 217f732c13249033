/*
 * Gives typed references to the root and twenty-one child views of the fragment_list_password
 * layout. inflate builds the view tree, using parent only for layout parameters. It can then
 * append the tree to parent, and it hands the root to bind. bind resolves each child id in a fixed
 * order and stops at the first one that is not found, throwing an exception that names it.
 * Otherwise bind passes all the found views, in the same order, to the private constructor. Every
 * field is final and set once there, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvira.manager.passwords.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListPasswordBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, whose return type narrows ViewBinding's View to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backSearch;

    @NonNull
    public final ConstraintLayout cnView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final FrameLayout frNativeIntro;

    @NonNull
    public final ImageView icClearText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivCopyPassword;

    @NonNull
    public final ImageView ivCopyUsername;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RelativeLayout nativeIntro;

    @NonNull
    public final RecyclerView rcvListPassword;

    @NonNull
    public final LinearLayout searchView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvPwName;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final ConstraintLayout viewAds;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Parameters are
     * positional and seven of them share the type ImageView, so swapping two still compiles but
     * wires the wrong view; keep this order in step with bind's.
     */
    private FragmentListPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backSearch, @NonNull ConstraintLayout cnView,
            @NonNull EditText edtSearch, @NonNull LinearLayout emptyView,
            @NonNull FrameLayout frNativeIntro, @NonNull ImageView icClearText,
            @NonNull ImageView imageView, @NonNull ImageView ivCopyPassword,
            @NonNull ImageView ivCopyUsername, @NonNull ImageView ivDelete,
            @NonNull ImageView ivSearch, @NonNull LinearLayout linearLayout3,
            @NonNull RelativeLayout nativeIntro, @NonNull RecyclerView rcvListPassword,
            @NonNull LinearLayout searchView, @NonNull TextView textView3,
            @NonNull ConstraintLayout topBar, @NonNull TextView tvPassword,
            @NonNull TextView tvPwName, @NonNull TextView tvUsername,
            @NonNull ConstraintLayout viewAds) {
        this.root = rootView;
        this.backSearch = backSearch;
        this.cnView = cnView;
        this.edtSearch = edtSearch;
        this.emptyView = emptyView;
        this.frNativeIntro = frNativeIntro;
        this.icClearText = icClearText;
        this.imageView = imageView;
        this.ivCopyPassword = ivCopyPassword;
        this.ivCopyUsername = ivCopyUsername;
        this.ivDelete = ivDelete;
        this.ivSearch = ivSearch;
        this.linearLayout3 = linearLayout3;
        this.nativeIntro = nativeIntro;
        this.rcvListPassword = rcvListPassword;
        this.searchView = searchView;
        this.textView3 = textView3;
        this.topBar = topBar;
        this.tvPassword = tvPassword;
        this.tvPwName = tvPwName;
        this.tvUsername = tvUsername;
        this.viewAds = viewAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it; with
     * false, parent may be null and only shapes the root's layout parameters.
     */
    @NonNull
    public static FragmentListPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself, not parent; that
        // root is what bind must search and cast.
        View root = inflater.inflate(R.layout.fragment_list_password, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps root pointing at the new view; addView appends it
            // after parent's existing children.
            parent.addView(root);
        }
        // Any layout edit that drops a required id therefore fails here, at inflation, instead of
        // later on field access.
        return bind(root);
    }

    @NonNull
    public static FragmentListPasswordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // id lives outside the labeled block so that after a break it still holds the id whose
        // lookup failed. The label and the String named missingId below do not clash, since Java
        // keeps labels in their own namespace.
        missingId: {
            // Example: if back_search is found but cn_view is not, id was last set to
            // R.id.cn_view, so the exception names cn_view and the remaining nineteen lookups
            // never run.
            id = R.id.back_search;
            // findChildViewById returns null when the id is absent. Its generic result is cast to
            // ImageView at this assignment, so a view of another class under this id throws
            // ClassCastException instead of reaching the null check.
            ImageView backSearch = ViewBindings.findChildViewById(rootView, id);
            if (backSearch == null) {
                break missingId;
            }

            id = R.id.cn_view;
            ConstraintLayout cnView = ViewBindings.findChildViewById(rootView, id);
            if (cnView == null) {
                break missingId;
            }

            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.frNativeIntro;
            FrameLayout frNativeIntro = ViewBindings.findChildViewById(rootView, id);
            if (frNativeIntro == null) {
                break missingId;
            }

            id = R.id.ic_clear_text;
            ImageView icClearText = ViewBindings.findChildViewById(rootView, id);
            if (icClearText == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_copy_password;
            ImageView ivCopyPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyPassword == null) {
                break missingId;
            }

            id = R.id.iv_copy_username;
            ImageView ivCopyUsername = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyUsername == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.nativeIntro;
            RelativeLayout nativeIntro = ViewBindings.findChildViewById(rootView, id);
            if (nativeIntro == null) {
                break missingId;
            }

            id = R.id.rcv_list_password;
            RecyclerView rcvListPassword = ViewBindings.findChildViewById(rootView, id);
            if (rcvListPassword == null) {
                break missingId;
            }

            id = R.id.search_view;
            LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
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

            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }

            id = R.id.view_ads;
            ConstraintLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups succeed. This cast is the first check on
            // rootView's own type, so a root that is not a ConstraintLayout fails here with
            // ClassCastException even when every id exists.
            return new FragmentListPasswordBinding((ConstraintLayout) rootView, backSearch, cnView,
                    edtSearch, emptyView, frNativeIntro, icClearText, imageView, ivCopyPassword,
                    ivCopyUsername, ivDelete, ivSearch, linearLayout3, nativeIntro, rcvListPassword,
                    searchView, textView3, topBar, tvPassword, tvPwName, tvUsername, viewAds);
        }
        // Reached only through a break. getResourceName turns the integer id into its
        // package:type/entry name, so the message names the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time with the missing name means a binding with a null field is never
        // built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
