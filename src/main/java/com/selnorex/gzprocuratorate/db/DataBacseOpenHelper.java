/*
 * Opens the ORMLite SQLite database gzsj_ormlite.db at schema version 1. When the file is first
 * created, it creates two tables, one for AskCheck_Question and one for CityConditionNews_table.
 * Callers get the helper through getHelper, which keeps one shared instance tied to the
 * application context.
 */
package com.selnorex.gzprocuratorate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selnorex.gzprocuratorate.entity.AskCheck_Question;
import com.selnorex.gzprocuratorate.entity.CityConditionNews_table;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite数据库 gzsj_ormlite.db（与xUtils的procuratorate2.db分开）：问询回复、市情新闻
 */
public class DataBacseOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "gzsj_ormlite.db";
    private static DataBacseOpenHelper helper;
    private final Context context;

    private DataBacseOpenHelper(Context context) {
        // The cursor factory is null and the version is 1; raising the version is what makes the
        // platform call onUpgrade.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /** 每个应用（Context）一个实例 */
    public static synchronized DataBacseOpenHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        // The application context is compared by identity, so repeated calls from any activity of
        // the same app return the same helper.
        if (helper == null || helper.context != app) {
            helper = new DataBacseOpenHelper(app);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, AskCheck_Question.class);
            TableUtils.createTable(connectionSource, CityConditionNews_table.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
