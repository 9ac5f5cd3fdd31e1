package unnamed;

import java.io.Serializable;

/**
 * The signed-in user as the server and the profile screens give it: id, login source, full name,
 * email, mobile, address and avatar URL.
 */
public class UserAccount implements Serializable {
    private String id, username, fullName, email, mobile, address, avatar;

    public UserAccount(String id, String username, String fullName, String email, String mobile, String address,
                       String avatar, boolean isNew) {
        this.id = id;
        this.username = username;
        this.fullName = fullName;
        this.email = email;
        this.mobile = mobile;
        this.address = address;
        this.avatar = avatar;
    }

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getFullName() { return fullName; }
    public String getFullname() { return fullName; }
    public String getEmail() { return email; }
    public String getMobile() { return mobile; }
    public String getAddress() { return address; }
    public String getAvatar() { return avatar; }
}
