/*
 * Holds compile-time string constants: a build-type name, an app code, a cost center and a region
 * id.
 */
package com.aldaren.transdevconnect.utils;

public class Constants {
    public static final String FORCE_TO_SWITCH_ON_BETA_RELEASE_IN_CASE_OF_BUILD_TYPE = "release";


    public static final String APP_CODE = "1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==";
    public static final String COSTCENTER = "MTM";


    public static final String REGION_ID = "1";
}
