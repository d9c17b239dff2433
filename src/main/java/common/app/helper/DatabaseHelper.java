/*
 * Creates the version-1 scratchcard.db with one table, tbl_spin, and appends a row on each addSpin
 * call holding a name, a value and the current local time.
 */
package common.app.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "scratchcard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_spin (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, value TEXT, time TEXT, extra1 TEXT, extra2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addSpin(String name, int value) {
        String time = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        // Arguments are bound rather than spliced into the SQL; the int value lands in a TEXT
        // column, and extra1 and extra2 stay null.
        getWritableDatabase().execSQL("INSERT INTO tbl_spin (name, value, time) VALUES (?, ?, ?)", new Object[]{name, value, time});
    }
}
