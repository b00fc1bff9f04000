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
    switchFragment(MainFragment.class,null);
  }

  @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1000 ) {
            Bundle bundle = data.getExtras();
            String qrStr = bundle.getString("result");
            Logger.log("qrStr="+qrStr);
            buildAppId(qrStr);
        }
    }


    /**
     * 用户拥有两个以上相同的family名称 值存在
     */
    private void buildAppId(String qrStr){
        if(qrStr != null && qrStr.contains("[")){
            String[] two  = qrStr.split("\\[");
            if(two.length!=2 || TextUtils.isEmpty(two[0]))
                return;
            String[] header = two[0].split("&");
            if(header.length < 5)
                return;

            String familyName = header[0];
            String familyGWID = header[1];
            int groupCount;
            int type;
            int colorId;
            try {
                groupCount = Integer.parseInt(header[2]);
                type=Integer.parseInt(header[3],16);
                colorId = Integer.parseInt(header[4],16);
            } catch (NumberFormatException e) {
                return;
            }
            Family family = new Family(familyName, familyGWID,groupCount, type, colorId);
            String familyId;
            Prefs.put("FAMILY_ID",(Object) (familyId=family.getFamilyId()));
            String newName = family.getName();
            Logger.log("family="+family.toString());
            for (Family ff :homeManager.findAll()) {
                if(newName.equals(ff.getName()) && !familyId.equals(ff.getFamilyId())){
                    newName = newName+" 2";
                    family.setName(newName);
                }
            }
            Family familyDb = homeManager.findByFamilyId(familyId);
            if(familyDb==null){
                family.setType(0);
                homeManager.insert(family);
            }else if(groupCount>familyDb.getGroupCount()){
                familyDb.setGroupCount(groupCount);
                homeManager.update(familyDb);
            }

            //3.解析组数据
            String group = two[1];
            String[] oneGroup = group.split("#");
            List<LightGroup> oldgroups =  deviceManager.findByFamilyId(familyId);

            for (String group2 : oneGroup) {
                String[] groupInfo = group2.split("&");
                if(groupInfo.length < 2)
                    return;
                String groupId = groupInfo[0];
                String groupName= groupInfo[1];

                String p = "";
                try {
                    p=PinyinHelper.convertToPinyinString(groupName, " ", PinyinFormat.WITHOUT_TONE);
                } catch (PinyinException e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(groupId)&& !TextUtils.isEmpty("icon_balcony1")){
                   LightGroup group1 = new LightGroup(familyId, groupId, groupName, p, "icon_balcony1");
                    LightGroup updateFamily = findDeviceByName(oldgroups,groupId);
                    if(updateFamily!=null){
                        updateFamily.setName(groupName);
                        updateFamily.setPingyinName(p);
                        updateFamily.setIcName("icon_balcony1");
                        deviceManager.update(updateFamily);
                        Logger.log("更新 updateFamily="+updateFamily.toString());
                    }else {
                        deviceManager.insert(group1);
                        Logger.log("保存 addGroup="+group1.toString());
                    }
                }else
                    return;

            }

        }
    }

    public LightGroup findDeviceByName(List<LightGroup> list,String name){
        for (LightGroup l :list
             ) {
            if(l.getGroupId().equals(name)){
                return l;
            }
        }
        return null;
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}
