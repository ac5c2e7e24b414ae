package android.gpswox.com.gpswoxclientv3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gpswox.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publishedDemo";
  public static final int VERSION_CODE = 1061;
  public static final String VERSION_NAME = "10.0.61";
  public static final String APP_FLAVOR = "publishedDemo";
}
