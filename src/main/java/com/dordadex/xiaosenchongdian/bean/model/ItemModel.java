/*
 * The constructor fills two public fields without checks, and data is an Object, so readers must
 * cast it back to what was stored.
 */
package com.dordadex.xiaosenchongdian.bean.model;

/**
 * 充值金额列表的一项（RechargeAdapter）：type 1001 圆角选项, 1002 选项, 1003 可输入金额; data 为显示的金额
 */
public class ItemModel {

    public int type;
    public Object data;

    public ItemModel(int type, Object data, boolean isSelect) {
        this.type = type;
        this.data = data;
    }
}
