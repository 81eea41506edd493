/*
 * Callback fired when a gift in a paged grid is tapped, passing both the grid and the gift.
 */
package com.drasalin.game.listener;

import com.drasalin.game.bean.GiftBean;
import com.drasalin.game.view.page.PageGridView;

/**  礼物的点击事件的一个回调  */
public interface GiftClickListener {
    void onGiftClick(PageGridView pageGridView, GiftBean giftBean);
}
