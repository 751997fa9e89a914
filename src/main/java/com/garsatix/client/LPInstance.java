/*
 * Holds one process-wide LPConfigs value in a static field, null until the setter is called.
 */
package com.garsatix.client;

import com.garsatix.client.configs.LPConfigs;

public class LPInstance {
    /**
     * 用户配置
     */
    private static LPConfigs lpConfigs;

    public static LPConfigs getLpConfigs() {
        return lpConfigs;
    }

    public static void setLpConfigs(LPConfigs lpConfigs) {
        LPInstance.lpConfigs = lpConfigs;
    }
}
