package com.drasalin.game.activity;

import com.drasalin.game.db.DaoManager;

/**
 * 礼物兑换: the wallet's gift exchange page (h5/giftExchange.html) for the logged-in user. The
 * wallet reloads its balances when it comes back to the front.
 */
public class GiftExchangeActivity extends WebViewActivity {

    @Override
    protected String pageUrl() {
        return "http://203.0.113.10/game_inter/h5/giftExchange.html?userid=" + DaoManager.getInstance().getUserBean().getSeqid()
                + "&phone=" + DaoManager.getInstance().getUserBean().getPhone();
    }
}
