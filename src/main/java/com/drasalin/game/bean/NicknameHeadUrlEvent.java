package com.drasalin.game.bean;

/**
 * Posted once the chat connection is up, so that sessions reload the friends' nick names and
 * head photos.
 */
public class NicknameHeadUrlEvent {
}
