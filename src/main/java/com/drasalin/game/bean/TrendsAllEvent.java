/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.drasalin.game.bean;

public class TrendsAllEvent {
}
