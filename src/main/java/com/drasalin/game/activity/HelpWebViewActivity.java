package com.drasalin.game.activity;

/**
 * 帮助中心: the h5 help page given in the extra "url", shown like any other H5 page.
 */
public class HelpWebViewActivity extends WebViewActivity {
}
