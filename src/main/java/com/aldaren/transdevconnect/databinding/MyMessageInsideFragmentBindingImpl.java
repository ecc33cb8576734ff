/*
 * Binds my_message_inside_fragment to its abstract class. The root and five id-tagged views are
 * gathered into a six-slot array in one tree walk and cast into the parent's fields. No variables
 * or observed fields exist, so the dirty flag only records whether a rebind is pending.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of my_message_inside_fragment, with a LinearLayout at its root.
 */
public class MyMessageInsideFragmentBindingImpl extends MyMessageInsideFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // filter_listLayout_button is listed first and so gets slot 1, ahead of durationNameTV in
        // slot 2; numbering follows this list, not the field names.
        sViewsWithIds.put(R.id.filter_listLayout_button, 1);
        sViewsWithIds.put(R.id.durationNameTV, 2);
        sViewsWithIds.put(R.id.main_view, 3);
        sViewsWithIds.put(R.id.my_message_inside_recyclerview, 4);
        sViewsWithIds.put(R.id.no_record_found, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MyMessageInsideFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers the root in slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MyMessageInsideFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; the slot order 2, 1, 3, 4, 5 matches the parent's
        // parameters, with durationNameTV first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Narrows the all-ones starting value to 0x1 before requesting a rebind, which
            // executeBindings answers by clearing it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
