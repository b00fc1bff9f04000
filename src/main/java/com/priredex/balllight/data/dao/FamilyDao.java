/*
 * Manages Family rows in the shared ORMLite database and tracks which family is selected through
 * each row's checked flag. getDefault builds on findAll and update. It returns the first checked
 * family; when none is checked, it marks the first row checked and saves it. As a result, a family
 * is selected whenever the table has rows. SQL errors are printed and reported as null, an empty
 * list or -1.
 */
package com.priredex.balllight.data.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.priredex.balllight.data.helper.DatabaseHelper;
import com.priredex.balllight.model.Family;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FamilyDao {

    private DatabaseHelper helper;
    private Dao<Family, Integer> dao;
    private Context context;

    public FamilyDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getInstance(context);
            dao = helper.getDao(Family.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Family getDefault()
    {
        Family family = null;

        try {

            List<Family> families = findAll();
            if(families.size()>=1)
            {
                // 查询的时候有有选中的就把选中的返回，若没有选中的则默认将第一条置为选中状态
                for(Family one:families)
                {
                    if(one.isChecked())
                    {
                       family = one;
                       break;
                    }
                }
                // Example: with rows A unchecked and B checked, B is returned. With A and B both
                // unchecked, A becomes checked, is written back, and is returned. An empty table
                // leaves family null.
                if(family == null)
                {
                    family = families.get(0);
                    family.setChecked(true);
                    update(family);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return family;
    }

    public Family findByFamilyId(String familyId) {

        try {
            List<Family> families = dao.queryBuilder().where().eq("familyId", familyId).query();
            if (families != null && families.size() > 0) {
                return families.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void insert(Family family) {
        try {
            // A new family always starts unchecked; getDefault later picks one to check.
            family.setChecked(false);
            dao.create(family);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike insert, update keeps whatever checked value the caller set. getDefault relies on this
     * to persist its selection.
     */
    public int update(Family family)
    {
        int index = -1;
        try {
            index = dao.update(family);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }

    public List<Family> findAll()
    {
        List<Family> all = new ArrayList<>();
        try {
            // No ordering is given, so rows come back in whatever order the query yields. That
            // order decides which family getDefault checks when none is checked.
            all = dao.queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return all;
    }

    public int delete(Family family)
    {
        int index = -1;
        try {
            index = dao.delete(family);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return index;
    }
}
