/*
 * Manages the SceneGroup rows that belong to a scene, matched on the secneId column.
 * deleteBySceneId composes findBySceneId and deleteList, so removing a scene's groups is a query
 * followed by one bulk delete. Inserted rows start unchecked, and SQL errors are printed rather
 * than thrown.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.SceneGroup;
import com.priredex.balllight.util.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SceneDao {

    private DatabaseHelper helper;
    private Dao<SceneGroup, Integer> dao;
    private Context context;

    public SceneDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(SceneGroup.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<SceneGroup> findBySceneId(int sceneId) {

        List<SceneGroup> groups = new ArrayList<>();

        try {
            // Yields an empty list when no group belongs to the scene or when the query fails.
            groups = dao.queryBuilder().where().eq("secneId", sceneId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return groups;
    }

    public void insert(SceneGroup sceneGroup) {
        try {
            sceneGroup.setChecked(false);
            dao.create(sceneGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteList(List<SceneGroup> sceneGroupList)
    {
        try {
        	// A null list is skipped, so nothing reaches the Dao. An empty list is still passed
        	// through to it.
        	if(sceneGroupList!=null)
        	{
        		int number = dao.delete(sceneGroupList);
                Logger.log("delete number=="+number);
        	}
        	
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed lookup yields an empty list, so the delete step still runs, just with no rows.
     */
    public void deleteBySceneId(int sceneId)
    {
        try {

            List<SceneGroup> groupList =  findBySceneId(sceneId);

            deleteList(groupList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
