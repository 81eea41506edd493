package com.drasalin.game.bean;

/**
 * Posted after the user's data changed on the server, so that screens showing it reload it.
 */
public class UserInforEvent {
}
