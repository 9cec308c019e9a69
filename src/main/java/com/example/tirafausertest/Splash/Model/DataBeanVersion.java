/*
 * Gson model for the version reply's data block: current and forced version names and codes, plus
 * the app download URL. @SerializedName maps the snake_case JSON keys to these fields. @Expose has
 * an effect only when Gson is built to exclude unannotated fields. Keys missing from the JSON
 * leave their fields null.
 */
package com.example.tirafausertest.Splash.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataBeanVersion {

        @SerializedName("version_name_now")
        @Expose
        private String versionNameNow;
        /**
         * Version codes are kept as strings, so the splash screen has to parse them with
         * Integer.parseInt before comparing.
         */
        @SerializedName("version_code_now")
        @Expose
        private String versionCodeNow;
        @SerializedName("version_name_force")
        @Expose
        private String versionNameForce;
        @SerializedName("version_code_force")
        @Expose
        private String versionCodeForce;
        @SerializedName("app_url")
        @Expose
        private String appUrl;

        public String getVersionNameNow() {
            return versionNameNow;
        }

        public void setVersionNameNow(String versionNameNow) {
            this.versionNameNow = versionNameNow;
        }

        public String getVersionCodeNow() {
            return versionCodeNow;
        }

        public void setVersionCodeNow(String versionCodeNow) {
            this.versionCodeNow = versionCodeNow;
        }

        public String getVersionNameForce() {
            return versionNameForce;
        }

        public void setVersionNameForce(String versionNameForce) {
            this.versionNameForce = versionNameForce;
        }

        public String getVersionCodeForce() {
            return versionCodeForce;
        }

        public void setVersionCodeForce(String versionCodeForce) {
            this.versionCodeForce = versionCodeForce;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

    }
