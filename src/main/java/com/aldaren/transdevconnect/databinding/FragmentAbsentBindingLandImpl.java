/*
 * Concrete binding for the Land variant of the fragment_absent layout, filling the same thirty
 * fields of the shared abstract type as the default variant does. Its id-to-slot table gives the
 * same ids different slot numbers, so the private constructor reads different array slots for the
 * same fields; for example absencesRecyclerview comes from bindings[17] here. The public
 * constructor maps the tree into 31 slots and hands them on. As no variables or observed fields
 * exist, the binding cycle only toggles a dirty flag and never touches a view.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

public class FragmentAbsentBindingLandImpl extends FragmentAbsentBinding {

    /**
     * Null since the layout declares no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 through 30 and slot 0 holds the root; these numbers only have to agree with
     * the casts in the private constructor below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_record_found_layout, 1);
        sViewsWithIds.put(R.id.no_record_found, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.calendarContainer, 4);
        sViewsWithIds.put(R.id.no_schedule_layout, 5);
        // Here scrollView takes slot 6, where the default variant uses slot 4, which is why the
        // two constructors read different indexes for one field.
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.balance_btn, 7);
        sViewsWithIds.put(R.id.balance_txt, 8);
        sViewsWithIds.put(R.id.balance_underline, 9);
        sViewsWithIds.put(R.id.worked_btn, 10);
        sViewsWithIds.put(R.id.worked_txt, 11);
        sViewsWithIds.put(R.id.woked_underline, 12);
        sViewsWithIds.put(R.id.balance_layout, 13);
        sViewsWithIds.put(R.id.balanceTextView, 14);
        sViewsWithIds.put(R.id.pendingTextView, 15);
        sViewsWithIds.put(R.id.approvedTextView, 16);
        sViewsWithIds.put(R.id.absences_recyclerview, 17);
        sViewsWithIds.put(R.id.balances_as_of_today, 18);
        sViewsWithIds.put(R.id.balance_divider, 19);
        sViewsWithIds.put(R.id.new_request_btn, 20);
        sViewsWithIds.put(R.id.start_date_lable_txt, 21);
        sViewsWithIds.put(R.id.new_requested_btn_layout, 22);
        sViewsWithIds.put(R.id.type_spinner, 23);
        sViewsWithIds.put(R.id.errorText, 24);
        sViewsWithIds.put(R.id.next_btn, 25);
        sViewsWithIds.put(R.id.back_btn, 26);
        sViewsWithIds.put(R.id.work_code_layout, 27);
        sViewsWithIds.put(R.id.bottom_color_recyclerview, 28);
        sViewsWithIds.put(R.id.no_work_code_layout, 29);
        sViewsWithIds.put(R.id.loadScreen, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentAbsentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the thirty ids plus the root at slot 0, so the table and this size must grow
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentAbsentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments keep the parent constructor's order but read this table's slots; backBtn, for
        // instance, comes from bindings[26] because back_btn was put in slot 26.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Spinner) bindings[23]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // The root at slot 0 must be a FrameLayout or this cast throws ClassCastException.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so bind or getBinding on that view returns this same
        // object.
        setRootTag(root);
        // Flags the binding dirty and requests one pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag bit is all this binding uses; the field's initial all-ones value likewise
            // reads as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, every id is accepted without storing the value, and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate; clearing the flags under the shared lock is the whole
     * pass.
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
