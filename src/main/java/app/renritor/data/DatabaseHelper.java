/*
 * Creates the SQLite database and, on first creation, builds the topik table and loads it from a
 * tab-separated asset. An upgrade drops the table and loads it again, so any rows written in the
 * meantime are lost.
 */
package app.renritor.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The topic database. On create, the table topik is filled from the tab-separated asset
 * data/topik.tsv: _id, parent_id, topik, depth, urutan, hyperlink, percabangan. An empty
 * hyperlink is stored as null, as branches have none.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "manasik.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases that already exist, which
     * reloads the whole table from the asset.
     */
    public static final int DATABASE_VERSION = 1;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE topik (_id INTEGER PRIMARY KEY, parent_id INTEGER, topik TEXT, depth INTEGER, urutan INTEGER, hyperlink TEXT, percabangan INTEGER)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("data/topik.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of -1 keeps trailing empty fields, so a line that ends in blank
                // columns still splits into seven entries instead of a shorter array.
                String[] row = line.split("\t", -1);
                // Values are bound as strings, and SQLite's column affinity stores the
                // integer-looking ones as integers.
                db.execSQL("INSERT INTO topik VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{
                        row[0], row[1], row[2], row[3], row[4], row[5].isEmpty() ? null : row[5], row[6]});
            }
        } catch (IOException e) {
            // A read failure aborts onCreate, so the helper's transaction rolls back and no
            // half-filled table is left.
            throw new IllegalStateException("Cannot read the topic data", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS topik");
        onCreate(db);
    }
}
