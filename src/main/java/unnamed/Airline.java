package unnamed;

import java.io.Serializable;

/**
 * An airline of the filter list. Two entries with the same code are the same airline.
 */
public class Airline implements Serializable {
    private String code, name;
    private boolean checked;

    public Airline(String code, String name, boolean checked) {
        this.code = code;
        this.name = name;
        this.checked = checked;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Airline && code.equals(((Airline) o).code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }
}
