package unnamed;

import java.io.Serializable;

/**
 * A provider search: the settings key of its URL and the provider code sent with it.
 */
public class ProviderSearch implements Serializable {
    private String urlKey, providerCode;

    public ProviderSearch(String urlKey, String providerCode) {
        this.urlKey = urlKey;
        this.providerCode = providerCode;
    }

    public String getUrlKey() { return urlKey; }
    public String getProviderCode() { return providerCode; }
}
