/*
 * ViewModel that just keeps the Context and AldarenLogin given to its constructor; no method here
 * reads them.
 */
package com.aldaren.transdevconnect.model;

import android.content.Context;

import androidx.lifecycle.ViewModel;

public class AldarenLoginModel extends ViewModel {

    Context context;
    AldarenLogin user;

    public AldarenLoginModel(Context context, AldarenLogin user) {
        this.context = context;
        this.user = user;
    }
}
