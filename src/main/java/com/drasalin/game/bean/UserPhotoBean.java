/*
 * An empty class with no fields or methods, so it holds no data.
 */
package com.drasalin.game.bean;

public class UserPhotoBean {
}
