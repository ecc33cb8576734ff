/*
 * Builds the concrete binding for activity_login. mapBindings walks the inflated tree once and
 * returns an array with the root at slot 0 and each id'd view at the slot given by sViewsWithIds.
 * The private constructor casts those slots into the parent's fields. No variables or expressions
 * exist, so the one-bit dirty flag is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings. Together these keep only the rebind bookkeeping that ViewDataBinding
 * expects.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of activity_login, with a LinearLayout at its root.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * No includes are listed; the toolbar is found by id and wrapped in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to array slot, numbered from 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainactivity_toolbar, 1);
        sViewsWithIds.put(R.id.build_type, 2);
        sViewsWithIds.put(R.id.user_name_aldaren, 3);
        sViewsWithIds.put(R.id.password_aldaren, 4);
        sViewsWithIds.put(R.id.btn, 5);
        sViewsWithIds.put(R.id.reset_pass_txt, 6);
        sViewsWithIds.put(R.id.reset_pass_employee, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 gives slot 0 plus the seven id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order while slots follow the table. For example, btn
        // is first but reads bindings[5], and resetPassEmployee reads bindings[7]. The slot 1
        // toolbar view becomes a ToolbarLayoutBinding, or null if that slot is empty.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , bindings[1] != null ? com.aldaren.transdevconnect.databinding.ToolbarLayoutBinding.bind((View) bindings[1]) : null
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared after mapping; setRootTag below attaches the binding to root instead.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough, since there is nothing to rebind selectively.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, it is true from construction until the scheduled executeBindings sets
            // the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as accepted and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero field count passed to super means no observed object can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bindings exist, so executing them amounts to resetting the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
