/*
 * Holds one flight search as plain fields that the constructor sets and the getters and setters
 * read and write. Several getters and one setter are aliases for the same field: three names for
 * the departure date, two for the return date, and two each for the child and infant counts. It is
 * Serializable, so the search can travel as an Intent extra, as BookingTest does under
 * FLIGHT_SEARCH_KEY.
 */
package unnamed;

import java.io.Serializable;

/**
 * One flight search: places, dates (dd/MM/yyyy), trip type (TRIP_ONE_WAY or
 * TRIP_ROUND_TRIP), passenger counts and flight type (FLIGHT_DOMESTIC, FLIGHT_INTERNATIONAL or
 * FLIGHT_CHEAP_MONTH). The screens pass it on and hand it back, and it is kept as history.
 */
public class SearchCriteria implements Serializable {
    /**
     * Names are display text and codes are place codes. BookingTest passes the same value for
     * arvName and arvCode. returnDate is an empty string for its one-way searches.
     */
    private String depName, depCode, arvName, arvCode, depDate, returnDate;
    /**
     * Counts and the two type values are plain ints with no range checks here.
     */
    private int tripType, adultCount, childCount, infantCount, flightType;

    /**
     * Many arguments share a type, so order matters. BookingTest passes "SGN" as depCode, dates
     * ten and fourteen days ahead, TRIP_ROUND_TRIP or TRIP_ONE_WAY, 1 adult, then children,
     * infants and the flight type.
     */
    public SearchCriteria(String depName, String depCode, String arvName, String arvCode, String depDate,
                          String returnDate, int tripType, int adultCount, int childCount, int infantCount,
                          int flightType, int unused) {
        this.depName = depName;
        this.depCode = depCode;
        this.arvName = arvName;
        this.arvCode = arvCode;
        this.depDate = depDate;
        this.returnDate = returnDate;
        this.tripType = tripType;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.flightType = flightType;
    }

    public String getDepName() { return depName; }
    public void setDepName(String depName) { this.depName = depName; }
    public String getDepCode() { return depCode; }
    public void setDepCode(String depCode) { this.depCode = depCode; }
    public String getArvName() { return arvName; }
    public void setArvName(String arvName) { this.arvName = arvName; }
    public String getArvCode() { return arvCode; }
    public void setArvCode(String arvCode) { this.arvCode = arvCode; }
    public String getDepDate() { return depDate; }
    /**
     * getDepDate, getDepartureDate and getOutboundDate all return the same depDate field.
     */
    public String getDepartureDate() { return depDate; }
    public String getOutboundDate() { return depDate; }
    public void setDepDate(String depDate) { this.depDate = depDate; }
    public void setDepartureDate(String depDate) { this.depDate = depDate; }
    public String getReturnDate() { return returnDate; }
    public String getInboundDate() { return returnDate; }
    public void setReturnDate(String returnDate) { this.returnDate = returnDate; }
    public int getTripType() { return tripType; }
    public void setTripType(int tripType) { this.tripType = tripType; }
    public int getAdultCount() { return adultCount; }
    public void setAdultCount(int adultCount) { this.adultCount = adultCount; }
    public int getChildCount() { return childCount; }
    public int getChildren() { return childCount; }
    public void setChildCount(int childCount) { this.childCount = childCount; }
    public int getInfantCount() { return infantCount; }
    public int getInfants() { return infantCount; }
    public void setInfantCount(int infantCount) { this.infantCount = infantCount; }
    /**
     * flightType has no setter, so it keeps the value given at construction.
     */
    public int getFlightType() { return flightType; }
}
