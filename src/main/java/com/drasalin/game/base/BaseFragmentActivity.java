package com.drasalin.game.base;

/**
 * Base of the screens that page through fragments; the same contract as BaseActivity.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
