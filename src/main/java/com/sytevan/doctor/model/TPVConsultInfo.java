/*
 * Response of the list endpoint that ConfigHttpUrl.getServiceListUrl filters by service type and
 * doctor id. Each entry is one consult with the patient's name and avatar, a creation date,
 * content, service type and status, all as strings.
 */
package com.sytevan.doctor.model;

import java.util.List;

/** 图文、电话、视频咨询列表 */
public class TPVConsultInfo extends BaseInfo {
	private List<TPVConsult> data;
	public List<TPVConsult> getData() { return data; }
	public void setData(List<TPVConsult> data) { this.data = data; }

	public static class TPVConsult {
		/**
		 * This is the value getConsultDetailsUrl takes. ChatActivity forwards its own "DT_RowId"
		 * extra to ConsultChattingFragment under the same key.
		 */
		private String DT_RowId;
		private String name;
		private String logoImgPath;
		private String createDate;
		private String content;
		private String serviceType;
		private String status;
		public String getDT_RowId() { return DT_RowId; }
		public void setDT_RowId(String DT_RowId) { this.DT_RowId = DT_RowId; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getLogoImgPath() { return logoImgPath; }
		public void setLogoImgPath(String logoImgPath) { this.logoImgPath = logoImgPath; }
		public String getCreateDate() { return createDate; }
		public void setCreateDate(String createDate) { this.createDate = createDate; }
		public String getContent() { return content; }
		public void setContent(String content) { this.content = content; }
		public String getServiceType() { return serviceType; }
		public void setServiceType(String serviceType) { this.serviceType = serviceType; }
		public String getStatus() { return status; }
		public void setStatus(String status) { this.status = status; }
	}
}
