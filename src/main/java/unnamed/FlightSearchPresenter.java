/*
 * Sits between a flight-results listener and a FlightApi. The request methods show progress on the
 * listener and forward to the repository, which answers through the SearchCallback methods; each
 * callback hides progress and then passes its result or error on. loadFlights sends four searches
 * for one request, one per provider. The class also filters flight lists by direction, price, stop
 * count and checked airlines. Its bottom sort dialogs store the chosen option in sortType, sort
 * the given list in place and hand that same list back to the listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.obbemex.vemaybay.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FlightSearchPresenter implements FlightApi.SearchCallback{
    /**
     * Receives progress, results and errors; the request and callback methods check it for null
     * before each use.
     */
    public FlightResultListener view;
    /**
     * Created in the constructor with this presenter as its SearchCallback, so the repository
     * reports back through the callback methods below.
     */
    public FlightApi repository;
    /**
     * Holds the last sort option picked in either sort dialog and starts as the price sort. The
     * dialogs preselect a box from their own type argument, not from this field; only the option
     * clicks write it.
     */
    public int sortType = AppConstants.CODE_TEN;
    /**
     * Replaced on every loadFlights call. Each entry pairs a search URL key with the provider
     * code it is sent with.
     */
    public ArrayList<ProviderSearch> providerSearches = new ArrayList<>();

    /**
     * Registers this presenter as the repository's callback. A null listener is accepted because
     * every request and callback method checks it before use.
     */
    public FlightSearchPresenter(Context context, FlightResultListener view) {
        this.view = view;
        repository = new FlightApi(context, this);
    }

    /**
     * Shows progress once, then sends the same criteria to the repository four times, once for
     * each provider pair built below. Any callback the repository makes hides the progress again.
     */
    public void loadFlights(SearchCriteria searchCriteria) {
        if (view != null) {
            view.showProgress();
        }
        // A fresh list on each call, so pairs from an earlier call never pile up.
        providerSearches = new ArrayList<>();
        providerSearches.add(new ProviderSearch(AppConstants.SEARCH_URL_BL, FlightApi.PROVIDER_CODE_BL));
        providerSearches.add(new ProviderSearch(AppConstants.SEARCH_URL_VJ, FlightApi.PROVIDER_CODE_VJ));
        providerSearches.add(new ProviderSearch(AppConstants.SEARCH_URL_VN, FlightApi.PROVIDER_CODE_VN));
        providerSearches.add(new ProviderSearch(AppConstants.SEARCH_URL_QH, FlightApi.PROVIDER_CODE_QH));
        // Each URL key is sent only with the provider code it was paired with above.
        for (int i = 0; i < providerSearches.size(); i++){
            // Checked inside the loop, so with no repository the loop still runs to the end but
            // sends nothing.
            if (repository != null) {
                repository.searchFlights(providerSearches.get(i).getUrlKey(), providerSearches.get(i).getProviderCode(), searchCriteria);
            }
        }
    }

    /**
     * Shows progress and asks the repository for fare options with the same criteria; the outcome
     * reaches the listener only through the callback methods.
     */
    public void reloadFlights(SearchCriteria searchCriteria) {
        if (view != null) {
            view.showProgress();
        }
        if (repository != null) {
            repository.fetchFareOptions(searchCriteria);
        }
    }
    /**
     * Forwards every booking argument unchanged; the prices and fee stay strings and are not
     * parsed or checked here.
     */
    public void submitBooking(ArrayList<AirportInfo> arrAirports, ArrayList<PassengerInfo> arrPassenger, ContactInfo contactInfo,
                              SearchCriteria searchCriteria, BookingSummary selectedFlight, String adtPrice, String taxFee,
                              String chdPrice, String infPrice) {
        if (view != null) {
            view.showProgress();
        }
        if (repository != null) {
            repository.submitBooking(arrAirports, arrPassenger, contactInfo, searchCriteria, selectedFlight, adtPrice, taxFee, chdPrice, infPrice);
        }
    }

    /**
     * Every callback keeps the same order, hiding progress before showing the result, and does
     * nothing when no listener is attached.
     */
    @Override
    public void onSearchError(String error) {
        if (view != null) {
            view.hideProgress();
            view.showSearchError(error);
        }
    }

    @Override
    public void onFareOptionsLoaded(ArrayList<ExtraInfo> arrFlights) {
        if (view != null) {
            view.hideProgress();
            view.showFareOptions(arrFlights);
        }
    }

    @Override
    public void onFareError(String message) {
        if (view != null) {
            view.hideProgress();
            view.showFareError(message);
        }
    }

    @Override
    public void onFlightSegmentsLoaded(ArrayList<FlightInfo> arrFlights) {
        if (view != null) {
            view.hideProgress();
            view.showFlightSegments(arrFlights);
        }
    }

    @Override
    public void onBookingSuccess(String bookingResponse) {
        if (view != null) {
            view.hideProgress();
            view.showBookingSuccess(bookingResponse);
        }
    }

    @Override
    public void onBookingError(String error) {
        if (view != null) {
            view.hideProgress();
            view.showBookingError(error);
        }
    }

    /**
     * Keeps flights whose type string equals the decimal form of type, so type 1 matches "1" but
     * not "01". Flights equal by equals to one already kept are skipped, so the first copy wins.
     * Any exception is caught and logged, such as a null list or a flight whose type is null, and
     * the flights kept so far are returned.
     */
    public ArrayList<FlightInfo> filterByDirection(ArrayList<FlightInfo> arrFlights, int type) {
        ArrayList<FlightInfo> arrFlightsNew = new ArrayList<>();
        try {
            for (FlightInfo flight : arrFlights) {
                if (arrFlightsNew.contains(flight)) {
                    continue;
                }
                if (flight.getType().equals(String.valueOf(type))) {
                    arrFlightsNew.add(flight);
                }
            }
            Log.v("arrFlights OK3", "" + arrFlightsNew.size());
        } catch (Exception e) {
            Log.v("loiii", "" + e.getMessage());

        }
        return arrFlightsNew;
    }

    /**
     * Keeps the first of each group of airlines that are equal by equals, in their original order.
     * A null input list is caught and logged, and an empty list is returned.
     */
    public ArrayList<Airline> removeDuplicates(ArrayList<Airline> arrAirlinesTemp) {
        ArrayList<Airline> arrAirlinesNew = new ArrayList<>();
        try {
            for (Airline airline : arrAirlinesTemp) {
                if (arrAirlinesNew.contains(airline)) {
                    continue;
                }
                arrAirlinesNew.add(airline);
            }
            Log.v("arrFlights OK3", "" + arrAirlinesNew.size());
        } catch (Exception e) {
            Log.v("loiii", "" + e.getMessage());

        }
        return arrAirlinesNew;
    }

    /**
     * With checkParams "500000|3000000|1|0|1", this keeps flights of the given type priced
     * strictly between 500000 and 3000000 that are direct or have two or more stops and whose
     * airline code matches a checked Airline. If checkParams has fewer than five fields or a field
     * that is not a number, the exception is caught before the loop and an empty list is returned.
     * A bad price or stop count on one flight ends the loop, and only the flights kept before it
     * are returned.
     */
    public ArrayList<FlightInfo> filterFlights(ArrayList<FlightInfo> arrFlights, int type, String checkParams, ArrayList<Airline> vietNamAirlines
    ) {
        ArrayList<FlightInfo> arrFlightsNew = new ArrayList<>();
        try {
            Log.v("vietNamAirlines", "dsdsdsds:" + checkParams);
            // checkParams: "priceMin|priceMax|direct|oneStop|twoOrMoreStops"
            int priceMin = Integer.parseInt(checkParams.split("\\|")[0]);
            int priceMax = Integer.parseInt(checkParams.split("\\|")[1]);
            int directFlt = Integer.parseInt(checkParams.split("\\|")[2]);
            int stop1Flt = Integer.parseInt(checkParams.split("\\|")[3]);
            int stop2Flt = Integer.parseInt(checkParams.split("\\|")[4]);
            for (FlightInfo flight : arrFlights) {
                if (arrFlightsNew.contains(flight)) {
                    continue;
                }
                // Both price bounds are exclusive, so a flight priced exactly priceMin or priceMax
                // is left out.
                if (flight.getType().equals(String.valueOf(type)) && (Integer.parseInt(flight.getPrice()) > priceMin && Integer.parseInt(flight.getPrice()) < priceMax)) {
                    // The three stop flags are OR-ed: a flight passes if any enabled flag matches
                    // its stop count. With all three flags at 0, no flight passes.
                    boolean added = false;
                    if (directFlt == 1) {
                        if (Integer.parseInt(flight.getStopCount()) == 0) {
                            added = true;
                        }
                    }
                    if (stop1Flt == 1) {
                        if (Integer.parseInt(flight.getStopCount()) == 1) {
                            added = true;
                        }
                    }
                    if (stop2Flt == 1) {
                        if (Integer.parseInt(flight.getStopCount()) >= 2) {
                            added = true;
                        }
                    }
                    if (added) {
                        // Only checked airlines count. The first checked airline whose code equals
                        // the flight's code adds the flight, and the break keeps it from being
                        // added twice. If no airline is checked, the result is empty.
                        for (int i = 0; i < vietNamAirlines.size(); i++) {
                            if (vietNamAirlines.get(i).isChecked()) {
                                if (flight.getAirlineCode().equals(vietNamAirlines.get(i).getCode())) {
                                    arrFlightsNew.add(flight);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            Log.v("arrFlights OK3", "" + arrFlightsNew.size());
        } catch (Exception e) {
            Log.v("loiii", "" + e.getMessage());

        }
        return arrFlightsNew;
    }

    /**
     * Builds a cancelable bottom dialog over the sort layout. type only decides which option
     * starts checked, and an unknown type checks none. Each option sets sortType, sorts
     * itineraries in place, passes that same list object to the listener and closes the dialog, so
     * the caller's list is reordered too.
     */
    public void showSortDialog(Context context, final ArrayList<ExtraInfo> itineraries, int type) {
        DialogPlusBuilder builder = DialogPlus.newDialog(context);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_sort_flight));
        builder.setGravity(Gravity.BOTTOM);
        builder.setExpanded(true, LinearLayout.LayoutParams.WRAP_CONTENT);
        builder.setCancelable(true);
        final DialogPlus dialog = builder.create();
        View viewDialog = dialog.getHolderView();
        final CheckedTextView chkPrice = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkPrice);
        final CheckedTextView chkTime = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTime);
        final CheckedTextView chkTimeLate = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTimeLate);
        final CheckedTextView chkArvTime = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkArvTime);
        final CheckedTextView chkArvTimeLate = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkArvTimeLate);
        final CheckedTextView chkTimeAll = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTimeAll);
        if (type == AppConstants.CODE_TEN) {
            chkPrice.setChecked(true);
        } else if (type == AppConstants.CODE_ELEVEN) {
            chkTime.setChecked(true);
        } else if (type == AppConstants.CODE_TWELVE) {
            chkTimeLate.setChecked(true);
        } else if (type == AppConstants.CODE_FOURTEEN) {
            chkArvTime.setChecked(true);
        }else if (type == AppConstants.CODE_THIRTEEN) {
            chkArvTimeLate.setChecked(true);
        }else if (type == AppConstants.CODE_FIFTEEN) {
            chkTimeAll.setChecked(true);
        }
        chkPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_TEN;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        chkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_ELEVEN;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        chkTimeLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_TWELVE;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        // The arrival options map crosswise: the early-arrival box sets CODE_FOURTEEN and the
        // late-arrival box sets CODE_THIRTEEN, which matches how the comparators below order those
        // codes.
        chkArvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_FOURTEEN;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        chkArvTimeLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_THIRTEEN;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        chkTimeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_FIFTEEN;
                sortItineraries(itineraries, sortType);
                view.showSortedItineraries(itineraries, sortType);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same dialog layout and the same option-to-code mapping as showSortDialog, but for a
     * flight list, which is sorted with sortFlights and delivered through showSortedFlights.
     */
    public void showSortDialogReturn(Context context, final ArrayList<FlightInfo> flights, int type) {
        DialogPlusBuilder builder = DialogPlus.newDialog(context);
        builder.setContentHolder(new ViewHolder(R.layout.dialog_sort_flight));
        builder.setGravity(Gravity.BOTTOM);
        builder.setExpanded(true, LinearLayout.LayoutParams.WRAP_CONTENT);
        builder.setCancelable(true);
        final DialogPlus dialog = builder.create();
        View viewDialog = dialog.getHolderView();
        final CheckedTextView chkPrice = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkPrice);
        final CheckedTextView chkTime = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTime);
        final CheckedTextView chkTimeLate = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTimeLate);
        final CheckedTextView chkArvTime = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkArvTime);
        final CheckedTextView chkArvTimeLate = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkArvTimeLate);
        final CheckedTextView chkTimeAll = (CheckedTextView) viewDialog.findViewById(R.id.dialog_sort_chkTimeAll);
        if (type == AppConstants.CODE_TEN) {
            chkPrice.setChecked(true);
        } else if (type == AppConstants.CODE_ELEVEN) {
            chkTime.setChecked(true);
        } else if (type == AppConstants.CODE_TWELVE) {
            chkTimeLate.setChecked(true);
        } else if (type == AppConstants.CODE_FOURTEEN) {
            chkArvTime.setChecked(true);
        }else if (type == AppConstants.CODE_THIRTEEN) {
            chkArvTimeLate.setChecked(true);
        }else if (type == AppConstants.CODE_FIFTEEN) {
            chkTimeAll.setChecked(true);
        }
        chkPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_TEN;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        chkTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_ELEVEN;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        chkTimeLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_TWELVE;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        chkArvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_FOURTEEN;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        chkArvTimeLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_THIRTEEN;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        chkTimeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = AppConstants.CODE_FIFTEEN;
                sortFlights(flights, sortType);
                view.showSortedFlights(flights, sortType);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sorts the list in place, ascending by a key chosen from type. The key is the price, or a
     * time string with its colons removed and read as an integer: "08:30" gives 830 and "14:05"
     * gives 1405, so 08:30 sorts first. Nothing here catches NumberFormatException, so one key
     * that does not parse ends the sort with that exception. An unknown type leaves both keys at
     * 0, so every compare returns 0 and the stable Collections.sort keeps the current order.
     */
    public void sortFlights(final ArrayList<FlightInfo> itineraries, final int type) {
        Collections.sort(itineraries, new Comparator<FlightInfo>() {
            @Override
            public int compare(FlightInfo o1, FlightInfo o2) {
                int a1 = 0;
                int a2 = 0;
                if (type == AppConstants.CODE_TEN) {
                    a1 = Integer.parseInt(o1.getPrice());
                    a2 = Integer.parseInt(o2.getPrice());
                } else if (type == AppConstants.CODE_ELEVEN) {
                    a1 = Integer.parseInt(o1.getDepartureTime().replace(":", ""));
                    a2 = Integer.parseInt(o2.getDepartureTime().replace(":", ""));
                } else if (type == AppConstants.CODE_TWELVE) {
                    // latest departure first
                    a1 = Integer.parseInt(o2.getDepartureTime().replace(":", ""));
                    a2 = Integer.parseInt(o1.getDepartureTime().replace(":", ""));
                } else if (type == AppConstants.CODE_THIRTEEN) {
                    // latest arrival first
                    a1 = Integer.parseInt(o2.getArrivalTime().replace(":", ""));
                    a2 = Integer.parseInt(o1.getArrivalTime().replace(":", ""));
                } else if (type == AppConstants.CODE_FOURTEEN) {
                    a1 = Integer.parseInt(o1.getArrivalTime().replace(":", ""));
                    a2 = Integer.parseInt(o2.getArrivalTime().replace(":", ""));
                } else if (type == AppConstants.CODE_FIFTEEN) {
                    // Durations follow the same rule, so "1:45" becomes 145 and sorts before
                    // "2:10", which becomes 210.
                    a1 = Integer.parseInt(o1.getDuration().replace(":", ""));
                    a2 = Integer.parseInt(o2.getDuration().replace(":", ""));
                }
                // Comparing the keys directly instead of subtracting them gives the sign without
                // any risk of int overflow on keys far apart.
                if (a1 > a2)
                    return 1;
                else if (a1 == a2)
                    return 0;
                else
                    return -1;
            }
        });
    }
    /**
     * Uses the same keys, direction swaps and unknown-type behaviour as sortFlights, applied to
     * ExtraInfo itineraries; the two comparators have to stay in step for both dialogs to sort
     * alike.
     */
    public void sortItineraries(final ArrayList<ExtraInfo> itineraries, final int type) {
        Collections.sort(itineraries, new Comparator<ExtraInfo>() {
            @Override
            public int compare(ExtraInfo o1, ExtraInfo o2) {
                int a1 = 0;
                int a2 = 0;
                if (type == AppConstants.CODE_TEN) {
                    a1 = Integer.parseInt(o1.getPrice());
                    a2 = Integer.parseInt(o2.getPrice());
                } else if (type == AppConstants.CODE_ELEVEN) {
                    a1 = Integer.parseInt(o1.getDepartureTime().replace(":", ""));
                    a2 = Integer.parseInt(o2.getDepartureTime().replace(":", ""));
                } else if (type == AppConstants.CODE_TWELVE) {
                    // latest departure first
                    a1 = Integer.parseInt(o2.getDepartureTime().replace(":", ""));
                    a2 = Integer.parseInt(o1.getDepartureTime().replace(":", ""));
                } else if (type == AppConstants.CODE_THIRTEEN) {
                    // latest arrival first
                    a1 = Integer.parseInt(o2.getArrivalTime().replace(":", ""));
                    a2 = Integer.parseInt(o1.getArrivalTime().replace(":", ""));
                } else if (type == AppConstants.CODE_FOURTEEN) {
                    a1 = Integer.parseInt(o1.getArrivalTime().replace(":", ""));
                    a2 = Integer.parseInt(o2.getArrivalTime().replace(":", ""));
                } else if (type == AppConstants.CODE_FIFTEEN) {
                    a1 = Integer.parseInt(o1.getDuration().replace(":", ""));
                    a2 = Integer.parseInt(o2.getDuration().replace(":", ""));
                }
                if (a1 > a2)
                    return 1;
                else if (a1 == a2)
                    return 0;
                else
                    return -1;
            }
        });
    }
}
