/*
 * ORMLite entity for table tb_group describing one light group inside a family: its ids, names and
 * icon, the control values ld1, ld2, sw, rgb and mode, the centre coordinates, and a scenedata
 * string. Every column has a plain getter or setter, and groupKey combines groupId and name into
 * one text key. SceneGroup.copyFrom reads groupId, familyId, name, icName and scenedata from an
 * instance to fill a scene entry.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_group")
public class LightGroup
{
  @DatabaseField(generatedId=true)
  private int id;
  @DatabaseField(columnName="familyId")
  private String familyId;
  @DatabaseField(columnName="groupId")
  private String groupId;
  @DatabaseField(columnName="name")
  private String name;
  @DatabaseField(columnName="pingyinName")
  private String pingyinName;
  @DatabaseField(columnName="isChecked")
  private boolean isChecked = false;
  /**
   * These are the defaults used when a constructor does not supply a value: icon_bedroom, ld1 and
   * ld2 of 123, sw of 127, rgb FF0000, mode 1 and centre 133,133.
   */
  @DatabaseField(columnName="icName")
  private String icName = "icon_bedroom";
  @DatabaseField(columnName="ld1")
  private int ld1 = 123;
  @DatabaseField(columnName="ld2")
  private int ld2 = 123;
  @DatabaseField(columnName="sw")
  private int sw = 127;
  /**
   * rgb is public as well as settable, so callers may write it directly; it holds text such as
   * FF0000.
   */
  @DatabaseField(columnName="rgb")
  public String rgb = "FF0000";

  @DatabaseField(columnName="mode")
  private int mode = 1;
  @DatabaseField(columnName="centerX")
  private int centerX = 133;
  @DatabaseField(columnName="centerY")
  private int centerY = 133;
  @DatabaseField(columnName = "scenedata")
  private String scenedata;
  
  public LightGroup() {}
  
  /**
   * Leaves familyId, pingyinName and scenedata null, while the control fields keep their defaults.
   */
  public LightGroup(String groupId, String name)
  {
    this.name = name;
    this.groupId = groupId;
  }
  
  public LightGroup(String familyId, String groupId, String name, String pingyinName, String icName)
  {
    this.familyId = familyId;
    this.groupId = groupId;
    this.name = name;
    this.pingyinName = pingyinName;
    this.icName = icName;
  }
  /**
   * Same as the five-argument form, but also stores scenedata, which SceneGroup.copyFrom carries
   * into a scene entry.
   */
  public LightGroup(String familyId, String groupId, String name, String pingyinName, String icName, String scenedata)
  {
    this.familyId = familyId;
    this.groupId = groupId;
    this.name = name;
    this.pingyinName = pingyinName;
    this.icName = icName;
    this.scenedata = scenedata;
  }
  
  public String getGroupId()
  {
    return groupId;
  }
  
  public void setLd1(int ld1)
  {
    this.ld1 = ld1;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setChecked(boolean checked)
  {
    isChecked = checked;
  }
  
  public String getName()
  {
    return name;
  }
  
  public void setPingyinName(String pingyinName)
  {
    this.pingyinName = pingyinName;
  }
  
  public void setLd2(int ld2)
  {
    this.ld2 = ld2;
  }
  
  public void setSw(int sw)
  {
    this.sw = sw;
  }
  
  public void setIcName(String icName)
  {
    this.icName = icName;
  }
  
  public boolean isChecked()
  {
    return isChecked;
  }
  
  public String getIcName()
  {
    return icName;
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  public void setRgb(String rgb)
  {
    this.rgb = rgb;
  }
  
  public String getFamilyId()
  {
    return familyId;
  }
  
  public void setCenterX(int centerX)
  {
    this.centerX = centerX;
  }
  
  public void setScenedata(String scenedata)
  {
    this.scenedata = scenedata;
  }
  
  public int getLd1()
  {
    return ld1;
  }
  
  public void setCenterY(int centerY)
  {
    this.centerY = centerY;
  }
  
  public int getLd2()
  {
    return ld2;
  }
  
  public int getSw()
  {
    return sw;
  }
  
  public String getRgb()
  {
    return rgb;
  }
  
  public int getMode()
  {
    return mode;
  }
  
  public int getCenterX()
  {
    return centerX;
  }
  
  public int getCenterY()
  {
    return centerY;
  }
  
  public String getScenedata()
  {
    return scenedata;
  }
  
  /**
   * Returns groupId and name joined by &; for example, groupId 01 and name Bedroom give
   * 01&Bedroom, and a null part appears as the text null.
   */
  public String groupKey()
  {
    return groupId + "&" + name;
  }
  
  public String toString()
  {
    return "LightGroup{familyId='" + familyId + '\'' + ", groupId='" + groupId + '\'' + ", name='" + name + '\'' + ", pingyinName='" + pingyinName + '\'' + ", isChecked=" + isChecked + ", icName='" + icName + '\'' + ", ld1=" + ld1 + ", ld2=" + ld2 + ", sw=" + sw + ", rgb=" + rgb + ", mode=" + mode + ", centerX=" + centerX + ", centerY=" + centerY + ", scenedata='" + scenedata + '\'' + '}';
  }
}
