/*
 * ORMLite entity for table tb_my_family, describing a family by its id, display name, type,
 * checked flag, group count and two integers, seed and feedback. serialize joins the shareable
 * fields into one ampersand-separated record ending in '[', using ProtocolUtils to format seed and
 * feedback.
 */
package com.priredex.balllight.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.priredex.light.Helper.ProtocolUtils;

@DatabaseTable(tableName="tb_my_family")
public class Family
{
  @DatabaseField(generatedId=true)
  private int id;
  @DatabaseField(columnName="familyId")
  private String familyId;
  @DatabaseField(columnName="name")
  private String name;
  @DatabaseField(columnName="type")
  private int type = 1;
  @DatabaseField(columnName="isChecked")
  private boolean isChecked = false;
  @DatabaseField(columnName="groupCount")
  private int groupCount = 0;
  /**
   * The defaults of 73 and 4777 apply unless the five-argument constructor or a setter replaces
   * them; the two-argument constructor keeps them.
   */
  @DatabaseField(columnName="seed")
  private int seed = 73;
  @DatabaseField(columnName="feedback")
  private int feedback = 4777;
  
  public Family() {}
  
  public Family(String familyId, String name)
  {
    this.familyId = familyId;
    this.name = name;
  }
  
  public Family(String familyId, String name, int groupCount, int seed, int feedback)
  {
    this.familyId = familyId;
    this.name = name;
    this.groupCount = groupCount;
    this.seed = seed;
    this.feedback = feedback;
  }
  
  public String getFamilyId()
  {
    return familyId;
  }
  
  public void setType(int type)
  {
    this.type = type;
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
  
  public void setGroupCount(int groupCount)
  {
    this.groupCount = groupCount;
  }
  
  public int getType()
  {
    return type;
  }
  
  public void setSeed(int seed)
  {
    this.seed = seed;
  }
  
  public void setFeedback(int feedback)
  {
    this.feedback = feedback;
  }
  
  public boolean isChecked()
  {
    return isChecked;
  }
  
  public int getGroupCount()
  {
    return groupCount;
  }
  
  public int getSeed()
  {
    return seed;
  }
  
  public int getFeedback()
  {
    return feedback;
  }
  
  /**
   * Produces familyId&name&groupCount&seedText&feedbackText[, where the last two come from
   * ProtocolUtils.toHexPadded and formatSerial; for example, familyId F1, name Home and groupCount
   * 2 give F1&Home&2&...&...[. Type and isChecked are left out, and a null name appears as the
   * text null.
   */
  public String serialize()
  {
    String seedHex = ProtocolUtils.toHexPadded(seed);
    String feedbackHex = ProtocolUtils.formatSerial(feedback);
    return familyId + "&" + name + "&" + groupCount + "&" + seedHex + "&" + feedbackHex + "[";
  }
  
  public String toString()
  {
    return "Family{familyId='" + familyId + '\'' + ", name='" + name + '\'' + ", type=" + type + ", isChecked=" + isChecked + ", groupCount=" + groupCount + ", seed=" + seed + ", feedback=" + feedback + '}';
  }
}
