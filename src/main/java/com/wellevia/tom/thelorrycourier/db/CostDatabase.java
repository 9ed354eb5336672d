/*
 * Keeps one process-wide Room database named cost_db and exposes its CostDao.
 */
package com.wellevia.tom.thelorrycourier.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class CostDatabase extends RoomDatabase {
  private static final String DB_NAME = "cost_db";

  private static CostDatabase instance;

  public abstract CostDao costDao();

  public static synchronized CostDatabase getInstance(Context mContext) {
    if (instance == null) {
      // The application context avoids holding on to an Activity. Destructive fallback drops and
      // recreates the tables on an unmigrated version change, losing the stored costs.
      instance = Room.databaseBuilder(mContext.getApplicationContext(),
          CostDatabase.class, DB_NAME).fallbackToDestructiveMigration().build();
    }
    return instance;
  }
}
