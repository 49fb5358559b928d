/*
 * Holds only the nested PhoneAnswer type. Unlike the response classes, it does not extend
 * BaseInfo, so it has no code or msg. Each PhoneAnswer pairs a reqId with a patient name and a
 * service time.
 */
package com.sytevan.doctor.model;

/** 电话咨询请求 */
public class PhoneAnswerInfo {

	public static class PhoneAnswer {
		private String reqId;
		private String patientName;
		private String serviceTime;
		public String getReqId() { return reqId; }
		public void setReqId(String reqId) { this.reqId = reqId; }
		public String getPatientName() { return patientName; }
		public void setPatientName(String patientName) { this.patientName = patientName; }
		public String getServiceTime() { return serviceTime; }
		public void setServiceTime(String serviceTime) { this.serviceTime = serviceTime; }
	}
}
