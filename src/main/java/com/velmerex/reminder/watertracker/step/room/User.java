/*
 * Mutable holder for the user row. UserDaoImpl fills it when reading and reads its getters when
 * inserting or updating, and the setup wizard's answers end up here, as the tests check.
 */
package com.velmerex.reminder.watertracker.step.room;

/**
 * The single row of the user table: gender, weight and the wake-up and sleep times.
 */
public class User {

    private int id;

    /**
     * 0 for male and 1 for female, as the setup tests check against the stored words.
     */
    private int gender;

    /**
     * Whole kilograms; the wizard's 60 shows as "60 kg".
     */
    private int weight;

    /**
     * Hours and minutes are kept apart, with hours up to 23: 22:07 is sleepHr 22 and sleepMin 7.
     */
    private int wakeupHr;
    private int wakeupMin;
    private int sleepHr;
    private int sleepMin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWakeupHr() {
        return wakeupHr;
    }

    public void setWakeupHr(int wakeupHr) {
        this.wakeupHr = wakeupHr;
    }

    public int getWakeupMin() {
        return wakeupMin;
    }

    public void setWakeupMin(int wakeupMin) {
        this.wakeupMin = wakeupMin;
    }

    public int getSleepHr() {
        return sleepHr;
    }

    public void setSleepHr(int sleepHr) {
        this.sleepHr = sleepHr;
    }

    public int getSleepMin() {
        return sleepMin;
    }

    public void setSleepMin(int sleepMin) {
        this.sleepMin = sleepMin;
    }
}
