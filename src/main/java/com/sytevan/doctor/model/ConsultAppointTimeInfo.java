/*
 * Response of the appointment-time endpoint: a list of slots, each with a start time and a status
 * kept as strings. ConsultAppointTimeActivity labels status "0" as free and any other value as
 * booked.
 */
package com.sytevan.doctor.model;

import java.util.List;

/** 预约时间；status 0 为空闲，1 为已预约 */
public class ConsultAppointTimeInfo extends BaseInfo {
	private List<ConsultAppointTime> data;
	public List<ConsultAppointTime> getData() { return data; }
	public void setData(List<ConsultAppointTime> data) { this.data = data; }

	public static class ConsultAppointTime {
		private String start_time;
		private String status;
		public String getStart_time() { return start_time; }
		public void setStart_time(String start_time) { this.start_time = start_time; }
		public String getStatus() { return status; }
		public void setStatus(String status) { this.status = status; }
	}
}
