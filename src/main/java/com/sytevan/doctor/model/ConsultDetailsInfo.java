/*
 * Response of the consult-details endpoint, with one consult object under data. All fields,
 * including dates and status, are strings exactly as parsed. ConsultAnswerActivity also parses the
 * answer-submission reply with this class, but it reads only code and msg.
 */
package com.sytevan.doctor.model;

/** 咨询详情，含患者的提问与医生的解答 */
public class ConsultDetailsInfo extends BaseInfo {
	private ConsultDetails data;
	public ConsultDetails getData() { return data; }
	public void setData(ConsultDetails data) { this.data = data; }

	/**
	 * Nested payload type. fastjson fills it through its public setters, so a field without a
	 * setter would stay null.
	 */
	public static class ConsultDetails {
		private String name;
		private String sex;
		private String birthday;
		private String logoImgPath;
		private String pMemberId;
		private String person_id;
		private String status;
		private String startTime;
		private String content;
		private String reply;
		private String replyDate;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getSex() { return sex; }
		public void setSex(String sex) { this.sex = sex; }
		public String getBirthday() { return birthday; }
		public void setBirthday(String birthday) { this.birthday = birthday; }
		public String getLogoImgPath() { return logoImgPath; }
		public void setLogoImgPath(String logoImgPath) { this.logoImgPath = logoImgPath; }
		/**
		 * The lowercase p after get and set keeps the bean property name as pMemberId, matching
		 * the field.
		 */
		public String getpMemberId() { return pMemberId; }
		public void setpMemberId(String pMemberId) { this.pMemberId = pMemberId; }
		public String getPerson_id() { return person_id; }
		public void setPerson_id(String person_id) { this.person_id = person_id; }
		public String getStatus() { return status; }
		public void setStatus(String status) { this.status = status; }
		public String getStartTime() { return startTime; }
		public void setStartTime(String startTime) { this.startTime = startTime; }
		public String getContent() { return content; }
		public void setContent(String content) { this.content = content; }
		public String getReply() { return reply; }
		public void setReply(String reply) { this.reply = reply; }
		public String getReplyDate() { return replyDate; }
		public void setReplyDate(String replyDate) { this.replyDate = replyDate; }
	}
}
