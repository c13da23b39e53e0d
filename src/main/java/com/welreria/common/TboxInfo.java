/*
 * Mutable holder for four version strings that VersionInfo.getTboxInfo fills in; each field stays
 * null until its setter is called, and nothing here validates values.
 */
package com.welreria.common;

public class TboxInfo {

    private String mTotalVersion;
    private String mAppVersion;
    private String mMCUVersion;
    private String mBSPVersion;


    public String getTotalVersion() {
        return mTotalVersion;
    }

    public void setTotalVersion(String version) {
        mTotalVersion = version;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String version) {
        mAppVersion = version;
    }

    public String getMCUVersion() {
        return mMCUVersion;
    }

    public void setMCUVersion(String version) {
        mMCUVersion = version;
    }

    public String getBSPVersion() {
        return mBSPVersion;
    }

    public void setBSPVersion(String version) {
        mBSPVersion = version;
    }

}
