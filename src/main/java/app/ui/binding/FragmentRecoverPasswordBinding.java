/*
 * Gives typed references to the root and ten child views of the fragment_recover_password layout.
 * inflate builds the tree with parent used only for layout parameters, can append it to parent,
 * and passes the root to bind. bind looks up each id in the constructor's parameter order and
 * throws an exception naming the first one missing. Otherwise it builds an instance whose final
 * fields are all non-null. Ids such as back_search and edt_search are searched only under this
 * root, so the same names in other layouts do not interfere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvira.manager.passwords.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecoverPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView backSearch;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView icClearText;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RecyclerView rcvListRecover;

    @NonNull
    public final LinearLayout searchView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final ConstraintLayout topBar;

    /**
     * Reachable only from bind. With three ImageView and three LinearLayout parameters, a swapped
     * pair compiles silently, so keep this order matching bind's lookups.
     */
    private FragmentRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backSearch, @NonNull EditText edtSearch,
            @NonNull LinearLayout emptyView, @NonNull ImageView icClearText,
            @NonNull ImageView ivSearch, @NonNull LinearLayout linearLayout3,
            @NonNull RecyclerView rcvListRecover, @NonNull LinearLayout searchView,
            @NonNull TextView textView3, @NonNull ConstraintLayout topBar) {
        this.root = rootView;
        this.backSearch = backSearch;
        this.edtSearch = edtSearch;
        this.emptyView = emptyView;
        this.icClearText = icClearText;
        this.ivSearch = ivSearch;
        this.linearLayout3 = linearLayout3;
        this.rcvListRecover = rcvListRecover;
        this.searchView = searchView;
        this.textView3 = textView3;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent; parent, which may
        // be null here, only supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecoverPasswordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // After a break, id still holds the id whose lookup failed. For example, if edt_search is
        // absent, id equals R.id.edt_search and the last eight lookups are skipped.
        missingId: {
            id = R.id.back_search;
            ImageView backSearch = ViewBindings.findChildViewById(rootView, id);
            if (backSearch == null) {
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

            id = R.id.ic_clear_text;
            ImageView icClearText = ViewBindings.findChildViewById(rootView, id);
            if (icClearText == null) {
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

            id = R.id.rcv_list_recover;
            // A view under this id that is not a RecyclerView throws ClassCastException at this
            // assignment, before the null check.
            RecyclerView rcvListRecover = ViewBindings.findChildViewById(rootView, id);
            if (rcvListRecover == null) {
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

            // Runs only when all ten lookups succeed; this cast is the only check that rootView is
            // a ConstraintLayout.
            return new FragmentRecoverPasswordBinding((ConstraintLayout) rootView, backSearch,
                    edtSearch, emptyView, icClearText, ivSearch, linearLayout3, rcvListRecover,
                    searchView, textView3, topBar);
        }
        // getResourceName yields the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown at bind time, so no instance ever holds a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
