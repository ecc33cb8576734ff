/*
 * Wires my_message_adapter_layout to its abstract binding. The public constructor scans the
 * inflated tree once, and the private one casts the views it found into the parent's fields. The
 * layout has no variables or observed fields, so the dirty-flag methods only track whether a
 * rebind was requested, and a rebind never writes to a view.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of my_message_adapter_layout, with a LinearLayout at its root.
 */
public class MyMessageAdapterLayoutBindingImpl extends MyMessageAdapterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot in the array that mapBindings fills, starting at 1 because slot 0
        // holds the root.
        sViewsWithIds.put(R.id.message_subject, 1);
        sViewsWithIds.put(R.id.message_type, 2);
        sViewsWithIds.put(R.id.message_sent_to, 3);
        sViewsWithIds.put(R.id.message_createdby, 4);
        sViewsWithIds.put(R.id.message_sentOn, 5);
        sViewsWithIds.put(R.id.message_msg, 6);
        sViewsWithIds.put(R.id.message_more, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MyMessageAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven mapped ids, so this count must grow whenever an id is added
        // to the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyMessageAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: bindings[4]
        // (message_createdby) goes first and bindings[1] (message_subject) sixth; the 0 is the
        // local field count, as nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // After the root's own tag is cleared, this records the binding on the root view so the
        // library can find it from that view.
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
