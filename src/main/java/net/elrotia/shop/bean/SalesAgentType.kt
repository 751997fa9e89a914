/*
 * Holds the result of a sales agent lookup: an optional nested SalesAgent record plus identity and
 * profile strings. Every field is mutable with a null or zero default, so an instance can be
 * created empty and then filled one field at a time.
 */
package net.elrotia.shop.bean

import java.io.Serializable

class SalesAgentType : Serializable {
    var salesAgent: SalesAgent? = null
    var identity: String? = null //PROFILE_CREATED：首次创建档案；LIMIT_AGENT：被限制销售代理；STATUS_ILLEGAL：被封禁；  账户①未封禁且②档案绑定销售代理，正常使用；否则提示档案有异常，请联系 support
    var profile: String? = null

    /**
     * The nested record implements Serializable itself because serializing the outer object also
     * writes this referenced object, and that would fail if it were not serializable.
     */
    class SalesAgent : Serializable {
        var id: Int = 0//id
        var kcUserId: String? = null
        var accountId: Long = 0L
        var status: Int = 0//0：未开通；1：待审核；2：审核通过；3：审核失败；4：限制中；5：已封禁
        var operatorId: Long = 0L
        var operatorType: Int = 0//0：系统操作；1：人工操作
        var superiorUserId: String? = null
        var regionCode: String? = null
        var level: Int = 0//1：大区合伙人；2：区域经理；3：城市经理；4：招商经理；5：销售经理；6：行销大使；7：行销员；
        var createdTime: String? = null
        var updatedTime: String? = null //取审核上级代理的时间
        var authorizedTime: String? = null
        var operatorReason: String? = null
        var settlementAccountType: Int = 0//提现账户类型：1、MPESA；2、银行卡（多国卡尾号-1,2,3,4）；
        var settlementAccountSn: String? = null
        var settlementAccountName: String? = null
        var settlementCurrency: String? = null
    }
}
