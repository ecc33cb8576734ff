/*
 * Supplies NewsVM instances to ViewModelProvider, passing each one the Context given to the
 * constructor.
 */
package com.aldaren.transdevconnect.VMFactory;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.aldaren.transdevconnect.viewModel.fragmentViewModel.NewsVM;

public class MyNewsVMFactory implements ViewModelProvider.Factory{

    Context context;

    public MyNewsVMFactory(Context context) {
        this.context = context;
    }

    /**
     * Every call builds a new NewsVM and casts it unchecked to T.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new NewsVM(context);
    }
}
