/*
 * Opens pets_kinds.db at version 1 and creates the empty city table on first open; createDataBase
 * then imports the CSV asset once inside a transaction. A non-empty table skips the import, so
 * repeat calls add no duplicate rows, and a failed import leaves the table empty.
 */
package com.torlania.pets.kinds;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 宠物品种库: 表city(_id, name, pinyin), 数据来自assets/pets_kinds.csv(每行"名称,拼音")
 */
public class CityDatabase extends SQLiteOpenHelper
{
    private static final String DB_NAME = "pets_kinds.db";
    private static final String DATA_FILE = "pets_kinds.csv";

    private final Context context;

    public CityDatabase(Context context)
    {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("create table city (_id integer primary key autoincrement, name text, pinyin text)");
    }

    /**
     * Empty; the version given to the constructor is always 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /** 品种表为空时从assets导入数据 */
    public void createDataBase() throws IOException
    {
        SQLiteDatabase db = getWritableDatabase();
        if (DatabaseUtils.queryNumEntries(db, "city") > 0)
        {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(DATA_FILE), "UTF-8"));
        db.beginTransaction();
        try
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // A line such as name,pinyin gives two fields; lines without a comma are skipped
                // and fields past the second are ignored.
                String[] fields = line.split(",");
                if (fields.length < 2)
                {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("name", fields[0].trim());
                values.put("pinyin", fields[1].trim());
                db.insert("city", null, values);
            }
            // Marked successful only after the whole file is read, so an IOException midway rolls
            // back every inserted row.
            db.setTransactionSuccessful();
        }
        finally
        {
            // Runs even on failure, ending the transaction before the asset reader is closed.
            db.endTransaction();
            reader.close();
        }
    }
}
