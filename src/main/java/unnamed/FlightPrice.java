package unnamed;

import java.io.Serializable;

/**
 * The lowest fare of one day cell ("1".."42") of the cheap-fare month grid.
 */
public class FlightPrice implements Serializable {
    private String date, price;

    public FlightPrice(String date, String price, int type) {
        this.date = date;
        this.price = price;
    }

    public String getDate() { return date; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
