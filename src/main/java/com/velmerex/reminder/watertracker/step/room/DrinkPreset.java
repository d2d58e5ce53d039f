package com.velmerex.reminder.watertracker.step.room;

/**
 * Identity, ordering and hashing all use id alone. Two unsaved presets, both with id 0, count as
 * equal. compareTo takes another DrinkPreset; through a raw Comparable any other type throws
 * ClassCastException. Example: ids 3 and 7 give -1.
 */
public class DrinkPreset implements Comparable<DrinkPreset> {

    private int id;


    private String name;

    private String icon;

    private int bookmarked;
    private int volumeMl;
    private float volumeOz;


    public int getBookmarked() {
        return bookmarked;
    }

    public void setVolumeOz(float volumeOz) {
        this.volumeOz = volumeOz;
    }

    public void setBookmarked(int bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setVolumeMl(int volumeMl) {
        this.volumeMl = volumeMl;
    }

    @Override
    public int compareTo(DrinkPreset o) {
        int id = o.id;
        return this.id == id ? 0 : (this.id > id ? 1 : -1);
    }

    public String getName() {
        return name;
    }

    public int getVolumeMl() {
        return volumeMl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class check, so an instance of a subclass is never equal to a DrinkPreset.
        if (obj == null || DrinkPreset.class != obj.getClass()) {
            return false;
        }

        DrinkPreset other = (DrinkPreset) obj;
        return id == other.id;
    }

    public float getVolumeOz() {
        return volumeOz;
    }

    @Override
    public int hashCode() {
        return id;
    }

}
