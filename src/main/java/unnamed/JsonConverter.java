package unnamed;

import com.google.gson.Gson;

/**
 * Turns an object (the airline filter list) into JSON with Gson; AppHelper.parseAirlines reads it
 * back.
 */
public class JsonConverter {

    public String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
