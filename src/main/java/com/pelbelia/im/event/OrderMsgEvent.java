package com.pelbelia.im.event;

/**
 * A new shop order message arrived; the order message list reloads.
 */
public class OrderMsgEvent {
}
