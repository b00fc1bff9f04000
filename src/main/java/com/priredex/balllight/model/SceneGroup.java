/*
 * ORMLite entity for table tb_secne_group that links a scene, by its integer secneId, to one light
 * group snapshot: group id, family id, name, icon and scenedata. copyFrom fills those five fields
 * from a LightGroup, while secneId comes only from the constructor. An entry is therefore built by
 * constructing it with the scene id and then calling copyFrom.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 场景组
 */
@DatabaseTable(tableName = "tb_secne_group")
public class SceneGroup
{
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Integer scene key, unlike the string ids used for groups and families.
     */
    @DatabaseField(columnName = "secneId")
    private int secneId;
    @DatabaseField(columnName = "groupId")
    private String groupId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "isChecked")
    private boolean isChecked = false;

    @DatabaseField(columnName = "icName")
    private String icName = "icon_bedroom";

    @DatabaseField(columnName = "scenedata")
    private String scenedata;

    @DatabaseField(columnName = "familyId")
    private String familyId;


    public SceneGroup()
    {
    }

    public SceneGroup(int sceneId)
    {
        this.secneId = sceneId;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public String getScenedata()
    {
        return scenedata;
    }

    public void setScenedata(String scenedata)
    {
        this.scenedata = scenedata;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setIcName(String icName)
    {
        this.icName = icName;
    }

    public void setChecked(boolean checked)
    {
        isChecked = checked;
    }


    public void setFamilyId(String familyId)
    {
        this.familyId = familyId;
    }

    @Override
    public String toString()
    {
        return "SecneGroup{" +
                "secneId=" + secneId +
                ", groupId=" + groupId +
                ", name='" + name + '\'' +
                ", isChecked=" + isChecked +
                ", icName='" + icName + '\'' +
                ", mode=" + 0x0101017E +
                ", scenedata='" + scenedata + '\'' +
                '}';
    }


    /**
     * Copies the values through the setters, so reassigning the LightGroup's fields later leaves
     * this entry unchanged; isChecked, id and secneId are not touched.
     */
    public void copyFrom(LightGroup lightGroup)
    {
        this.setGroupId(lightGroup.getGroupId());
        this.setFamilyId(lightGroup.getFamilyId());
        this.setName(lightGroup.getName());
        this.setIcName(lightGroup.getIcName());
        this.setScenedata(lightGroup.getScenedata());


    }
}
