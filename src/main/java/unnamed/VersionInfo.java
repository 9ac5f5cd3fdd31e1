package unnamed;

import java.io.Serializable;

/**
 * A released version of the app and what it brings.
 */
public class VersionInfo implements Serializable {
    private String version, description;

    public VersionInfo(String version, String description) {
        this.version = version;
        this.description = description;
    }

    public String getVersion() { return version; }
    public String getDescription() { return description; }
}
