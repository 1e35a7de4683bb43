/*
 * Carries a list of RelateDeviceEntity.DataBean items; the constructor stores the given list
 * reference itself, so later changes to that list show through mDatas.
 */
package com.melvoria.housekeeper.event;

import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;

import java.util.ArrayList;

/**
 * description：设备列表数据
 */
public class DeviceEvent {
    public ArrayList<RelateDeviceEntity.DataBean> mDatas;

    public DeviceEvent(ArrayList<RelateDeviceEntity.DataBean> datas) {
        this.mDatas = datas;
    }
}
