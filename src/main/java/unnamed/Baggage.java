package unnamed;

import java.io.Serializable;

/**
 * A checked-baggage option of a flight: code, weight in kg, price and the carry-on allowance text.
 */
public class Baggage implements Serializable {
    private String code, weight, price, handBaggage;

    public Baggage(String code, String weight, String price, String handBaggage) {
        this.code = code;
        this.weight = weight;
        this.price = price;
        this.handBaggage = handBaggage;
    }

    public String getCode() { return code; }
    public String getWeight() { return weight; }
    public String getValue() { return weight; }
    public String getPrice() { return price; }
    public String getHandBaggage() { return handBaggage; }
}
