/*
 * Response listing withdrawal records under data, each with type, amount and flow_time kept as
 * strings. It matches IncomeDetailInfo field for field but has its own nested type, so the two
 * lists are not interchangeable.
 */
package com.sytevan.doctor.model;

import java.util.List;

/** 提现记录 */
public class WithdrawDetailInfo extends BaseInfo {
	private List<WithdrawDetail> data;
	public List<WithdrawDetail> getData() { return data; }
	public void setData(List<WithdrawDetail> data) { this.data = data; }

	public static class WithdrawDetail {
		private String type;
		private String amount;
		private String flow_time;
		public String getType() { return type; }
		public void setType(String type) { this.type = type; }
		public String getAmount() { return amount; }
		public void setAmount(String amount) { this.amount = amount; }
		public String getFlow_time() { return flow_time; }
		public void setFlow_time(String flow_time) { this.flow_time = flow_time; }
	}
}
