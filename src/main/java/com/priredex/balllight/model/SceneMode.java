/*
 * ORMLite entity for table tb_secne_mode describing a named scene mode with a string fid, an icon
 * name and a checked flag, and exposing its generated id through getId.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_secne_mode")
public class SceneMode
{
  @DatabaseField(generatedId=true)
  private int id;
  @DatabaseField(columnName="name")
  private String name;
  /**
   * fid has no getter or setter here; only the three-argument constructor and ORMLite loading set
   * it.
   */
  @DatabaseField(columnName="fid")
  private String fid;
  @DatabaseField(columnName="isChecked")
  private boolean isChecked = false;
  @DatabaseField(columnName="iconName")
  private String iconName = "icon_paty1";
  
  public SceneMode() {}
  
  public SceneMode(String name, String fid, String iconName)
  {
    this.name = name;
    this.fid = fid;
    this.iconName = iconName;
  }
  
  /**
   * Returns 0 until ORMLite has inserted or loaded the row and filled in the generated id.
   */
  public int getId()
  {
    return id;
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
  
  public void setIconName(String iconName)
  {
    this.iconName = iconName;
  }
  
  public boolean isChecked()
  {
    return isChecked;
  }
  
  public String getIconName()
  {
    return iconName;
  }
  
  public String toString()
  {
    return "SecneMode{id=" + id + ", name='" + name + '\'' + ", fid=" + fid + ", isChecked=" + isChecked + '}';
  }
}
