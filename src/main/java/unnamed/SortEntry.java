package unnamed;

import java.io.Serializable;

/**
 * A provider search: the settings key of its URL and the provider code sent with it.
 */
public class SortEntry implements Serializable {
    private String payload, providerCode;

    public SortEntry(String payload, String providerCode) {
        this.payload = payload;
        this.providerCode = providerCode;
    }

    public String getPayload() { return payload; }
    public String getProviderCode() { return providerCode; }
}
