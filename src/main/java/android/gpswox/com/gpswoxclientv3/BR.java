/*
 * Holds the integer ids that name data-binding variables, such as the viewModel slot.
 */
package android.gpswox.com.gpswoxclientv3;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 2;
}
