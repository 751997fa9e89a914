/*
 * Process-wide holder for the payment config and a shared LPNetUtils. setConfigs and
 * setGlobalLPConfig write the same field; the second also accepts null, which makes
 * checkConfigExist return false again.
 */
package com.elrotia.pay

import com.elrotia.pay.beans.LPConfigBean
import com.elrotia.pay.logic.net.LPNetUtils

object LPInstance {

    private var config:LPConfigBean? = null

    private var netUtils: LPNetUtils? = null

    /**
     * 配置是否已设置
     */
    fun checkConfigExist():Boolean{
        return config != null
    }

    val configs: LPConfigBean?
        get() = config

    fun setConfigs(config: LPConfigBean) {
        this.config = config
    }

    /**
     * Created on first access and reused afterwards.
     */
    val lPNetUtils: LPNetUtils
        get() {
            if (netUtils == null) {
                netUtils = LPNetUtils()
            }
            return netUtils!!
        }

    fun setGlobalLPConfig(config: LPConfigBean?) {
        this.config = config
    }

    fun getGlobalLPConfig(): LPConfigBean? {
        return config
    }

}
