/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.pelbelia.trends.bean;

public class TrendsEvent {
}
