/*
 * Holds one bank account's details as text: bank name, bank code, account name, account number and
 * branch, in that constructor order. There are no setters, so the values cannot change after
 * construction.
 */
package unnamed;

import java.io.Serializable;

/**
 * A bank account the customer can pay into.
 */
public class BankAccount implements Serializable {
    private String bankName, bankCode, accountName, accountNumber, branch;

    /**
     * Arguments are stored as given, null or empty included; nothing is checked.
     */
    public BankAccount(String bankName, String bankCode, String accountName, String accountNumber, String branch) {
        this.bankName = bankName;
        this.bankCode = bankCode;
        this.accountName = accountName;
        this.accountNumber = accountNumber;
        this.branch = branch;
    }

    public String getBankName() { return bankName; }
    public String getBankCode() { return bankCode; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getBranch() { return branch; }
}
