/*
 * Persists spec groups in SharedPreferences through SPUtils. The "SPEC_SET" string set lists type
 * names, and each name is itself a key that holds the JSON list of specs for that type. saveSpecs
 * writes both, loadSpecs rebuilds the beans from them, and clearSpecs removes every listed key and
 * then the set.
 */
package com.melvoria.housekeeper.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsTypeBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SpecCache {
    /**
     * 加载分类
     * */
    public static List<SpecsTypeBean> loadSpecs(){
        List<SpecsTypeBean> specs = new ArrayList<>();
        Set<String> specSet = SPUtils.getInstance().getStringSet("SPEC_SET");
        if(specSet != null){
            for ( String key: specSet) {
                SpecsTypeBean specsTypeBean = new SpecsTypeBean(key);
                String json = SPUtils.getInstance().getString(key);
                // Names whose JSON is missing or empty are skipped, so the list can be shorter
                // than the set.
                if(!TextUtils.isEmpty(json)){
                    specsTypeBean.setSubItems(GsonUtils.parseArrayList(json, SpecsBean.class));
                    specs.add(specsTypeBean);
                }
            }
        }
        return specs;
    }

    public static void clearSpecs(){
        Set<String> specSet = SPUtils.getInstance().getStringSet("SPEC_SET");
        if(specSet != null){
            for ( String key: specSet) {
                SPUtils.getInstance().remove(key);
            }
        }
        SPUtils.getInstance().remove("SPEC_SET");
    }

    public static void removeSpec(String typeName){
        Set<String> specSet = SPUtils.getInstance().getStringSet("SPEC_SET");
        if(specSet != null){
            for ( String key: specSet) {
                // Only the JSON entry is removed. The name stays in SPEC_SET, and loadSpecs then
                // skips it as empty.
                if(TextUtils.equals(typeName, key)){
                    SPUtils.getInstance().remove(key);
                    break;
                }
            }
        }
    }

    public static boolean saveSpecs(String typeName, List<SpecsBean> specs){
        // The stored set is copied into a new TreeSet, which keeps the names sorted and leaves an
        // existing name listed once.
        Set<String> specSet = new TreeSet<>(SPUtils.getInstance().getStringSet("SPEC_SET", new TreeSet<>()));
        if(!specSet.contains(typeName)){
            specSet.add(typeName);
        }
        SPUtils.getInstance().put("SPEC_SET", specSet);
        String json = GsonUtils.serialize(specs);
        // Any previous JSON for this type is overwritten, and the method always returns true.
        SPUtils.getInstance().put(typeName, json);
        return true;
    }
}
