/*
 * Implements the binding for my_message_inside_adapter_layout. The public constructor collects the
 * root and eighteen id-tagged views in one pass through mapBindings, and the private constructor
 * casts them into the parent's final fields. Because the layout binds no variables and observes no
 * fields, a requested rebind only clears the dirty flag, and setVariable and onFieldChange return
 * fixed answers.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of my_message_inside_adapter_layout, with a LinearLayout at its root.
 */
public class MyMessageInsideAdapterLayoutBindingImpl extends MyMessageInsideAdapterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are assigned by list order, so message_rowid is slot 1 and
        // message_inside_adapter_Unable_to_Send is slot 18; slot 0 is the root.
        sViewsWithIds.put(R.id.message_rowid, 1);
        sViewsWithIds.put(R.id.message_subject, 2);
        sViewsWithIds.put(R.id.message_costcenter, 3);
        sViewsWithIds.put(R.id.message_sent_to, 4);
        sViewsWithIds.put(R.id.message_createdby, 5);
        sViewsWithIds.put(R.id.message_sent_on, 6);
        sViewsWithIds.put(R.id.message_msg, 7);
        sViewsWithIds.put(R.id.message_email_layout, 8);
        sViewsWithIds.put(R.id.message_email_new, 9);
        sViewsWithIds.put(R.id.email_txt, 10);
        sViewsWithIds.put(R.id.message_ivr_layout, 11);
        sViewsWithIds.put(R.id.message_inside_adapter_ivr, 12);
        sViewsWithIds.put(R.id.txt_voice, 13);
        sViewsWithIds.put(R.id.message_sms_layout, 14);
        sViewsWithIds.put(R.id.message_inside_adapter_sms, 15);
        sViewsWithIds.put(R.id.txt_sms, 16);
        sViewsWithIds.put(R.id.my_message_Unable_to_Send, 17);
        sViewsWithIds.put(R.id.message_inside_adapter_Unable_to_Send, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MyMessageInsideAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 19 as the array size, one for the root and one per mapped id, so adding an id to
        // the map means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MyMessageInsideAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots out of numeric order to fit the parent's parameters: messageRowid
        // gets bindings[1] but is the eleventh argument, and txtVoice, last, gets bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so the library
        // can look it up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set outside the lock, so the scheduled rebind sees a non-zero
        // flag and clears it.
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
        // Always false: with a local field count of 0 there are no observed fields, so no change
        // can mark the binding dirty.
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
