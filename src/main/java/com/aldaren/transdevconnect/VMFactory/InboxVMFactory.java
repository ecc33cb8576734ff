/*
 * Adds nothing to NewInstanceFactory, which builds view models through their public no-argument
 * constructors.
 */
package com.aldaren.transdevconnect.VMFactory;

import androidx.lifecycle.ViewModelProvider;

public class InboxVMFactory extends ViewModelProvider.NewInstanceFactory {
}
