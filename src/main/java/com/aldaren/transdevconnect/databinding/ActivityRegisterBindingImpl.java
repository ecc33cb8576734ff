/*
 * Implements the activity_register binding. The public constructor has mapBindings scan the view
 * tree once into a 17-slot array. Slot 0 is the root LinearLayout and slots 1 to 16 are the views
 * listed in sViewsWithIds. The private constructor casts each slot into the parent's field,
 * wrapping the toolbar in its own binding. With no variables or expressions, the rest only tracks
 * whether a rebind is pending. invalidateAll sets bit 0x1 and schedules one, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of activity_register, with a LinearLayout at its root.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    /**
     * There are no includes; the toolbar is read from its id slot and wrapped in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot; numbering starts at 1 because slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_toolbar, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.employee_id, 3);
        sViewsWithIds.put(R.id.last_name, 4);
        sViewsWithIds.put(R.id.date_of_birth_text, 5);
        sViewsWithIds.put(R.id.date_of_birth, 6);
        sViewsWithIds.put(R.id.date_spinner, 7);
        sViewsWithIds.put(R.id.month_spinner, 8);
        sViewsWithIds.put(R.id.year_spinner, 9);
        sViewsWithIds.put(R.id.date_of_birth_error, 10);
        sViewsWithIds.put(R.id.zip_code, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.verify_password, 13);
        sViewsWithIds.put(R.id.btn_cancle, 14);
        sViewsWithIds.put(R.id.btn_save_profile, 15);
        sViewsWithIds.put(R.id.reset_pass_network_link, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order while slots follow the table above. btnCancle
        // comes first but reads bindings[14], and btnSaveProfile reads bindings[15]. The toolbar,
        // twelfth in the list, reads slot 1 and becomes a ToolbarLayoutBinding, or null if nothing
        // was found there. A slot holding the wrong widget type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.EditText) bindings[12]
            , bindings[1] != null ? com.aldaren.transdevconnect.databinding.ToolbarLayoutBinding.bind((View) bindings[1]) : null
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
            , (android.widget.EditText) bindings[11]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag used during mapping; setRootTag then keeps this binding on root so
        // DataBindingUtil.getBinding(root) can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer left all flag bits set; this narrows them to 0x1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever used, since the layout has no expressions to track one by one.
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, a new binding reports true until its scheduled executeBindings sets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and each id gets true back.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated; resetting the flags ends the pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
