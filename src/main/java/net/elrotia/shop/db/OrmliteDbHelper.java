package net.elrotia.shop.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import net.elrotia.shop.bean.Search;

/**
 * The older screens' ORMLite database: the search history of the older search page.
 */
public class OrmliteDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "elrotia_ormlite.db";
    private static final int DATABASE_VERSION = 1;

    private RuntimeExceptionDao<Search, Integer> searchDao;

    public OrmliteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /** The one helper of the process. */
    public static OrmliteDbHelper getHelper(Context context) {
        return OpenHelperManager.getHelper(context.getApplicationContext(), OrmliteDbHelper.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Search.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        onCreate(database, connectionSource);
    }

    public RuntimeExceptionDao<Search, Integer> getSearchDataDao() {
        if (searchDao == null) {
            searchDao = getRuntimeExceptionDao(Search.class);
        }
        return searchDao;
    }
}
