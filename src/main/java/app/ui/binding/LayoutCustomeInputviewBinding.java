/*
 * Gives typed references to the root and five child views of the layout_custome_inputview layout.
 * inflate builds the tree with parent used only for layout parameters, can append it to parent,
 * and passes the root to bind. bind looks up each id in turn and either throws an exception naming
 * the first absent one or builds an instance with all fields non-null.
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

import com.valvira.manager.passwords.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCustomeInputviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText edtInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ImageView ivShowText;

    @NonNull
    public final ImageView ivStart;

    /**
     * Called only from bind. The two ImageView parameters ivShowText and ivStart are adjacent and
     * share a type, so swapping them compiles but binds each field to the other's view.
     */
    private LayoutCustomeInputviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull EditText edtInput,
            @NonNull TextView errorText, @NonNull ImageView ivShowText,
            @NonNull ImageView ivStart) {
        this.root = rootView;
        this.container = container;
        this.edtInput = edtInput;
        this.errorText = errorText;
        this.ivShowText = ivShowText;
        this.ivStart = ivStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCustomeInputviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The fully qualified R here and in bind names the same class as the import, so both forms
        // resolve identical ids.
        View root = inflater.inflate(com.valvira.manager.passwords.R.layout.layout_custome_inputview,
                parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomeInputviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // Example: if container and edt_input resolve but error_text does not, id is
            // R.id.error_text at the break and the message names it.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.valvira.manager.passwords.R.id.edt_input;
            EditText edtInput = ViewBindings.findChildViewById(rootView, id);
            if (edtInput == null) {
                break missingId;
            }

            id = com.valvira.manager.passwords.R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = com.valvira.manager.passwords.R.id.iv_show_text;
            ImageView ivShowText = ViewBindings.findChildViewById(rootView, id);
            if (ivShowText == null) {
                break missingId;
            }

            id = com.valvira.manager.passwords.R.id.iv_start;
            ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            // Only this cast checks that rootView is a ConstraintLayout; any other root fails here
            // with ClassCastException.
            return new LayoutCustomeInputviewBinding((ConstraintLayout) rootView, container,
                    edtInput, errorText, ivShowText, ivStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
