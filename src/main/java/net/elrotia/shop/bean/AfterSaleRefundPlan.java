/*
 * Serializable refund plan with a service mode, a refund account, one nested holder per refund
 * route, and totals kept as Strings.
 */
package net.elrotia.shop.bean;

import java.io.Serializable;

public class AfterSaleRefundPlan implements Serializable {
	public String service_mode;
	public Bank refund_account_info;

	public ReturnOriginal accept_original; //退回原路
	public ReturnBank return_bank; //退回银行/M-Pesa
	public ReturnVoucherInfo accept_voucher; // 接收kuudu卡

	//退回原路
	public class ReturnOriginal implements Serializable {
		public String refund_amount;
		public String tips;
	}

	/**
	 * The three nested classes are non-static, so each needs an enclosing AfterSaleRefundPlan to
	 * exist, and serializing one also writes that plan.
	 */
	public class ReturnVoucherInfo implements Serializable {
		public String voucher;
		public String tips;//tip
	}

	public class ReturnBank implements Serializable {
		public String refund_amount;
		public String tips;
	}

	/** 退回的总共金额 */
	public String refund_amount;
	/** kuudu卡 */
	public String voucher;
	/** kuudu卡 金额 */
	public String cash_rewards;

}
