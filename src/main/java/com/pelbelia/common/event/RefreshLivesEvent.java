package com.pelbelia.common.event;

/**
 * Asks the live lists to reload from the first page.
 */
public class RefreshLivesEvent {
}
