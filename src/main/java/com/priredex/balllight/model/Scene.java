/*
 * ORMLite entity for table tb_secne holding a scene name, an icon name, an integer type and a
 * checked flag.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_secne")
public class Scene
{
  @DatabaseField(generatedId=true)
  private int id;
  /**
   * icon_paty1 is kept when the no-argument constructor is used; the two-argument constructor
   * replaces it, even with null.
   */
  @DatabaseField(columnName="iconName")
  private String iconName = "icon_paty1";
  @DatabaseField(columnName="name")
  private String name;
  @DatabaseField(columnName="type")
  private int type = 1;
  @DatabaseField(columnName="isChecked")
  private boolean isChecked = false;
  
  public Scene() {}
  
  public Scene(String name, String iconName)
  {
    this.name = name;
    this.iconName = iconName;
  }
  
  public String getName()
  {
    return name;
  }
  
  /**
   * Only the checked flag has a setter, so name, icon and type change only through construction or
   * when ORMLite loads the row.
   */
  public void setChecked(boolean checked)
  {
    isChecked = checked;
  }
  
  public String getIconName()
  {
    return iconName;
  }
  
  public boolean isChecked()
  {
    return isChecked;
  }
  
  public String toString()
  {
    return "Scene{id=" + id + ", name='" + name + '\'' + ", iconName='" + iconName + '\'' + ", type=" + type + ", isChecked=" + isChecked + '}';
  }
}
