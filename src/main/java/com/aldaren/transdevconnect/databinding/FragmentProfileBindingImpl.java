/*
 * Binds a fragment_profile tree whose root is a ScrollView. mapBindings fills eleven slots, and
 * the private constructor casts slots 1 to 10 into the parent's fields and keeps slot 0 as
 * rootLayout. Nothing is bound to the views, so mDirtyFlags is the only state; invalidateAll sets
 * it to 1, executeBindings clears it, and both hold this object's lock while doing so.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of fragment_profile, with a ScrollView at its root.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root's, so the ten ids take slots 1 to 10 in the order listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email1_address, 1);
        sViewsWithIds.put(R.id.email2_address, 2);
        sViewsWithIds.put(R.id.check_box_notify_via_email, 3);
        sViewsWithIds.put(R.id.edittext_check_box_notify_via_email, 4);
        sViewsWithIds.put(R.id.check_box_notify_via_sms, 5);
        sViewsWithIds.put(R.id.edittext_check_box_notify_via_sms, 6);
        sViewsWithIds.put(R.id.check_box_notify_via_voice, 7);
        sViewsWithIds.put(R.id.edittext_check_box_notify_via_voice, 8);
        sViewsWithIds.put(R.id.check_box_opt_out_notification, 9);
        sViewsWithIds.put(R.id.save_profile, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus ten ids; the number must track sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants its views in field-name order, so the slots are read 3, 5, 7, 9, 4, 6,
        // 8, 1, 2, 10; check_box_opt_out_notification in slot 9 is cast to Switch and passed
        // fourth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.Switch) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[10]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value; executeBindings reads no variable
        // for it to update.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observed field whose change could trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
