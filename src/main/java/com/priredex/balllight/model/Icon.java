/*
 * ORMLite entity for table tb_icon holding an icon name and an integer type; only the name has a
 * getter, and the class offers no setter for its checked flag.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_icon")
public class Icon
{
  @DatabaseField(generatedId=true)
  private int id;
  @DatabaseField(columnName="iconName")
  private String iconName;
  @DatabaseField(columnName="type")
  private int type = 1;
  @DatabaseField(columnName="isChecked")
  private boolean isChecked = false;
  
  public Icon() {}
  
  public Icon(String iconName, int type)
  {
    this.iconName = iconName;
    this.type = type;
  }
  
  public String getIconName()
  {
    return iconName;
  }
  
  public String toString()
  {
    return "Light{id=" + id + ", iconName='" + iconName + '\'' + ", type='" + type + '\'' + ", isType=" + isChecked + '}';
  }
}
