package unnamed;

/**
 * The flight details screen as FlightDetailsHelper reports to it, on the main thread.
 */
public interface FlightDetailsListener {
    void showLoading();

    void hideLoading();

    void onPriceReceived(BookingSummary detail);

    void onPriceError(String message);
}
