/*
 * Holds one passenger and the baggage chosen for each leg, all as text. Name, gender and birthday
 * can be replaced after construction; the passenger type cannot. Each leg keeps weight, code and
 * price in three fields with separate setters. A caller changing baggage has to set all three to
 * keep them matching.
 */
package unnamed;

import java.io.Serializable;

/**
 * One passenger of the booking: name, gender ("0" Mr), birthday (dd/MM/yyyy), type ("0" adult,
 * "1" child, "2" infant) and the baggage bought for each leg (weight in kg, code, price).
 */
public class PassengerInfo implements Serializable {
    private String name, gender, birthday, passengerType, departBaggage, departBaggageCode, departBaggagePrice,
            returnBaggage, returnBaggageCode, returnBaggagePrice;

    /**
     * Arguments are stored unchanged; depart baggage comes before return baggage, each as weight,
     * code, price.
     */
    public PassengerInfo(String name, String gender, String birthday, String passengerType, String departBaggage,
                         String departBaggageCode, String departBaggagePrice, String returnBaggage,
                         String returnBaggageCode, String returnBaggagePrice) {
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.passengerType = passengerType;
        this.departBaggage = departBaggage;
        this.departBaggageCode = departBaggageCode;
        this.departBaggagePrice = departBaggagePrice;
        this.returnBaggage = returnBaggage;
        this.returnBaggageCode = returnBaggageCode;
        this.returnBaggagePrice = returnBaggagePrice;
    }

    public String getName() { return name; }
    public void setFullName(String name) { this.name = name; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getPassengerType() { return passengerType; }
    public String getDepartBaggage() { return departBaggage; }
    public void setDepartBaggageValue(String weight) { this.departBaggage = weight; }
    /**
     * Returns the depart baggage code, the value setDepartBaggageCode writes.
     */
    public String getObBuyAmt() { return departBaggageCode; }
    public void setDepartBaggageCode(String code) { this.departBaggageCode = code; }
    /**
     * Returns the depart baggage price; the return price is read through getBaggageReturnPrice.
     */
    public String getBaggagePrice() { return departBaggagePrice; }
    public void setDepartBaggagePrice(String price) { this.departBaggagePrice = price; }
    public String getReturnBaggage() { return returnBaggage; }
    public void setReturnBaggageValue(String weight) { this.returnBaggage = weight; }
    /**
     * Returns the return baggage code, the value setReturnBaggageCode writes.
     */
    public String getIbBuyAmt() { return returnBaggageCode; }
    public void setReturnBaggageCode(String code) { this.returnBaggageCode = code; }
    public String getBaggageReturnPrice() { return returnBaggagePrice; }
    public void setReturnBaggagePrice(String price) { this.returnBaggagePrice = price; }
}
