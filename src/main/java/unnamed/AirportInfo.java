/*
 * Holds one route row of a booking as plain strings. The thirteen-argument constructor fills a
 * flight segment in one call. A transit row starts from the no-argument constructor and is filled
 * through the setTransit and setTransitAirline setters, each of which overwrites one of the
 * segment fields rather than a field of its own.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of the booking's route data: a flight segment, or a transit row filled through the
 * setters. Every field defaults to "", since each one is posted as a form part.
 */
public class AirportInfo implements Serializable {
    /**
     * The "" defaults hold only until something is assigned; a null argument to the constructor or
     * a setter replaces them.
     */
    private String flightNo = "", aircode = "", ticketClass = "", depCode = "", arvCode = "", depDatetime = "",
            arvDatetime = "", basePrice = "", direction = "", niceDuration = "", isTransit = "", description = "",
            stop = "";

    /**
     * Leaves every field "" until the setters fill in the transit values.
     */
    public AirportInfo() {
    }

    /**
     * Each argument is stored in its declared order as given, with no parsing of dates, prices or
     * flags.
     */
    public AirportInfo(String flightNo, String aircode, String ticketClass, String depCode, String arvCode,
                       String depDatetime, String arvDatetime, String basePrice, String direction,
                       String niceDuration, String isTransit, String description, String stop) {
        this.flightNo = flightNo;
        this.aircode = aircode;
        this.ticketClass = ticketClass;
        this.depCode = depCode;
        this.arvCode = arvCode;
        this.depDatetime = depDatetime;
        this.arvDatetime = arvDatetime;
        this.basePrice = basePrice;
        this.direction = direction;
        this.niceDuration = niceDuration;
        this.isTransit = isTransit;
        this.description = description;
        this.stop = stop;
    }

    public String getFlightNo() { return flightNo; }
    /** Flight numbers of a transit route, "A,B". */
    public void setTransitRoute(String route) { this.flightNo = route; }
    public String getAircode() { return aircode; }
    public String getTicketClass() { return ticketClass; }
    public String getDepCode() { return depCode; }
    public String getArvCode() { return arvCode; }
    public String getDepDatetime() { return depDatetime; }
    public String getArvDatetime() { return arvDatetime; }
    /** Arrival of the transit leg, "date time". */
    public void setTransitDuration(String arvDatetime) { this.arvDatetime = arvDatetime; }
    public String getBasePrice() { return basePrice; }
    public String getDirection() { return direction; }
    public String getNiceDuration() { return niceDuration; }
    /**
     * Stores its argument in niceDuration, so getNiceDuration returns it.
     */
    public void setTransitAirline(String niceDuration) { this.niceDuration = niceDuration; }
    public String getIsTransit() { return isTransit; }
    public void setTransitFlag(String isTransit) { this.isTransit = isTransit; }
    public String getDescription() { return description; }
    /**
     * Overwrites description, which getDescription then returns.
     */
    public void setTransitDescription(String description) { this.description = description; }
    public String getStop() { return stop; }
}
