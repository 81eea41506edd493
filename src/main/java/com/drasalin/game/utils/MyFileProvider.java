/*
 * FileProvider subclass with no added behaviour, so a separate provider entry can name it.
 */
package com.drasalin.game.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
