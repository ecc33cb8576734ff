/*
 * Builds the concrete binding for device_details_adapter_layout. The public constructor has
 * mapBindings walk the view tree once into a ten-slot array, with the root LinearLayout at slot 0
 * and nine id'd views at slots 1 to 9. The private constructor casts the slots into the parent's
 * fields. The layout has no variables or expressions, so the remaining methods only track a
 * pending rebind. invalidateAll sets bit 0x1 and schedules it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of device_details_adapter_layout, with a LinearLayout at its root.
 */
public class DeviceDetailsAdapterLayoutBindingImpl extends DeviceDetailsAdapterLayoutBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to slot, starting at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageview_icon_drawable, 1);
        sViewsWithIds.put(R.id.devicedetails_type, 2);
        sViewsWithIds.put(R.id.devicedetails_rec, 3);
        sViewsWithIds.put(R.id.devicedetails_to, 4);
        sViewsWithIds.put(R.id.devicedetails_subject, 5);
        sViewsWithIds.put(R.id.device_details_sentOn, 6);
        sViewsWithIds.put(R.id.delivery_details_costcenter, 7);
        sViewsWithIds.put(R.id.device_details_message, 8);
        sViewsWithIds.put(R.id.delivery_details_more, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DeviceDetailsAdapterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DeviceDetailsAdapterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, while slots follow the table.
        // deliveryDetailsCostcenter comes first but reads bindings[7], and imageviewIconDrawable
        // comes last and reads bindings[1]. Moving a parameter without moving its slot index would
        // put the wrong view in a field, or throw ClassCastException for the ImageView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The mapping tag is cleared, and setRootTag keeps this binding on root for
        // DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because there is nothing to rebind selectively.
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled, not run inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, a new binding reports true until the scheduled executeBindings sets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; every id is answered with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flags is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
