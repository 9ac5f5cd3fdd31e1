/*
 * Holds one domestic flight leg as text. The constructor takes every field of a search answer in a
 * fixed positional order but keeps only part of it. It keeps the codes and names of both ends,
 * dates and times, flight number, class, stop count, base price, seats left, aircode, airline,
 * square image, duration, stop name and transit fields. Airports, per-type fares and taxes, totals
 * and the extra values are dropped. Many fields are reachable through two or three getter names,
 * and there are no setters, so a value cannot change after construction.
 */
package unnamed;

import java.io.Serializable;

/**
 * One domestic flight leg, built by FlightApi from a search answer in the order of its arguments.
 * The last eleven arguments have no source in that answer and stay "". Every value is text.
 */
public class FlightInfo implements Serializable {
    /**
     * Several fields are renamed on the way in: aircode becomes flightKey, ticketClass becomes
     * flightClass, stop becomes stopCount and basePrice becomes price.
     */
    private String type, departureCode, departureName, arrivalCode, arrivalName, departureDate, departureTime,
            arriveDate, arrivalTime, flightNo, flightClass, stopCount, price, seatLeft, flightKey, airlineCode,
            airlineName, imageUrl, duration, stopName, transitFlag, transitCity, transitFlightNo, transitDuration,
            transitArriveDate, transitArriveTime;

    /**
     * All arguments are Strings, matched by position alone, so one shifted by a place compiles and
     * silently fills the neighbouring field.
     */
    public FlightInfo(String type, String depCode, String depName, String depAirport, String arvCode, String arvName,
                      String arvAirport, String depDate, String depTime, String arvDate, String arvTime,
                      String flightNo, String ticketClass, String ticketType, String stop, String basePrice,
                      String seatLeft, String hotFare, String notes, String nextDay, String aircode,
                      String airlineCode, String airlineName, String airlineCountry, String imgSqrt,
                      String imgRectSm, String imgRectLg, String duration, String niceDuration,
                      String adtBasePrice1, String adtBasePrice, String adtTaxFee1, String adtTaxFee,
                      String chdBasePrice1, String chdBasePrice, String chdTaxFee1, String chdTaxFee,
                      String infBasePrice1, String infBasePrice, String infTaxFee1, String infTaxFee,
                      String totalBasePrice, String totalTaxFee, String totalAmount, String stopName,
                      String transitFlag, String transitCity, String transitFlightNo, String transitDuration,
                      String transitArriveDate, String transitArriveTime, String extra1, String extra2,
                      String extra3, String extra4) {
        this.type = type;
        this.departureCode = depCode;
        this.departureName = depName;
        this.arrivalCode = arvCode;
        this.arrivalName = arvName;
        this.departureDate = depDate;
        this.departureTime = depTime;
        this.arriveDate = arvDate;
        this.arrivalTime = arvTime;
        this.flightNo = flightNo;
        this.flightClass = ticketClass;
        this.stopCount = stop;
        // price takes basePrice; the per-type and total amounts passed further on are not kept.
        this.price = basePrice;
        this.seatLeft = seatLeft;
        // The aircode argument, not airlineCode, becomes the flight key; airlineCode is stored
        // separately below.
        this.flightKey = aircode;
        this.airlineCode = airlineCode;
        this.airlineName = airlineName;
        // Only the square image URL (imgSqrt) is kept; the two rectangular ones are dropped.
        this.imageUrl = imgSqrt;
        // duration takes the duration argument; niceDuration is not stored.
        this.duration = duration;
        this.stopName = stopName;
        this.transitFlag = transitFlag;
        this.transitCity = transitCity;
        this.transitFlightNo = transitFlightNo;
        this.transitDuration = transitDuration;
        this.transitArriveDate = transitArriveDate;
        this.transitArriveTime = transitArriveTime;
    }

    /** The direction, "1" outbound or "2" inbound. */
    public String getType() { return type; }
    /**
     * getDepartureCode, getDepartCode and getStartPoint read one field, and the other alias groups
     * below do the same, so callers under any name see the same value.
     */
    public String getDepartureCode() { return departureCode; }
    public String getDepartCode() { return departureCode; }
    public String getStartPoint() { return departureCode; }
    public String getDepartureName() { return departureName; }
    public String getDeparturePlace() { return departureName; }
    public String getArrivalCode() { return arrivalCode; }
    public String getArriveCode() { return arrivalCode; }
    public String getEndPoint() { return arrivalCode; }
    public String getArrivalName() { return arrivalName; }
    public String getArrivalPlace() { return arrivalName; }
    public String getDepartureDate() { return departureDate; }
    public String getDepartDate() { return departureDate; }
    public String getDepartureTime() { return departureTime; }
    public String getDepartTime() { return departureTime; }
    public String getArriveDate() { return arriveDate; }
    public String getArrivalTime() { return arrivalTime; }
    public String getArriveTime() { return arrivalTime; }
    public String getFlightNo() { return flightNo; }
    /**
     * Same field as getFlightNo.
     */
    public String getFlightCode() { return flightNo; }
    /** The fare class; the price request sends it back as the fare key. */
    public String getFlightClass() { return flightClass; }
    /**
     * Same field as getFlightClass.
     */
    public String getFareKey() { return flightClass; }
    /** Number of stops as integer text. */
    public String getStopCount() { return stopCount; }
    /**
     * Same field as getStopCount.
     */
    public String getStops() { return stopCount; }
    public String getPrice() { return price; }
    public String getSeatLeft() { return seatLeft; }
    /** The "aircode" of the answer: the key the server knows this flight by. */
    public String getFlightKey() { return flightKey; }
    public String getAirlineCode() { return airlineCode; }
    public String getAirlineName() { return airlineName; }
    public String getImageUrl() { return imageUrl; }
    public String getDuration() { return duration; }
    public String getStopName() { return stopName; }
    public String getTransitFlag() { return transitFlag; }
    public String getTransitCity() { return transitCity; }
    public String getTransitFlightNo() { return transitFlightNo; }
    public String getTransitDuration() { return transitDuration; }
    public String getTransitArriveDate() { return transitArriveDate; }
    public String getTransitArriveTime() { return transitArriveTime; }
}
