/*
 * Provides one shared Room database, stored under the name "user", with accessors for the user,
 * drink-record and preset tables. The first getInstance call builds it and registers a callback so
 * that, when Room first creates the file, eight drink presets are queued for insertion on the
 * disk-IO thread.
 */
package com.velmerex.reminder.watertracker.step.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class UserDatabase extends RoomDatabase {
    private static final Object lock = new Object();
    private static volatile UserDatabase instance;

    public static UserDatabase getInstance(Context context) {
        if(instance == null) {
            synchronized (lock) {
                if (instance != null) return instance;
                // The application context keeps the singleton from holding on to whatever activity
                // was passed in.
                Builder<UserDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),UserDatabase.class,"user");
                builder.addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);

                        //populate pre-sets into database
                        populatePresets();
                    }
                });
                instance = builder.build();
            }
        }
        return instance;
    }

    private static void populatePresets() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                // Each of the eight volumes becomes one row; for example 250 gives icon "_250",
                // name "250 ml", 250 ml and 250 / 29.574, about 8.45 oz.
                int volumes_ml[] = {100, 125, 150, 175, 200, 250, 300, 400};
                for(int i = 1; i<=8; i++) {
                    String icon = "_" + volumes_ml[i-1];
                    String name = volumes_ml[i-1] + " ml";
                    int volume_ml = volumes_ml[i-1];
                    float volume_oz = volumes_ml[i-1] / 29.574f;
                    DrinkPreset preset = new DrinkPreset();
                    preset.setIcon(icon);
                    preset.setName(name);
                    preset.setVolumeMl(volume_ml);
                    preset.setVolumeOz(volume_oz);
                    preset.setBookmarked(0);
                    instance.presetDao().insert(preset);
                }
            }
        });
    }
    public abstract UserDao userDao();
    public abstract DrinkRecordDao drinkRecordDao();
    public abstract PresetDao presetDao();

}
