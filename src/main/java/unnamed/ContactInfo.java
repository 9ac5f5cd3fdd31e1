package unnamed;

import java.io.Serializable;

/**
 * The booking's contact: title (gender), name, mobile, email, address, note, payment type
 * ("1".."3") and the delivery fee it was made with (the booking sends the summary's fee).
 */
public class ContactInfo implements Serializable {
    private String gender = "0", name = "", mobile = "", email = "", address = "", note = "", paymentType = "3",
            deliveryFee = "";

    public ContactInfo() {
    }

    public ContactInfo(String gender, String name, String mobile, String email, String address, String note,
                       String paymentType, String deliveryFee) {
        this.gender = gender;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.address = address;
        this.note = note;
        this.paymentType = paymentType;
        this.deliveryFee = deliveryFee;
    }

    public String getGender() { return gender; }
    public String getName() { return name; }
    public String getMobile() { return mobile; }
    public String getPhone() { return mobile; }
    public String getEmail() { return email; }
    public String getAddress() { return address; }
    public String getNote() { return note; }
    public String getRemark() { return note; }
    public String getPaymentType() { return paymentType; }
    /** Activity_AddContact carries the last value over through this name when it rebuilds the contact. */
    public String getId() { return deliveryFee; }
}
