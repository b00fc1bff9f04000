/*
 * Stores and looks up LightGroup rows through an ORMLite Dao taken from the shared DatabaseHelper
 * singleton, filtering on the familyId and name columns. Every method catches SQLException and
 * prints it, then returns null, an empty list or -1 instead of throwing, so callers must check
 * those values. Insert and update both reset the checked flag to false before writing.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.LightGroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConfigDao {

    private DatabaseHelper helper;
    private Dao<LightGroup, Integer> dao;
    private Context context;

    public ConfigDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            // The Dao comes from the helper's per-class cache, so every ConfigDao instance shares
            // one Dao for LightGroup.
            dao = helper.getDao(LightGroup.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public LightGroup findByFamilyIdAndName(String familyId, String name) {

        try {
            // Both conditions must match. When several rows share the same familyId and name pair,
            // only the first row the query returns is used.
            List<LightGroup> groups = dao.queryBuilder().where().eq("familyId", familyId).and().eq("name", name).query();
            if (groups != null && groups.size() > 0) {
                return groups.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<LightGroup> findByFamilyId(String familyId) {

        // Starts empty so that a failed query yields an empty list rather than null.
        List<LightGroup> groups = new ArrayList<>();
        
        try {
            groups = dao.queryBuilder().where().eq("familyId", familyId).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return groups;
    }

    public void insert(LightGroup lightGroup) {
        try {
            lightGroup.setChecked(false);
            dao.create(lightGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row count ORMLite reports as updated, or -1 when the update throws.
     */
    public int update(LightGroup lightGroup)
    {
        int index = -1;
        try {
            lightGroup.setChecked(false);
            index = dao.update(lightGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }

    public int delete(LightGroup lightGroup)
    {
        int index = -1;
        try {

            index = dao.delete(lightGroup);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }
}
