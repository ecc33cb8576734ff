/*
 * Creates the concrete binding for activity_all_ready_register. The public constructor has
 * mapBindings walk the view tree once and collect views into an array, and the private constructor
 * casts each slot into the parent's typed fields. The layout declares no variables or expressions,
 * so the dirty flag only records that a rebind was asked for. invalidateAll sets the flag and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of activity_all_ready_register, with a LinearLayout at its root.
 */
public class ActivityAllReadyRegisterBindingImpl extends ActivityAllReadyRegisterBinding {

    /**
     * No included layouts are mapped here; the toolbar is picked up by id and wrapped in the
     * constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout,
        // so these slots run 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.allready_register_toolbar, 1);
        sViewsWithIds.put(R.id.employee_crendential, 2);
        sViewsWithIds.put(R.id.employee_password, 3);
        sViewsWithIds.put(R.id.employee_login, 4);
        sViewsWithIds.put(R.id.reset_pass_employee, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityAllReadyRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers slot 0 and the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAllReadyRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers above. For example, employeeLogin takes bindings[4]
        // because employee_login maps to 4. The toolbar view in slot 1 is wrapped with
        // ToolbarLayoutBinding.bind, and null is passed when that slot is empty.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.aldaren.transdevconnect.databinding.ToolbarLayoutBinding.bind((View) bindings[1]) : null
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the view tag once mapping is done; setRootTag then keeps the binding on root
        // under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flags are 0x1, so this returns true until
            // executeBindings has reset them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, nothing is stored and true comes back for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
