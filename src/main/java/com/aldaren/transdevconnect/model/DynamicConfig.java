/*
 * Lazily created singleton holding two URL strings and a test-mode flag as public mutable fields,
 * so a change made through getInstance is seen by every caller.
 */
package com.aldaren.transdevconnect.model;

public class DynamicConfig {

    private static DynamicConfig instance = null;
    public String SERVER_URL = "\"x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu\"";
    public String VISION_URL = "\"x1MbIUOc26C8jZnBEs5lqDCSlRvBLsTF/geV6TTz7Mjc0f/mfH06LPbERkXrCWsd\"";

    public boolean isSwitchedToTest;
    private DynamicConfig() {
    }

    public static DynamicConfig getInstance() {
        if(instance == null) {
            instance = new DynamicConfig();
        }
        return instance;
    }
}
