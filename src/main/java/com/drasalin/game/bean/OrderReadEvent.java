package com.drasalin.game.bean;

/**
 * 订单已读事件
 */

public class OrderReadEvent {
}
