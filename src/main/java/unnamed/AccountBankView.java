package unnamed;

import java.util.ArrayList;

/**
 * The bank account screen as AccountBankLoader reports to it, on the main thread.
 */
public interface AccountBankView {
    void showLoading();

    void hideLoading();

    void showAccounts(ArrayList<BankAccount> list);

    void showError(String error);
}
