/*
 * Holds the release flag read by LPLogUtils and a fixed SDK version.
 */
package com.garsatix.client.configs;

public class LPConfigs {
    /**
     * The only constructor overwrites this default.
     */
    private boolean isRelease = true;

    public LPConfigs(boolean isRelease) {
        this.isRelease = isRelease;
    }

    public boolean isRelease() {
        return isRelease;
    }

    public void setRelease(boolean release) {
        isRelease = release;
    }

    public String getSdkVersion() {
        return "1.0";
    }
}
