/*
 * Orders LabelBean items by remark, putting "@" before every other remark and "#" after every
 * other one, and the rest by String.compareTo.
 */
package com.melvoria.housekeeper.utils;

import java.util.Comparator;

/**
 * 按照拼音对比大小
 */
public class PinyinComparator implements Comparator<LabelBean> {

    @Override
    public int compare(LabelBean o1, LabelBean o2) {
        if (o1.getRemark().equals(o2.getRemark())) {
            return 0;
        } else if (o1.getRemark().equals("@")||o2.getRemark().equals("#")){
            return -1;
        } else if (o1.getRemark().equals("#") || o2.getRemark().equals("@")) {
            return 1;
        } else {
            return o1.getRemark().compareTo(o2.getRemark());
        }
    }
}
