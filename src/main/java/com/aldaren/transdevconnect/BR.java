/*
 * Defines one constant, _all, equal to zero, and no other members.
 */
package com.aldaren.transdevconnect;

public class BR {
    public static final int _all = 0;
}
