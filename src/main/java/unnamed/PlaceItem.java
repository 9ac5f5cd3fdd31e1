package unnamed;

import java.io.Serializable;

/**
 * A place of the pick list: display name and code ("-1" for a header row).
 */
public class PlaceItem implements Serializable {
    private String name, code;

    public PlaceItem() {
    }

    public PlaceItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
