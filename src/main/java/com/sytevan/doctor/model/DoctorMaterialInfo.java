/*
 * Response carrying one doctor record. LoginActivity parses the login reply with it and reads
 * member_id, state and name. DoctorInfoActivity shows name, title and log_img_path from the copy
 * kept in ConfigConstant.doctorMaterial.
 */
package com.sytevan.doctor.model;

/** 医生资料；登录时也带回医生的id与认证状态 */
public class DoctorMaterialInfo extends BaseInfo {
	private DoctorMaterial data;
	public DoctorMaterial getData() { return data; }
	public void setData(DoctorMaterial data) { this.data = data; }

	public static class DoctorMaterial {
		private String member_id;
		/**
		 * Copied into ConfigConstant.DoctorState on a successful login.
		 */
		private String state;
		private String name;
		private String title;
		private String log_img_path;
		public String getMember_id() { return member_id; }
		public void setMember_id(String member_id) { this.member_id = member_id; }
		public String getState() { return state; }
		public void setState(String state) { this.state = state; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getLog_img_path() { return log_img_path; }
		public void setLog_img_path(String log_img_path) { this.log_img_path = log_img_path; }
	}
}
