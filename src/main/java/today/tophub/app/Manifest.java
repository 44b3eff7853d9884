/*
 * Exposes the app's push-receive permission name as a compile-time string constant.
 */
package today.tophub.app;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "today.tophub.app.permission.MIPUSH_RECEIVE";
  }
}
