package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="tb_family_ids")
public class FamilyId
{
  @DatabaseField(generatedId=true)
  private int id;
  @DatabaseField(columnName="familyId")
  private String familyId;
  @DatabaseField(columnName="name")
  private String name = "";
  @DatabaseField(columnName="type")
  private int type = 0;
  
  public FamilyId() {}
  
  public FamilyId(String familyId)
  {
    this.familyId = familyId;
  }
  
  public String getFamilyId()
  {
    return familyId;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  /**
   * Includes the generated id, which stays 0 until ORMLite assigns it on insert.
   */
  public String toString()
  {
    return "FamilyUnique{id=" + id + ", familyId='" + familyId + '\'' + ", name='" + name + '\'' + ", type=" + type + '}';
  }
}
