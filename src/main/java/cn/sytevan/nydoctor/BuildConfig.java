package cn.sytevan.nydoctor;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
