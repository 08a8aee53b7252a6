/*
 * Holds one bar's name and rate as a plain mutable pair. The empty constructor and the setters let
 * it be filled one field at a time, and nothing checks either value.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

/**
 * One bar size and its weight per 12 m rod, as stored in the rodWeight table.
 */
public class MaterialRate {

    private String name;
    private double rate;

    public MaterialRate() {
    }

    public MaterialRate(String name, double rate) {
        this.name = name;
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
