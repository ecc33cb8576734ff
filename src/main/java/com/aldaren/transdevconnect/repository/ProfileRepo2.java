/*
 * Keeps the profile data of the running app in one shared instance. RegisterViewModel writes the
 * registration and reset form values, and ProfileVM stores the profile it last loaded. Every field
 * stays null until some caller sets it, and nothing survives a restart of the process.
 */
package com.aldaren.transdevconnect.repository;

import com.aldaren.transdevconnect.model.ServerResponse.GetProfileResponse;

/**
 * In-memory profile data: the registration / reset form values sent by RegisterViewModel, and the
 * profile that ProfileVM last loaded.
 */
public class ProfileRepo2 {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ProfileRepo2 profileRepo2;

    private String employeeId;
    private String lname;
    private String dateOfBirth;
    private String zipCode;
    private String password;
    /**
     * Null until ProfileVM stores a loaded profile, so readers must handle null.
     */
    private GetProfileResponse.ProfileDataResponseBean profileData;

    public static ProfileRepo2 getInstance() {
        if (profileRepo2 == null)
            profileRepo2 = new ProfileRepo2();
        return profileRepo2;
    }

    private ProfileRepo2() {
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public GetProfileResponse.ProfileDataResponseBean getProfileData() {
        return profileData;
    }

    /**
     * Replaces the previous profile outright; no fields are merged.
     */
    public void setProfileData(GetProfileResponse.ProfileDataResponseBean profileData) {
        this.profileData = profileData;
    }
}
