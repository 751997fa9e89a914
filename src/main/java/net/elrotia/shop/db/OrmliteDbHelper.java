/*
 * Opens the ORMLite-backed SQLite file holding the Search table and hands out one helper per
 * process with a cached DAO for it. getHelper builds the helper once under the class lock from the
 * application context. onCreate makes the table, and a version change drops it and builds it
 * again, so stored searches are lost on upgrade. The DAO is ORMLite's RuntimeExceptionDao, which
 * rethrows SQL errors as unchecked exceptions.
 */
package net.elrotia.shop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import net.elrotia.shop.bean.Search;

/**
 * The older screens' ORMLite database: the search history words.
 */
public class OrmliteDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "kili_ormlite.db";
    private static final int DATABASE_VERSION = 1;

    private static OrmliteDbHelper helper;

    private RuntimeExceptionDao<Search, Integer> searchDao;

    private OrmliteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized OrmliteDbHelper getHelper(Context context) {
        if (helper == null) {
            helper = new OrmliteDbHelper(context.getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Search.class);
        } catch (SQLException e) {
            // The callback cannot throw the checked SQLException, so it is wrapped and the failure
            // escapes the open.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors, so a missing table does not stop the upgrade.
            TableUtils.dropTable(connectionSource, Search.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /** The search history words. */
    public synchronized RuntimeExceptionDao<Search, Integer> getSearchDataDao() {
        if (searchDao == null) {
            searchDao = getRuntimeExceptionDao(Search.class);
        }
        return searchDao;
    }
}
