/*
 * Declares an empty public class with no fields or methods.
 */
package com.aldaren.transdevconnect;

public class DataBindingInfo {
}
