package com.velmerex.reminder;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class CacheFiles {
    /**
     * Возвращает первую строку из кешированного файла с указанным именем<br/>
     * Если фалй не существует или пуст - возвращает null
     */
    public static String readFirstLine(Context context, String filename) {
        BufferedReader in = null;
        try {
            File f = new File(context.getCacheDir(), filename);
            if(!f.exists()) return null;
            in = new BufferedReader(new FileReader(f));
            // The returned line excludes its terminator. readLine returns null for an empty file.
            return in.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // This also runs after the early return, while in is still null. Any exception thrown
            // by close is ignored.
            try {in.close();} catch (Exception e) {}
        }
    }
}
