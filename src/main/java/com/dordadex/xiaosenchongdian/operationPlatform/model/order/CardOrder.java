/*
 * A page of card orders: a counts field and the list of CardOrderInfo rows; counts is stored on
 * its own and not tied to cardOrders.size().
 */
package com.dordadex.xiaosenchongdian.operationPlatform.model.order;

import java.util.List;

/**
 * 卡订单列表
 */
public class CardOrder {
    private int counts;
    private List<CardOrderInfo> cardOrders;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<CardOrderInfo> getCardOrders() {
        return cardOrders;
    }

    public void setCardOrders(List<CardOrderInfo> cardOrders) {
        this.cardOrders = cardOrders;
    }
}
