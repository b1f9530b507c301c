package ro.dorneza.nelucampean.spanzuratoarea.dex;

import java.util.Date;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ro.dorneza.nelucampean.spanzuratoarea.dex";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "2.2.2";
  // Fields from build type: release
  public static final java.util.Date buildTime = new java.util.Date(1754513332238L);
}
