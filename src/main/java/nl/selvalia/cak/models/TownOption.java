/*
 * Realm model for one contribution rule of a town, stored in its own table and linked from
 * Town.townOptions. AOW and multiplePersons are kept as strings, so comparisons must use the
 * stored letters. The class only stores maxEB, startingPoint and percentage; it does no
 * calculation with them.
 */
package nl.selvalia.cak.models;

import io.realm.RealmObject;

/**
 * The contribution rule of a town for one household: AOW and multiplePersons are "J" or "N".
 */
public class TownOption extends RealmObject {

    private String AOW;
    private String multiplePersons;
    private float maxEB;
    private int startingPoint;
    private float percentage;

    public String getAOW() {
        return AOW;
    }

    public void setAOW(String AOW) {
        this.AOW = AOW;
    }

    public String getMultiplePersons() {
        return multiplePersons;
    }

    public void setMultiplePersons(String multiplePersons) {
        this.multiplePersons = multiplePersons;
    }

    public float getMaxEB() {
        return maxEB;
    }

    public void setMaxEB(float maxEB) {
        this.maxEB = maxEB;
    }

    public int getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(int startingPoint) {
        this.startingPoint = startingPoint;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }
}
