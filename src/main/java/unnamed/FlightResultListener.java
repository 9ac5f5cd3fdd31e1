package unnamed;

import java.util.ArrayList;

/**
 * The screen side of FlightSearchPresenter: showProgress before a request, hideProgress before
 * each result, and the sorted lists picked in its sort dialogs.
 */
public interface FlightResultListener {
    void showProgress();

    void hideProgress();

    void showSearchError(String error);

    void showFareOptions(ArrayList<ExtraInfo> itineraries);

    void showFareError(String message);

    void showFlightSegments(ArrayList<FlightInfo> flights);

    void showBookingSuccess(String bookingCode);

    void showBookingError(String error);

    void showSortedItineraries(ArrayList<ExtraInfo> itineraries, int sortType);

    void showSortedFlights(ArrayList<FlightInfo> flights, int sortType);
}
