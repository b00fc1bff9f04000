/*
 * Reads and writes SceneMode rows, each tied to a family through its fId column, using the Dao
 * cached by DatabaseHelper. A lookup by fId alone returns all of a family's scene modes; adding a
 * name narrows the result to the first match. Update and delete report row counts, while
 * deleteList only logs its count. Insert forces the checked flag to false first. SQL errors are
 * printed and turned into null, empty lists or -1.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.SceneMode;
import com.priredex.balllight.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupDao {

    private DatabaseHelper helper;
    private Dao<SceneMode, Integer> dao;
    private Context context;

    public GroupDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(SceneMode.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SceneMode findByFIdAndName(String fId, String name) {

        try {
            List<SceneMode> sceneModes = dao.queryBuilder().where().eq("fId", fId).and().eq("name", name).query();
            if (sceneModes != null && sceneModes.size() > 0) {
                return sceneModes.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The parameter holds a family id but is matched against the fId column, the same column
     * findByFIdAndName filters on.
     */
    public List<SceneMode> findByFId(String familyId) {

        List<SceneMode> sceneModes = new ArrayList<>();

        try {
            sceneModes = dao.queryBuilder().where().eq("fId", familyId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return sceneModes;
    }

    public void insert(SceneMode sceneMode) {
        try {
            sceneMode.setChecked(false);
            dao.create(sceneMode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes all given rows in one Dao call and only logs how many went. The caller gets no
     * result, and a failure is only printed.
     */
    public void deleteList(List<SceneMode> sceneModes)
    {
        try {

            int number = dao.delete(sceneModes);
            Logger.log("delete number=="+number);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's checked value, unlike insert, so selection changes can be saved.
     */
    public int update(SceneMode sceneMode)
    {
        int index = -1;
        try {
            index = dao.update(sceneMode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }

    public int delete(SceneMode sceneMode)
    {
        int index = -1;
        try {

            index = dao.delete(sceneMode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }
}
