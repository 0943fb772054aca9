package aims7.ityadi.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "aims7.ityadi.com";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "1.2.7";
}
