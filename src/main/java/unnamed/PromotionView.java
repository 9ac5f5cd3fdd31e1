package unnamed;

/**
 * The promo code screen as PromotionPresenter reports to it, on the main thread.
 */
public interface PromotionView {
    void showLoading();

    void hideLoading();

    void onPromoApplied(int discount, String code);

    void onPromoError(String message);
}
