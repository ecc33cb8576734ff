package com.aldaren.transdevconnect.repository;

/**
 * Older profile store, kept as a field type by several view models; ProfileRepo2 holds the data.
 */
public class ProfileRepo {

    private static ProfileRepo profileRepo;

    public static ProfileRepo getInstance() {
        if (profileRepo == null)
            profileRepo = new ProfileRepo();
        return profileRepo;
    }

    private ProfileRepo() {
    }
}
