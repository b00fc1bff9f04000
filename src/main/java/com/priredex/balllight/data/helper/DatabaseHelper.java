/*
 * Opens the app's SQLite database through ORMLite as a process-wide singleton and hands out Dao
 * objects for the six model classes the DAOs use. getDao caches each Dao, so repeated DAO
 * construction reuses one instance per model class. Tables are created on first install. Upgrading
 * to a newer schema version drops every table and recreates it, discarding all stored rows.
 */
package com.priredex.balllight.data.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.FamilyId;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.model.SceneMode;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process, so the Context
     * from that first call is the one used.
     */
    private static DatabaseHelper instance;

    /**
     * Keyed by getSimpleName, so two model classes with the same simple name in different packages
     * would share one entry.
     */
    private Map<String, Dao> daoCache = new HashMap<>();

    private DatabaseHelper(Context context) {
        // The last argument is the schema version. Raising it makes the helper call onUpgrade on
        // existing installs.
        super(context, "BleLight.db", null, 4);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null)
                    instance = new DatabaseHelper(context);
            }
        }
        return instance;
    }

    @Override
    public void close() {
        super.close();

        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

    // 按类的简单名缓存 Dao
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        String className = clazz.getSimpleName();
        Dao dao = null;
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        // A missing entry and a cached null both fall through to ORMLite, which builds the Dao
        // that is then stored for later calls.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    //初次安装调用此方法创建表
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creation stops at the first table that fails. The remaining tables are not created,
            // and the error is only printed.
            TableUtils.createTable(connectionSource, LightGroup.class);
            TableUtils.createTable(connectionSource, Family.class);
            TableUtils.createTable(connectionSource, Icon.class);
            TableUtils.createTable(connectionSource, SceneMode.class);
            TableUtils.createTable(connectionSource, SceneGroup.class);
            TableUtils.createTable(connectionSource, FamilyId.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //数据库更新，表结构更新了，会调用这个方法更新表结构
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Passing true ignores errors for tables that do not exist, so a database lacking any
            // of them can still be rebuilt.
            TableUtils.dropTable(connectionSource, LightGroup.class, true);
            TableUtils.dropTable(connectionSource, Family.class, true);
            TableUtils.dropTable(connectionSource, Icon.class, true);
            TableUtils.dropTable(connectionSource, SceneMode.class, true);
            TableUtils.dropTable(connectionSource, SceneGroup.class, true);
            TableUtils.dropTable(connectionSource, FamilyId.class, true);
            // Reuses onCreate to rebuild all six tables empty, so every stored family, group,
            // scene, icon and familyId row is lost on upgrade.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
