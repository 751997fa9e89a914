/*
 * Response holder for an airtime balance and invitation counts, with private fields marked for
 * fastjson and reached only through getter and setter pairs.
 */
package net.elrotia.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AirtimeBalanceResBean {
	/**
	 * Amounts such as balance and mobile_fee_top_up_min are Strings, so parse them before
	 * comparing or adding.
	 */
	@JSONField
	private String balance;
	@JSONField
	private String mobile_fee_top_up_min;
	@JSONField
	private String toped_balance;//已领取的话费
	/**
	 * The count fields are int, so any of them that is never set reads as 0.
	 */
	@JSONField
	private int top_up_people;//领取话费的个数
	@JSONField
	private int inviting_count;
	@JSONField
	private int success_invite_count;
	@JSONField
	private int invite_get;
	@JSONField
	private int friend_get;//被邀人成+<friend_get>
	
	public String getBalance() {
		return balance;
	}
	
	
	public void setBalance(String balance) {
		this.balance = balance;
	}
	
	public String getMobile_fee_top_up_min() {
		return mobile_fee_top_up_min;
	}
	
	
	public void setMobile_fee_top_up_min(String mobile_fee_top_up_min) {
		this.mobile_fee_top_up_min = mobile_fee_top_up_min;
	}
	
	/**
	 * From here on the accessors use camelCase names that differ from their snake_case fields, so
	 * renaming a field means updating its getter and setter by hand.
	 */
	public String getTopedBalance() {
		return toped_balance;
	}
	
	public void setTopedBalance(String topedBalance) {
		this.toped_balance = topedBalance;
	}
	
	public int getTopupPeople() {
		return top_up_people;
	}
	
	public void setTopupPeople(int topupPeople) {
		this.top_up_people = topupPeople;
	}
	
	public int getInvitingCount() {
		return inviting_count;
	}
	
	public void setInvitingCount(int invitingCount) {
		this.inviting_count = invitingCount;
	}
	
	public int getSuccessInviteCount() {
		return success_invite_count;
	}
	
	public void setSuccessInviteCount(int successInviteCount) {
		this.success_invite_count = successInviteCount;
	}
	
	public int getInviteGet() {
		return invite_get;
	}
	
	public void setInviteGet(int inviteGet) {
		this.invite_get = inviteGet;
	}
	
	public int getFriendGet() {
		return friend_get;
	}
	
	public void setFriendGet(int friendGet) {
		this.friend_get = friendGet;
	}
}
