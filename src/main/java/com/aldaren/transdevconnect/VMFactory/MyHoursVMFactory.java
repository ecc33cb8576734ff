/*
 * Supplies MyHoursVM instances to ViewModelProvider, passing each one the Context kept from
 * construction.
 */
package com.aldaren.transdevconnect.VMFactory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldaren.transdevconnect.viewModel.MyHoursVM;

public class MyHoursVMFactory implements ViewModelProvider.Factory {

    Context context;

    public MyHoursVMFactory(Context context) {
        this.context = context;
    }

    /**
     * Creates a fresh MyHoursVM on every call, cast unchecked to the requested type.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new MyHoursVM(context);
    }
}
