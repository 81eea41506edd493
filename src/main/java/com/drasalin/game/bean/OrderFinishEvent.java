/*
 * Holds a single finishOrder String, given at construction and replaceable through its setter; it
 * has no other state.
 */
package com.drasalin.game.bean;

/**
 * 下单订单完成事件
 */

public class OrderFinishEvent {

    private String finishOrder;

    public OrderFinishEvent(String finishOrder) {
        this.finishOrder = finishOrder;
    }

    public String getFinishOrder() {
        return finishOrder;
    }

    public void setFinishOrder(String finishOrder) {
        this.finishOrder = finishOrder;
    }
}
