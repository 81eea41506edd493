package com.drasalin.game.bean;

/**
 * 接单的打手在线状态改变通知事件
 */

public class OnLineEvent {
}
