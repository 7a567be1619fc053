/*
 * Stand-in for the base library's ProjectConfig: the app's flags and links, read from the app's
 * settings file through AppInfo, whether the ad SDK has reported back, and the live activities.
 */
package com.cssq.base.config;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public final class ProjectConfig {
    public static final Config config = new Config();
    public static final List<Activity> activityList = new ArrayList<>();

    public static final class Config {
        private volatile boolean initialized;

        public boolean isShowAdIcon() { return Boolean.parseBoolean(setting("show_ad_icon")); }

        public boolean isADFree() { return Boolean.parseBoolean(setting("ad_free")); }

        public String filingNumber() { return setting("filing_number"); }

        public String serviceLink() { return setting("service_link"); }

        public String privacyLink() { return setting("privacy_link"); }

        public String personalInfoLink() { return setting("personal_info_link"); }

        public String sdkLink() { return setting("sdk_link"); }

        public void setIsInitialized() { initialized = true; }

        public boolean isInitialized() { return initialized; }

        private static String setting(String key) { return AppInfo.INSTANCE.setting(key); }
    }
}
