/*
 * Declares the drink_record operations: single-record writes, whole-table deletion, and total,
 * count and list queries over a date range.
 */
package com.velmerex.reminder.watertracker.step.room;

import java.util.List;

/**
 * Access to drink_record rows. The start and end bounds are epoch milliseconds and both are
 * included. UserDatabase_Impl.drinkRecordDao() supplies DrinkRecordDaoImpl for it.
 */
public interface DrinkRecordDao {

    /**
     * Returns the id the stored row received.
     */
    long insert(DrinkRecord drinkRecord);

    void update(DrinkRecord drinkRecord);

    void delete(DrinkRecord drinkRecord);

    int sumVolume(long start, long end);

    int countBetween(long start, long end);

    List<DrinkRecord> getRecordsBetween(long start, long end);

    void deleteAll();
}
