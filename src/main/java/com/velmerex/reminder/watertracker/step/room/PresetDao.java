/*
 * Declares operations on DrinkPreset rows: insert, delete, update, fetch all and delete all.
 */
package com.velmerex.reminder.watertracker.step.room;

import java.util.List;

public interface PresetDao {

    void insert(DrinkPreset drinkPreset);

    void delete(DrinkPreset drinkPreset);

    void update(DrinkPreset drinkPreset);

    List<DrinkPreset> getAll();

    public void deleteAll();
}
