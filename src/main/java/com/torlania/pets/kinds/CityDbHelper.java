/*
 * Adds nothing to CityDatabase: same database file, table and import.
 */
package com.torlania.pets.kinds;

import android.content.Context;

/**
 * 品种库的另一个入口, 与CityDatabase是同一个库
 */
public class CityDbHelper extends CityDatabase
{
    public CityDbHelper(Context context)
    {
        super(context);
    }
}
