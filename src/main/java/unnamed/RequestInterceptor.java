package unnamed;

import javax.annotation.Nullable;

/**
 * Implementations may build a follow-up request from the previous response and chain, or decline
 * by returning null.
 */
public interface
RequestInterceptor {
  /**
   * Default instance that always returns `null`.
   */
  RequestInterceptor NONE = new RequestInterceptor() {
    @Override public i30 intercept(m30 chain, k30 response) {
      return null;
    }
  };

  /**
   * Returns a request for the given response, or `null`.
   *
   * @param chain Route of the previous call
   * @param response The response of the previous call.
   * @return A new request or null.
   */
  @Nullable i30 intercept(m30 chain, k30 response);
}
