/*
 * Declares two no-argument operations, lockDrawer and unlockDrawer, for implementers to supply.
 */
package com.aldaren.transdevconnect.DrawerLock;

public interface ImplementsDrawerLockInterface {

void lockDrawer();
void unlockDrawer();
}
