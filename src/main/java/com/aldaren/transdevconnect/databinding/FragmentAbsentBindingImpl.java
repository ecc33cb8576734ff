/*
 * Concrete binding for the default fragment_absent layout. A static table gives each of the thirty
 * view ids its own slot number, the public constructor has mapBindings walk the inflated tree into
 * a 31-slot array, and the private constructor casts each slot into the parent's view fields. The
 * layout has no variables or observed fields, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears one bit and never writes to a view.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

public class FragmentAbsentBindingImpl extends FragmentAbsentBinding {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; slot 0 is left for the root view, so the ids take slots 1
     * through 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example R.id.scrollView is put in slot 4, so the NestedScrollView lands in
        // bindings[4] and the constructor below passes it as the scrollView argument.
        sViewsWithIds.put(R.id.no_record_found_layout, 1);
        sViewsWithIds.put(R.id.no_record_found, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.calendarContainer, 5);
        sViewsWithIds.put(R.id.no_schedule_layout, 6);
        sViewsWithIds.put(R.id.balance_divider, 7);
        sViewsWithIds.put(R.id.new_request_btn, 8);
        sViewsWithIds.put(R.id.start_date_lable_txt, 9);
        sViewsWithIds.put(R.id.new_requested_btn_layout, 10);
        sViewsWithIds.put(R.id.type_spinner, 11);
        sViewsWithIds.put(R.id.errorText, 12);
        sViewsWithIds.put(R.id.next_btn, 13);
        sViewsWithIds.put(R.id.back_btn, 14);
        sViewsWithIds.put(R.id.balance_btn, 15);
        sViewsWithIds.put(R.id.balance_txt, 16);
        sViewsWithIds.put(R.id.balance_underline, 17);
        sViewsWithIds.put(R.id.worked_btn, 18);
        sViewsWithIds.put(R.id.worked_txt, 19);
        sViewsWithIds.put(R.id.woked_underline, 20);
        sViewsWithIds.put(R.id.balance_layout, 21);
        sViewsWithIds.put(R.id.balanceTextView, 22);
        sViewsWithIds.put(R.id.pendingTextView, 23);
        sViewsWithIds.put(R.id.approvedTextView, 24);
        sViewsWithIds.put(R.id.absences_recyclerview, 25);
        sViewsWithIds.put(R.id.balances_as_of_today, 26);
        sViewsWithIds.put(R.id.work_code_layout, 27);
        sViewsWithIds.put(R.id.bottom_color_recyclerview, 28);
        sViewsWithIds.put(R.id.no_work_code_layout, 29);
        sViewsWithIds.put(R.id.loadScreen, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentAbsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the thirty mapped ids plus the root slot; adding an id to the table without
        // raising this size would leave no room for its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentAbsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which never reports a change; the casts
        // follow the parent constructor's parameter order, each reading the slot the table gave
        // that id.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Spinner) bindings[11]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the layout's root, a FrameLayout here; the cast throws ClassCastException if
        // that root is another type.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later bind or getBinding call on the same
        // view returns this object rather than building another.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single flag bit, the only one this binding uses; the field starts with every
            // bit set, so pending bindings are reported from construction until the first
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from any invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so any id is accepted, nothing is stored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed fields are registered, so no change ever needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No binding expressions run; the pass only clears the flags, under the same lock that
     * invalidateAll and hasPendingBindings use, so their reads and writes never interleave.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
