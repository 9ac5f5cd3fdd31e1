/*
 * Holds one international itinerary as text. The constructor takes the whole fare element in a
 * fixed positional order. It keeps the fares, the per-type taxes, the adult total, price and
 * total. For each leg it keeps the city names, times, flight code, stops, duration and airline,
 * plus the outbound date and the element's JSON. Among the arguments it does not store are the
 * child and infant totals, the tax sum, airport codes and names, classes, seats left and transit
 * data. There are no setters, so the values are fixed once built.
 */
package unnamed;

import java.io.Serializable;

/**
 * One international itinerary, built by FlightApi from an element of the fare answer: the fares,
 * the outbound leg, the same fields of the return leg (r*, "" for one way) and the element's JSON.
 */
public class ExtraInfo implements Serializable {
    /**
     * Fields are set only in the constructor; the return-leg fields mirror the outbound ones under
     * a "return" prefix.
     */
    private String adultFare, childFare, infantFare, adultTax, childTax, infantTax, adultTotal, price, totalFare,
            departurePlace, arrivalPlace, flightDate, departureTime, arrivalTime, flightCode, stops, duration,
            airlineCode, airline, returnDeparturePlace, returnArrivalPlace, returnDepartureTime, returnArrivalTime,
            returnFlightCode, returnStops, returnDuration, returnAirlineCode, returnAirline, priceJson;

    /**
     * All arguments are Strings, matched by position alone, so an argument shifted by one place
     * still compiles and lands silently in the neighbouring field.
     */
    public ExtraInfo(String adtprice, String chdprice, String infprice, String adttaxfee, String chdtaxfee,
                     String inftaxfee, String adttotal, String chdtotal, String inftotal, String price, String tax,
                     String total, String dep, String depname, String depcity, String depcityname, String arv,
                     String arvname, String arvcity, String arvcityname, String depdate, String deptime,
                     String arvdate, String arvtime, String flightno, String stop, String duration, String nduration,
                     String fclass, String seatleft, String airlinecode, String airline, String transit, String rDep,
                     String rDepname, String rDepcity, String rDepcityname, String rArv, String rArvname,
                     String rArvcity, String rArvcityname, String rDepdate, String rDeptime, String rArvdate,
                     String rArvtime, String rFlightno, String rStop, String rDuration, String rNduration,
                     String rFclass, String rSeatleft, String rAirlinecode, String rAirline, String rTransit,
                     String extra) {
        this.adultFare = adtprice;
        this.childFare = chdprice;
        this.infantFare = infprice;
        this.adultTax = adttaxfee;
        this.childTax = chdtaxfee;
        this.infantTax = inftaxfee;
        this.adultTotal = adttotal;
        // price and total go into separate fields; the tax argument between them is not stored.
        this.price = price;
        this.totalFare = total;
        // Places are the city names (depcityname, arvcityname), not the airport codes, airport
        // names or city codes passed beside them.
        this.departurePlace = depcityname;
        this.arrivalPlace = arvcityname;
        // Only the outbound departure date is stored; the arrival dates and the return departure
        // date are not kept.
        this.flightDate = depdate;
        this.departureTime = deptime;
        this.arrivalTime = arvtime;
        this.flightCode = flightno;
        this.stops = stop;
        // The plain duration is stored and nduration is not; the return leg makes the same choice
        // with rDuration.
        this.duration = duration;
        this.airlineCode = airlinecode;
        this.airline = airline;
        // Return-leg fields follow the same picks as the outbound ones: city names, times, flight
        // number, stops, duration and airline.
        this.returnDeparturePlace = rDepcityname;
        this.returnArrivalPlace = rArvcityname;
        this.returnDepartureTime = rDeptime;
        this.returnArrivalTime = rArvtime;
        this.returnFlightCode = rFlightno;
        this.returnStops = rStop;
        this.returnDuration = rDuration;
        this.returnAirlineCode = rAirlinecode;
        this.returnAirline = rAirline;
        // The whole element's JSON is kept, so values the fields above drop can still be read from
        // it.
        this.priceJson = extra;
    }

    public String getAdultFare() { return adultFare; }
    public String getChildFare() { return childFare; }
    public String getInfantFare() { return infantFare; }
    public String getAdultTax() { return adultTax; }
    public String getChildTax() { return childTax; }
    public String getInfantTax() { return infantTax; }
    public String getAdultTotal() { return adultTotal; }
    public String getPrice() { return price; }
    public String getTotalFare() { return totalFare; }
    public String getDeparturePlace() { return departurePlace; }
    public String getArrivalPlace() { return arrivalPlace; }
    public String getFlightDate() { return flightDate; }
    public String getDepartureTime() { return departureTime; }
    public String getArrivalTime() { return arrivalTime; }
    /** Flight numbers of the leg's segments joined by "-". */
    public String getFlightCode() { return flightCode; }
    public String getStops() { return stops; }
    public String getDuration() { return duration; }
    public String getAirlineCode() { return airlineCode; }
    public String getAirline() { return airline; }
    public String getReturnDeparturePlace() { return returnDeparturePlace; }
    public String getReturnArrivalPlace() { return returnArrivalPlace; }
    public String getReturnDepartureTime() { return returnDepartureTime; }
    public String getReturnArrivalTime() { return returnArrivalTime; }
    public String getReturnFlightCode() { return returnFlightCode; }
    public String getReturnStops() { return returnStops; }
    public String getReturnDuration() { return returnDuration; }
    public String getReturnAirlineCode() { return returnAirlineCode; }
    public String getReturnAirline() { return returnAirline; }
    /** The JSON text of the whole fare element, segments and transits included. */
    public String getPriceJson() { return priceJson; }
}
