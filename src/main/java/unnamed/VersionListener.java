package unnamed;

import java.util.ArrayList;

/**
 * What UpdateRequest reports, on the main thread: onStart, then one of onVersionLoaded (newest
 * version first), onFailure (no answer or an unusable one) or onError (an HTTP error status), then
 * onFinish.
 */
public interface VersionListener {
    void onStart();

    void onVersionLoaded(ArrayList<VersionInfo> versions);

    void onFailure(String error);

    void onError(int errorCode, String error);

    void onFinish();
}
