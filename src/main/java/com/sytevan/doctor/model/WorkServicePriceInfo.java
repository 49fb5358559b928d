/*
 * Response listing the doctor's prices, one entry per service type. ConsultSetVideoActivity scans
 * it for service_type "4" to prefill its price field. Type and price are strings, so the type must
 * equal "4" exactly.
 */
package com.sytevan.doctor.model;

import java.util.List;

/** 服务价格 */
public class WorkServicePriceInfo extends BaseInfo {
	private List<WorkServicePrice> data;
	public List<WorkServicePrice> getData() { return data; }
	public void setData(List<WorkServicePrice> data) { this.data = data; }

	public static class WorkServicePrice {
		private String service_type;
		private String service_price;
		public String getService_type() { return service_type; }
		public void setService_type(String service_type) { this.service_type = service_type; }
		public String getService_price() { return service_price; }
		public void setService_price(String service_price) { this.service_price = service_price; }
	}
}
