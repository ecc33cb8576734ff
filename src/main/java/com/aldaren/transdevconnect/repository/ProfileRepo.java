package com.aldaren.transdevconnect.repository;

/**
 * Older profile store, kept as a field type by several view models; ProfileRepo2 holds the data.
 */
public class ProfileRepo {

    private ProfileRepo() {
    }
}
