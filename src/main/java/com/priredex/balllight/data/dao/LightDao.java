/*
 * Stores FamilyId rows, each pairing a familyId string with an integer type, in the shared ORMLite
 * database. Callers can fetch the first row with a given type, list all rows, insert, update, or
 * save through createOrUpdate. setTypeByFamilyId chains a query on familyId with update to change
 * one row's type. Failures are printed and surface as null, an empty list or -1.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.FamilyId;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LightDao {

    private DatabaseHelper helper;
    private Dao<FamilyId, Integer> dao;
    private Context context;

    public LightDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(FamilyId.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns only the first match, or null when nothing matches or the query fails. Other rows
     * with the same type are ignored.
     */
    public FamilyId findByType(int type) {
        try {
            List<FamilyId> familyIds = dao.queryBuilder().where().eq("type", type).query();
            if (familyIds != null && familyIds.size() > 0) {
                return familyIds.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<FamilyId> findAll()
    {
        List<FamilyId> familyIds =new ArrayList<FamilyId>();
        try {

            familyIds = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return familyIds;
    }
    public void insert(FamilyId familyId) {
        try {
            dao.create(familyId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Only the first row with this familyId is changed. If none exists, nothing is created and
     * nothing is reported back.
     */
    public void setTypeByFamilyId(String familyid, int type)
    {
        try {
            List<FamilyId> familyIds = dao.queryBuilder().where().eq("familyId",familyid).query();
            if (familyIds != null && familyIds.size() > 0) {
                FamilyId familyId = familyIds.get(0);
                familyId.setType(type);
                update(familyId);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int update(FamilyId familyId)
    {
        int index = -1;
        try {
            index = dao.update(familyId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * createOrUpdate inserts the row when its id is not yet in the table and updates it otherwise.
     * The returned number is the rows changed by that write, or -1 on failure.
     */
    public int save(FamilyId familyId)
    {
        int index = -1;
        try {
            index = dao.createOrUpdate(familyId).getNumLinesChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }
}
