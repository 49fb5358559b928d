/*
 * Response listing income records under data. Each record holds type, amount and flow_time as
 * strings, so amounts are not turned into numbers here. It has the same shape as
 * WithdrawDetailInfo but is a separate class.
 */
package com.sytevan.doctor.model;

import java.util.List;

/** 收入记录 */
public class IncomeDetailInfo extends BaseInfo {
	private List<IncomeDetail> data;
	public List<IncomeDetail> getData() { return data; }
	public void setData(List<IncomeDetail> data) { this.data = data; }

	public static class IncomeDetail {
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
