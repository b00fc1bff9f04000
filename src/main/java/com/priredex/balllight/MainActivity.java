/*
 * Hosts the main screen by showing MainFragment once core setup runs, and imports a family with
 * its light groups from a text returned by another activity. A result with code 1000 passes its
 * "result" extra to importFamily. That method parses a header and a group list, records the family
 * id in Prefs, and inserts or updates the family through familyDao. It then inserts or updates
 * each group through groupDao, using findGroupById to match groups already stored.
 */
package com.priredex.balllight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.priredex.balllight.model.Family;
import com.priredex.balllight.model.LightGroup;
import com.priredex.balllight.ui.activity.BaseActivity;
import com.priredex.balllight.ui.fragment.MainFragment;
import com.priredex.balllight.util.Logger;
import com.priredex.balllight.util.Prefs;

import java.util.List;

public class MainActivity extends BaseActivity {

    private static String tag="KRM";

    // MainFragment: true shows the rooms, false the scenes
    public boolean groupMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    @Override
    protected void initViews() {

    }

  @Override
  protected void initCore() {
    super.initCore();
    // Runs after super.initCore() so the base setup completes before MainFragment is shown with a
    // null argument bundle.
    switchFragment(MainFragment.class,null);
  }

  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 is handled; results with any other code are ignored.
        if(resultCode == 1000 ) {
            Bundle bundle = data.getExtras();
            String qrStr = bundle.getString("result");
            Logger.log("qrStr="+qrStr);
            importFamily(qrStr);
        }
    }


    /**
     * 用户拥有两个以上相同的family名称 值存在
     */
    private void importFamily(String qrStr){
        // Expected form is a header, one "[", then the groups, e.g.
        // "F1&Home&3&1A&FF[1&Kitchen#2&Hall"; null input or input without "[" is ignored.
        if(qrStr != null && qrStr.contains("[")){
            String[] parts  = qrStr.split("\\[");
            // More than one "[" or an empty header aborts before anything is stored.
            if(parts.length!=2 || TextUtils.isEmpty(parts[0]))
                return;
            String[] header = parts[0].split("&");
            // The header needs at least five "&" fields; any extra fields are ignored.
            if(header.length < 5)
                return;

            String qrFamilyId = header[0];
            String familyName = header[1];
            int groupCount;
            int seed;
            int feedback;
            try {
                groupCount = Integer.parseInt(header[2]);
                // Group count is decimal while seed and feedback are hex, so "1A" gives 26 and
                // "FF" gives 255; any malformed number aborts the import.
                seed=Integer.parseInt(header[3],16);
                feedback = Integer.parseInt(header[4],16);
            } catch (NumberFormatException e) {
                return;
            }
            Family family = new Family(qrFamilyId, familyName,groupCount, seed, feedback);
            String familyId;
            // The id saved in Prefs and used for every later lookup comes from the Family object,
            // not directly from header[0].
            Prefs.put("FAMILY_ID",familyId=family.getFamilyId());
            String newName = family.getName();
            Logger.log("family="+family.toString());
            // Each stored family with the same name but another id appends " 2", so a new "Home"
            // beside another family's "Home" becomes "Home 2"; the longer name is then compared
            // with the remaining families.
            for (Family existing :familyDao.findAll()) {
                if(newName.equals(existing.getName()) && !familyId.equals(existing.getFamilyId())){
                    newName = newName+" 2";
                    family.setName(newName);
                }
            }
            Family familyDb = familyDao.findByFamilyId(familyId);
            // New families get type 0; a known family keeps its row and only raises its group
            // count, never lowers it.
            if(familyDb==null){
                family.setType(0);
                familyDao.insert(family);
            }else if(groupCount>familyDb.getGroupCount()){
                familyDb.setGroupCount(groupCount);
                familyDao.update(familyDb);
            }

            //解析组数据
            String groupsText = parts[1];
            String[] groupEntries = groupsText.split("#");
            List<LightGroup> oldGroups =  groupDao.findByFamilyId(familyId);

            for (String groupEntry : groupEntries) {
                String[] groupInfo = groupEntry.split("&");
                // An entry with fewer than two fields ends the whole import, and groups already
                // written stay stored.
                if(groupInfo.length < 2)
                    return;
                String groupId = groupInfo[0];
                String groupName= groupInfo[1];

                String pinyin = "";
                try {
                    // Group names are stored with a space-separated, toneless pinyin form; if
                    // conversion fails the pinyin stays empty.
                    pinyin=PinyinHelper.convertToPinyinString(groupName, " ", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(groupId)&& !TextUtils.isEmpty("icon_balcony1")){
                   LightGroup newGroup = new LightGroup(familyId, groupId, groupName, pinyin, "icon_balcony1");
                    LightGroup oldGroup = findGroupById(oldGroups,groupId);
                    // Existing groups are updated in place so their stored row is kept; only
                    // unknown ids are inserted.
                    if(oldGroup!=null){
                        oldGroup.setName(groupName);
                        oldGroup.setPingyinName(pinyin);
                        oldGroup.setIcName("icon_balcony1");
                        groupDao.update(oldGroup);
                        Logger.log("更新 updateFamily="+oldGroup.toString());
                    }else {
                        groupDao.insert(newGroup);
                        Logger.log("保存 addGroup="+newGroup.toString());
                    }
                }else
                    return;

            }

        }
    }

    /**
     * Linear search that returns the first group whose id equals groupId, or null when none
     * matches.
     */
    public LightGroup findGroupById(List<LightGroup> list,String groupId){
        for (LightGroup group :list
             ) {
            if(group.getGroupId().equals(groupId)){
                return group;
            }
        }
        return null;
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
