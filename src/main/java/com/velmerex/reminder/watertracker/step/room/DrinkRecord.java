/*
 * Mutable holder for one drink_record row. DrinkRecordDaoImpl fills it field by field when
 * reading, and reads it back through the getters when writing.
 */
package com.velmerex.reminder.watertracker.step.room;

/**
 * One drink of the drink_record table; date is the time of the drink in epoch milliseconds.
 */
public class DrinkRecord {

    /**
     * Stays 0 until the record is stored. DrinkRecordDaoImpl.insert writes 0 as NULL and returns
     * the stored row's id without copying it back here.
     */
    private int id;

    private int drinkType;

    private int volume;

    private String unit;

    private long date;

    /**
     * May be null; it is stored as SQL NULL and read back as null.
     */
    private String drinkPresetIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDrinkType() {
        return drinkType;
    }

    public void setDrinkType(int drinkType) {
        this.drinkType = drinkType;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDrinkPresetIcon() {
        return drinkPresetIcon;
    }

    public void setDrinkPresetIcon(String drinkPresetIcon) {
        this.drinkPresetIcon = drinkPresetIcon;
    }
}
