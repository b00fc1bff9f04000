/*
 * Keeps a table of Icon rows that can be read back by integer type, wiped completely, or added to
 * one at a time through the shared ORMLite Dao. SQL errors are printed rather than thrown.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.Icon;
import com.priredex.balllight.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItemDao {

    private DatabaseHelper helper;
    private Dao<Icon, Integer> dao;
    private Context context;

    public ItemDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(Icon.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<Icon> findByType(int type) {
        List<Icon> list = new ArrayList<Icon>();
        try {
            // Returns every icon whose type column equals the argument. The result is an empty
            // list when none match or the query fails.
            list = dao.queryBuilder().where().eq("type", type).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    
    public void deleteAll()
    {
    	try {
			// A DeleteBuilder with no where clause removes every row in the Icon table. The logged
			// number is how many rows were removed.
			int number = dao.deleteBuilder().delete();
			Logger.log("deleteAll number=="+number);
		} catch (SQLException e) {
			e.printStackTrace();
		}
    }

    public void insert(Icon icon) {
        try {
            dao.create(icon);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
