package com.pelbelia.common.event;

/**
 * Posted when a trend was liked, followed, commented or deleted, so that open lists refresh.
 */
public class TrendsEvent {
}
