/*
 * Builds the binding for personal_information_layout, whose root is a ScrollView. mapBindings
 * fills an 18-slot array: slot 0 gets the root, and slots 1 to 17 get the views listed in
 * sViewsWithIds. The private constructor then reorders those slots into the parent's alphabetical
 * parameter list. Nothing is bound from variables, so invalidateAll sets the dirty flag and
 * executeBindings clears it, with no other effect.
 */
package com.aldaren.transdevconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldaren.transdevconnect.R;

/**
 * The layout variant of personal_information_layout, with a ScrollView at its root.
 */
public class PersonalInformationLayoutBindingImpl extends PersonalInformationLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the views' order in the layout. They are array indexes, so each must
        // be below the size 18 passed to mapBindings, and no two ids may share one.
        sViewsWithIds.put(R.id.personal_first_name, 1);
        sViewsWithIds.put(R.id.personal_last_name, 2);
        sViewsWithIds.put(R.id.personal_employee_id, 3);
        sViewsWithIds.put(R.id.personal_file_number, 4);
        sViewsWithIds.put(R.id.location_dept_description, 5);
        sViewsWithIds.put(R.id.personal_address1, 6);
        sViewsWithIds.put(R.id.personal_address2, 7);
        sViewsWithIds.put(R.id.personal_city, 8);
        sViewsWithIds.put(R.id.personal_state, 9);
        sViewsWithIds.put(R.id.personal_zip_code, 10);
        sViewsWithIds.put(R.id.personal_home_phone, 11);
        sViewsWithIds.put(R.id.personal_cell_phone, 12);
        sViewsWithIds.put(R.id.personal_hire_date, 13);
        sViewsWithIds.put(R.id.personal_rehire_date, 14);
        sViewsWithIds.put(R.id.personal_location, 15);
        sViewsWithIds.put(R.id.location_list, 16);
        sViewsWithIds.put(R.id.no_record_layout_personal_info, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;

    public PersonalInformationLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root's slot 0 plus one slot for each of the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PersonalInformationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, locationDeptDescription, is read from bindings[5] because the table
        // maps R.id.location_dept_description to 5. Each following argument is picked the same
        // way, which is why the indexes are out of order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so it can be retrieved from that view later, for
        // example through DataBindingUtil.getBinding.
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
