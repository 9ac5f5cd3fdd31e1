package unnamed;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Implementations may build a follow-up request from the previous response and route, or decline
 * by returning null.
 */
public interface
RequestInterceptor extends Authenticator {
  /**
   * Default instance that always returns `null`.
   */
  RequestInterceptor NONE = new RequestInterceptor() {
    @Override public Request authenticate(Route route, Response response) {
      return null;
    }
  };

  /**
   * Returns a request for the given response, or `null`.
   *
   * @param route Route of the previous call
   * @param response The response of the previous call.
   * @return A new request or null.
   */
  @Override @Nullable Request authenticate(Route route, Response response) throws IOException;
}
