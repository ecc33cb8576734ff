/*
 * Binds the landscape fragment_volunteer layout. It walks the inflated tree once, casts the
 * fourteen views it finds, and hands them to the shared base class. With no variables or observed
 * fields, its rebind cycle only sets and clears a dirty flag.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout-land variant of fragment_volunteer, with a FrameLayout at its root.
 */
public class FragmentVolunteerBindingLandImpl extends FragmentVolunteerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are identical to the other fragment_volunteer variant, so both
        // subclasses give the base class the same view for each field; slot 0 stays the root.
        sViewsWithIds.put(R.id.no_record_found_layout, 1);
        sViewsWithIds.put(R.id.main_container, 2);
        sViewsWithIds.put(R.id.calendarContainer, 3);
        sViewsWithIds.put(R.id.no_schedule_layout, 4);
        sViewsWithIds.put(R.id.balance_divider, 5);
        sViewsWithIds.put(R.id.start_date_lable_txt, 6);
        sViewsWithIds.put(R.id.new_requested_btn_layout, 7);
        sViewsWithIds.put(R.id.back_btn, 8);
        sViewsWithIds.put(R.id.next_btn, 9);
        sViewsWithIds.put(R.id.v_ledgent, 10);
        sViewsWithIds.put(R.id.balances_as_of_today, 11);
        sViewsWithIds.put(R.id.bottom_color_recyclerview, 12);
        sViewsWithIds.put(R.id.no_work_code_layout, 13);
        sViewsWithIds.put(R.id.loadScreen, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentVolunteerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root plus the fourteen ids above; mapBindings fills them in one
        // pass over root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentVolunteerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first argument, backBtn, comes from slot 8, and calendarContainer comes from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            );
        // The FrameLayout root sits in slot 0. Its tag is cleared, and setRootTag links this
        // binding to root for later lookup from the view.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers already ran after super, so this lowers the flag from all ones to 0x1
        // and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag stays nonzero until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized with the writers of mDirtyFlags; the result is true while a rebind is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and the result is true
        // for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the count passed to super is 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to apply, so it only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
