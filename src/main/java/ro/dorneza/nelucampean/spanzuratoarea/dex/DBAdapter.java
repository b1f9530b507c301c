/*
 * Wraps DataBaseHelper to give callers an SQLiteDatabase and to store Cuvant rounds in the istoric
 * table. createDatabase prepares the database. open or openToWrite then sets mDb, which every
 * query, insert, update and delete uses, so one of them must run first.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class DBAdapter {

    private DataBaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private final Context mContext;

    public DBAdapter(Context context) {
        mContext = context;
        mDbHelper = new DataBaseHelper(context);
    }

    public DBAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            // The IOException is replaced by an Error, which a catch of Exception does not
            // intercept.
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    public DBAdapter open() throws SQLException {
        // openDataBase runs and the helper is closed again before the readable handle is fetched
        // into mDb.
        mDbHelper.openDataBase();
        mDbHelper.close();
        mDb = mDbHelper.getReadableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * sql is a complete SQL statement run as is. The caller closes the returned cursor.
     */
    public Cursor rawQuery(String sql) {
        return mDb.rawQuery(sql, null);
    }

    public DBAdapter openToWrite() throws SQLException {
        mDbHelper.openDataBase();
        mDbHelper.close();
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public Long insertCuvant(Cuvant cuvant) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("cuvant_id", cuvant.getIdCuvant());
        initialValues.put("litere", cuvant.getLitereAsString());
        initialValues.put("indiciu", cuvant.getIndiciiDate());
        // getGameState computes the state first if it is still -1.
        initialValues.put("stare", cuvant.getGameState());
        initialValues.put("tabel", cuvant.getTabel());

        // Returns the new row id, or -1 if the insert fails.
        return mDb.insert("istoric", null, initialValues);
    }

    public Long updateCuvant(Cuvant cuvant) {
        ContentValues cv = new ContentValues();
        cv.put("cuvant_id", cuvant.getIdCuvant());
        cv.put("litere", cuvant.getLitereAsString());
        cv.put("indiciu", cuvant.getIndiciiDate());
        cv.put("stare", cuvant.getGameState());
        cv.put("tabel", cuvant.getTabel());
        // Rows are matched on _id equal to idIstoric, and the count of updated rows is returned as
        // a Long.
        return Long.valueOf(mDb.update("istoric", cv, "_id=" + cuvant.getIdIstoric(), null));
    }

    public void deleteIstoricRecord(int id) {
        String where = "_id=?";
        String args[] = { String.valueOf(id) };
        mDb.delete("istoric", where, args);
    }

    public void deleteIstoricsByGameState(String condition, int gameState) {
        // condition is placed verbatim between the column name and the placeholder, so it must be
        // a comparison operator such as "<" or "=".
        String where = "stare" + condition + "?";
        String args[] = { String.valueOf(gameState) };
        mDb.delete("istoric", where, args);
    }
}
