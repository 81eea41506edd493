package com.pelbelia.main.event;

/**
 * Posted when a login or registration finished, so the login screens close.
 */
public class RegSuccessEvent {
}
