/*
 * Applies the same wiring to the second layout variant of fragment_my_schedules_week. mapBindings
 * returns a nine-slot array, slots 1 to 8 are given to FragmentMySchedulesWeekBinding in its
 * constructor's order, and slot 0 is kept as the LinearLayout root. mDirtyFlags starts with every
 * bit set, is set to 1 by invalidateAll and to 0 by executeBindings, and hasPendingBindings tests
 * it for non-zero.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout-land variant of fragment_my_schedules_week, with a LinearLayout at its root.
 */
public class FragmentMySchedulesWeekBindingLandImpl extends FragmentMySchedulesWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.title_txt, 2);
        sViewsWithIds.put(R.id.previous, 3);
        sViewsWithIds.put(R.id.weekRangeTV, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.weekly_schedule_recyclerview, 6);
        sViewsWithIds.put(R.id.recyclerContainer, 7);
        sViewsWithIds.put(R.id.total_hrs_txt, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentMySchedulesWeekBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 9: slot 0 for the root and one slot for each of the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMySchedulesWeekBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-argument order is 1, 5, 3, 7, 2, 8, 4, 6; total_hrs_txt, mapped to slot 8, is
        // passed sixth as totalHrsTxt.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag records this binding on the root view
        // so it can be looked up from there.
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
        // Accepts any id and value without keeping them; executeBindings reads no variable.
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
