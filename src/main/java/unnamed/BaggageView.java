package unnamed;

import java.util.ArrayList;

/**
 * The passenger screen as BaggagePresenter reports to it, on the main thread. tag is the one given
 * to loadBaggages (AppConstants.LEG_DEPART departure, LEG_RETURN return).
 */
public interface BaggageView {
    void showBagages(ArrayList<Baggage> bagages, String flightKey, int tag);

    void hideBagages(String flightKey, String airportID, int tag);

    void showLoading();

    void hideLoading();
}
