/*
 * Holds the MIPUSH_RECEIVE permission name as a string constant.
 */
package cn.sytevan.nydoctor;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.sytevan.doctor.permission.MIPUSH_RECEIVE";
  }
}
