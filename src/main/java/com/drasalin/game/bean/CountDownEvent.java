package com.drasalin.game.bean;

/**
 * 倒计时总事件
 */
public class CountDownEvent {

}
