/*
 * Like TrendsAllEvent, declares no fields or methods, so an instance carries only its type.
 */
package com.drasalin.game.bean;

public class TrendsPersonalEvent {
}
