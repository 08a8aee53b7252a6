/*
 * Keeps rod weights in a SQLite database "Weightdb.db" at version 1, with one table rodWeight
 * keyed by the size name. insertWeight stores each rate formatted to two decimals. getRecordCount
 * lets the caller decide whether to seed, and getAllWeights returns every row as MaterialRate
 * objects built from column positions. The first getReadableDatabase or getWritableDatabase call
 * creates the table through onCreate.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class WeightDatabaseHelper extends SQLiteOpenHelper {

    /**
     * ".##" gives no leading zero below 1, so 0.5 becomes ".5". 4.741 becomes "4.74". The US
     * symbols keep the point that SQLite reads as a number, whatever the device locale.
     */
    DecimalFormat weightFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Raising the version number above 1 makes SQLiteOpenHelper call onUpgrade.
     */
    public WeightDatabaseHelper(Context context) {
        super(context, "Weightdb.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase weightdb) {
        Log.d("DBConnect ","Inside oncreate." );
        // The column has INTEGER affinity, but text like "4.74" cannot become an integer without
        // loss, so SQLite stores it as REAL and getDouble reads back 4.74.
        weightdb.execSQL("CREATE TABLE IF NOT EXISTS rodWeight(rodsize TEXT PRIMARY KEY, weight INT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase weightdb, int oldVersion, int newVersion) {
        // Upgrading discards every stored weight; the screens seed the new empty table again.
        weightdb.execSQL("DROP TABLE IF EXISTS rodWeight");
        onCreate(weightdb);
    }

    /**
     * Opening the database here creates the table on first use, so a new install returns 0 and
     * does not fail.
     */
    public long getRecordCount() {
        SQLiteDatabase weightdb = this.getReadableDatabase();
        long numRows = DatabaseUtils.queryNumEntries(weightdb,"rodWeight");
        Log.d("Datacheck : "," count " + numRows);
        return numRows;
    }

    /**
     * The rate is stored as formatted text, so 4.741 is saved as "4.74". A second row with the
     * same rodsize breaks the primary key.
     */
    public void insertWeight(MaterialRate materialRate) {
        SQLiteDatabase weightdb = this.getWritableDatabase();
        ContentValues wtcv = new ContentValues();
        wtcv.put("rodsize", materialRate.getName());
        wtcv.put("weight", weightFormat.format(materialRate.getRate()));
        Log.d("Insert : ","Inside Insert Weight method");
        try{
            weightdb.insert("rodWeight",null,wtcv);
        } catch (SQLException e) {
            Log.e("Insert sql :","Error while inserting data." + e);
            if(e instanceof SQLiteConstraintException) {
                Log.e("Insert sql :", " Error, inside catch");
            }
            // Rethrows after logging so the caller sees the failure.
            throw e;
        } 
    }

    /**
     * Reads columns by position, 0 as rodsize and 1 as weight, which matches the column order in
     * the CREATE statement that "select *" returns.
     */
    public ArrayList<MaterialRate> getAllWeights() {
        ArrayList<MaterialRate> weightList = new ArrayList<MaterialRate>();
        Log.d("DBConnect : ", " inside getweightperRod.");
        SQLiteDatabase  db =  this.getReadableDatabase();
        String SELECT_ALL = "select * from rodWeight";
        Cursor cursor  = db.rawQuery(SELECT_ALL,null);
        if(cursor != null) {
            cursor.moveToFirst();
        }
        // On an empty table the cursor is already after the last row, so the loop is skipped and
        // an empty list is returned.
        while(!cursor.isAfterLast()) {
            MaterialRate materialRate = new MaterialRate();
            materialRate.setName(cursor.getString(0));
            materialRate.setRate(cursor.getDouble(1));
            weightList.add(materialRate);
            cursor.moveToNext();
        }
        // Closes only the cursor; the database handle stays open in the helper.
        cursor.close();
        return weightList;
    }
}
