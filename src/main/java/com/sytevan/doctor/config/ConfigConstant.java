/*
 * Holds process-wide static state and fixed key strings that other classes read and assign
 * directly; each mutable field keeps the initial value shown here until some caller overwrites it.
 */
package com.sytevan.doctor.config;

import android.os.Bundle;

import com.sytevan.doctor.model.DoctorMaterialInfo;

public class ConfigConstant {
	
	public static String DoctorState ="0";
	public static String ReasonState ="1";
	public static boolean TuwinStatus =false;
	public static boolean PhoneStatus =false;
	public static boolean VideoStatus =false;
	public static boolean FamilyStatus =false;
	public static boolean IsjpDebug =false;
	public static String SignState ="0";//0 起草
	/**
	 * Starts null, as does doctorMaterial, so readers must handle the unassigned case.
	 */
	public static Bundle infobundle ;
	 public static DoctorMaterialInfo.DoctorMaterial doctorMaterial;
	 // for receive notification
	   public static final String KEY_TITLE = "title";
	   public static final String KEY_MESSAGE = "message";
	   public static final String KEY_EXTRAS = "extras";
	   public static boolean isForeground = true;
	 
		/**
		 * The default of 1280 holds until overwritten; realheight stays 0 until assigned.
		 */
		public static int height = 1280;
		public static int realheight = 0;
		
		
		public static boolean isChatOnFront = false;
		// WeChat app id
		public static String WXappId = "YOUR_WX_APP_ID";
		
}
