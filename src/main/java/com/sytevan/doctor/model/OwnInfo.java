/*
 * Response of the endpoint built by ConfigHttpUrl.getPatientBaseUrl, with one record under data.
 * Every field is a string exactly as fastjson parsed it, so numbers, dates and yes/no values are
 * neither converted nor checked here. Any key the server leaves out stays null, and readers must
 * handle that.
 */
package com.sytevan.doctor.model;

/** 患者档案 */
public class OwnInfo extends BaseInfo {
	private Own data;
	public Own getData() { return data; }
	public void setData(Own data) { this.data = data; }

	/**
	 * The fields run in this order: avatar path and contact details, then diagnosis fields, then
	 * height, weight and BMI, then exercise and habit fields, and finally the is_* and history
	 * flags.
	 */
	public static class Own {
		private String logo_img_path;
		private String name;
		private String sex;
		private String birthday;
		private String phone;
		private String person_type;
		private String diagnosis_date;
		private String pathological_type;
		private String height;
		private String weight;
		/**
		 * BMI is stored as received next to height and weight, not computed from them, so the
		 * three are only as consistent as the server makes them.
		 */
		private String BMI;
		/**
		 * The is_ prefix is part of the field name, so its accessors are getIs_... and return a
		 * String, not a boolean isX getter.
		 */
		private String is_hypertension;
		private String heart_disease;
		private String motion_frequency;
		private String exercise_duration;
		private String is_wine;
		private String is_smoking;
		private String diabetic_family;
		private String is_diabetics;
		private String is_hyperlipidemia_patients;
		private String is_heart;
		private String is_apoplexy;
		public String getLogo_img_path() { return logo_img_path; }
		public void setLogo_img_path(String logo_img_path) { this.logo_img_path = logo_img_path; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getSex() { return sex; }
		public void setSex(String sex) { this.sex = sex; }
		public String getBirthday() { return birthday; }
		public void setBirthday(String birthday) { this.birthday = birthday; }
		public String getPhone() { return phone; }
		public void setPhone(String phone) { this.phone = phone; }
		public String getPerson_type() { return person_type; }
		public void setPerson_type(String person_type) { this.person_type = person_type; }
		public String getDiagnosis_date() { return diagnosis_date; }
		public void setDiagnosis_date(String diagnosis_date) { this.diagnosis_date = diagnosis_date; }
		public String getPathological_type() { return pathological_type; }
		public void setPathological_type(String pathological_type) { this.pathological_type = pathological_type; }
		public String getHeight() { return height; }
		public void setHeight(String height) { this.height = height; }
		public String getWeight() { return weight; }
		public void setWeight(String weight) { this.weight = weight; }
		public String getBMI() { return BMI; }
		public void setBMI(String BMI) { this.BMI = BMI; }
		public String getIs_hypertension() { return is_hypertension; }
		public void setIs_hypertension(String is_hypertension) { this.is_hypertension = is_hypertension; }
		public String getHeart_disease() { return heart_disease; }
		public void setHeart_disease(String heart_disease) { this.heart_disease = heart_disease; }
		public String getMotion_frequency() { return motion_frequency; }
		public void setMotion_frequency(String motion_frequency) { this.motion_frequency = motion_frequency; }
		public String getExercise_duration() { return exercise_duration; }
		public void setExercise_duration(String exercise_duration) { this.exercise_duration = exercise_duration; }
		public String getIs_wine() { return is_wine; }
		public void setIs_wine(String is_wine) { this.is_wine = is_wine; }
		public String getIs_smoking() { return is_smoking; }
		public void setIs_smoking(String is_smoking) { this.is_smoking = is_smoking; }
		public String getDiabetic_family() { return diabetic_family; }
		public void setDiabetic_family(String diabetic_family) { this.diabetic_family = diabetic_family; }
		public String getIs_diabetics() { return is_diabetics; }
		public void setIs_diabetics(String is_diabetics) { this.is_diabetics = is_diabetics; }
		public String getIs_hyperlipidemia_patients() { return is_hyperlipidemia_patients; }
		public void setIs_hyperlipidemia_patients(String is_hyperlipidemia_patients) { this.is_hyperlipidemia_patients = is_hyperlipidemia_patients; }
		public String getIs_heart() { return is_heart; }
		public void setIs_heart(String is_heart) { this.is_heart = is_heart; }
		public String getIs_apoplexy() { return is_apoplexy; }
		public void setIs_apoplexy(String is_apoplexy) { this.is_apoplexy = is_apoplexy; }
	}
}
