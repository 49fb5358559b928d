/*
 * Has no fields of its own and serves only as a container for SubKeShi, an id and name pair.
 */
package com.sytevan.doctor.model;

/** 科室 */
public class KeShiInfo {

	public static class SubKeShi {
		private String id;
		private String name;
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}
}
