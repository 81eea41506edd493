/*
 * Callback that hands back a list of media items once loading finishes.
 */
package com.drasalin.game.listener;

import com.drasalin.game.bean.MediaBean;

import java.util.List;

public interface AllPhotoListener {
    public void onfinish(List<MediaBean> mediaBeanList);
}
