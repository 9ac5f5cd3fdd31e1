package unnamed;

import java.io.Serializable;

/**
 * The price summary of a booking: delivery fee, per-person fares, tax and total as priced, then
 * what the passenger screen and the promotion add (flight codes and prices, baggage sum, promo code
 * and discount, subtotal and final amount). Amounts are integer text.
 */
public class BookingSummary implements Serializable {
    private String deliveryPrice = "", adultPrice = "", childPrice = "", infantPrice = "", taxFee = "",
            totalPrice = "", discountCode = "", promoPrice = "0", obAircode = "", obBasePrice = "", ibAircode = "",
            ibBasePrice = "", baggagePrice = "", subtotal = "", totalAmount = "", departBaggage = "",
            returnBaggage = "", deliveryFee = "";

    public BookingSummary() {
    }

    /** The values after the first six are not used. */
    public BookingSummary(String deliveryPrice, String adultPrice, String childPrice, String infantPrice,
                          String taxFee, String totalPrice, String... unused) {
        this.deliveryPrice = deliveryPrice;
        this.adultPrice = adultPrice;
        this.childPrice = childPrice;
        this.infantPrice = infantPrice;
        this.taxFee = taxFee;
        this.totalPrice = totalPrice;
    }

    public String getDeliveryPrice() { return deliveryPrice; }
    /** The fee the chosen payment method adds (deliveryPrice for home delivery, else 0), sent with the booking. */
    public String getDeliveryFee() { return deliveryFee; }
    public void setDeliveryFee(String deliveryFee) { this.deliveryFee = deliveryFee; }
    public String getAdultPrice() { return adultPrice; }
    public String getChildPrice() { return childPrice; }
    public String getInfantPrice() { return infantPrice; }
    public String getTaxFee() { return taxFee; }
    public String getTotalPrice() { return totalPrice; }
    public String getDiscountCode() { return discountCode; }
    public void setPromoCode(String promoCode) { this.discountCode = promoCode; }
    public String getPromoPrice() { return promoPrice; }
    public void setDiscount(String discount) { this.promoPrice = discount; }
    public String getObAircode() { return obAircode; }
    public void setDepartFlightCode(String code) { this.obAircode = code; }
    public String getObBasePrice() { return obBasePrice; }
    public void setDepartFlightPrice(String price) { this.obBasePrice = price; }
    public String getIbAircode() { return ibAircode; }
    public void setReturnFlightCode(String code) { this.ibAircode = code; }
    public String getIbBasePrice() { return ibBasePrice; }
    public void setReturnFlightPrice(String price) { this.ibBasePrice = price; }
    public String getBaggagePrice() { return baggagePrice; }
    public void setSumPrice(String sumPrice) { this.baggagePrice = sumPrice; }
    public String getSubtotal() { return subtotal; }
    public void setSubtotal(String subtotal) { this.subtotal = subtotal; }
    public String getTotalAmount() { return totalAmount; }
    public void setFinalAmount(String finalAmount) { this.totalAmount = finalAmount; }
    public void setDepartBaggage(String departBaggage) { this.departBaggage = departBaggage; }
    public void setReturnBaggage(String returnBaggage) { this.returnBaggage = returnBaggage; }
}
