/*
 * A page of app orders: counts, held separately from the list, and the AppOrderInfo rows
 * themselves; nothing keeps counts equal to appOrders.size().
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.order;

import java.util.List;

/**
 * APP订单列表
 */
public class AppOrder {
    private int counts;
    private List<AppOrderInfo> appOrders;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<AppOrderInfo> getAppOrders() {
        return appOrders;
    }

    public void setAppOrders(List<AppOrderInfo> appOrders) {
        this.appOrders = appOrders;
    }
}
