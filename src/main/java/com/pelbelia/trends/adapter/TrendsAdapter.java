/*
 * Drives one shared video player across a vertical list of trend items. The player's view is moved
 * into the fl_video container of whichever item has a non-empty video URL and passes
 * hasAllShowForRecyclerView. Auto-play is gated by the wifi flag. Attach starts playback only when
 * no scroll is in progress, and detach empties the container and pauses if that row owned the
 * player. A scroll listener records the visible range on each scroll and calls play() once
 * scrolling goes idle. playPosition tells play(), pause() and resume() which row owns the player.
 * The RecyclerView must use a LinearLayoutManager, and setTrendsVideoPlayViewHolder must be called
 * before any play path runs.
 */
package com.pelbelia.trends.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.RViewItem;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.view.TrendsVideoPlayViewHolder;

import java.util.List;

public class TrendsAdapter extends AbstractAdapter<TrendsBean> {


    /**
     * The single player whose content view is moved between rows; every play path dereferences it.
     */
    private TrendsVideoPlayViewHolder trendsVideoPlayViewHolder;
    private View playView;
    /**
     * Adapter position of the row that last received startPlay; -1 until the first start, and
     * pausing does not reset it.
     */
    private int playPosition = -1;
    private LinearLayoutManager manager;
    /**
     * True while dragging or settling, so attach skips auto-play and the idle handler picks the
     * row instead.
     */
    private boolean scrolled;
    private RecyclerView recyclerView;
    /**
     * Visible range refreshed by findCurVideo on each onScrolled; both stay 0 until the first
     * scroll event, so play() and resume() only scan position 0 before that.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * When false, attach, detach and idle handling leave the player alone, but pause() and
     * resume() still act.
     */
    private boolean wifi;

    /**
     * @param dataList  The data list.
     * @param rViewItem The item.
     */
    public TrendsAdapter(List<TrendsBean> dataList, RViewItem rViewItem) {
        super(dataList, rViewItem);
    }

    public TrendsAdapter() {
        // The single-argument call resolves to the List constructor, so the adapter starts with a
        // null list and no RViewItem.
        this(null);
    }

    public TrendsAdapter(List<TrendsBean> dataList) {
        this(dataList, (RViewItem) null);
    }

    public void setTrendsVideoPlayViewHolder(TrendsVideoPlayViewHolder trendsVideoPlayViewHolder) {
        this.trendsVideoPlayViewHolder = trendsVideoPlayViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //视频流首页完全显示时进行播放，否则则不播放
        if (wifi && !scrolled) {
            int position = holder.getPosition();
            TrendsBean bean = getData().get(position);
            if (bean == null || bean.getVideo_url() == null || TextUtils.isEmpty(bean.getVideo_url())) {
                return;
            }
            if (holder.itemView != null) {
                if (hasAllShowForRecyclerView(holder.itemView)) {
                    FrameLayout flVideo = holder.itemView.findViewById(R.id.fl_video);
                    if (flVideo != null) {
                        flVideo.removeAllViews();
                        View playerView = trendsVideoPlayViewHolder.getContentView();
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if playerView is still attached elsewhere, so it
                        // is detached first.
                        ViewGroup viewGroup = (ViewGroup) playerView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(playerView);
                        }
                        flVideo.addView(playerView);
                        trendsVideoPlayViewHolder.startPlay(getData().get(position).getVideo_url());
                        trendsVideoPlayViewHolder.resumePlay();
                        playPosition = position;
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The leaving row's container is emptied so the recycled view holds no player; pausing
        // happens only if this row is the playing one, so other rows scrolling away leave playback
        // running.
        super.onViewDetachedFromWindow(holder);
        if (wifi) {
            int position = holder.getPosition();
            TrendsBean bean = getData().get(position);
            if (bean == null || bean.getVideo_url() == null || TextUtils.isEmpty(bean.getVideo_url())) {
                return;
            }
            if (holder.itemView != null) {
                //移除视频
                FrameLayout flVideo = holder.itemView.findViewById(R.id.fl_video);
                if (flVideo != null) {
                    flVideo.removeAllViews();
                    if (playPosition == position) {
                        trendsVideoPlayViewHolder.pausePlay();
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // A new row is chosen only when the list comes to rest, so a fling does not
                    // restart the player on every row it passes.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolled = false;
                        if (wifi) {
                            play();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolled = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolled = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                findCurVideo();
            }
        });
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    /**
     * Pause does nothing if no row has played yet, if the row has no URL, or if its view is not
     * laid out, because findViewByPosition then returns null and the player keeps running.
     */
    public void pause() {
        if(playPosition==-1){
            return;
        }
        TrendsBean bean = getData().get(playPosition);
        if (bean == null || bean.getVideo_url() == null || TextUtils.isEmpty(bean.getVideo_url())) {
            return;
        }
        View itemView = manager.findViewByPosition(playPosition);
        if (itemView != null) {
            //移除视频
            FrameLayout flVideo = itemView.findViewById(R.id.fl_video);
            if (flVideo != null) {
                flVideo.removeAllViews();
                trendsVideoPlayViewHolder.pausePlay();
            }
        }
    }

    /**
     * Only resumes, and never re-attaches the player view. keepPosition ends as the last fully
     * shown video row in the range, because later rows overwrite earlier ones. Example: range 3..6
     * with rows 4 and 5 fully shown gives 5, and playback resumes only if playPosition is 5.
     */
    public void resume() {
        int keepPosition = -1;
        // The size check keeps a stale visible range from indexing past the end of the data.
        for (int i = firstVisibleItem; i <= lastVisibleItem && i < getData().size(); i++) {
            View view = manager.findViewByPosition(i);
            TrendsBean bean = getData().get(i);
            if (bean == null || view == null || bean.getVideo_url() == null || TextUtils.isEmpty(bean.getVideo_url())) {
                continue;
            }
            if (hasAllShowForRecyclerView(view)) {
                keepPosition = i;
            }
        }
        if (keepPosition != -1) {
            if (keepPosition == playPosition) {
                trendsVideoPlayViewHolder.resumePlay();
            }
        }
    }

    /**
     * Scans the visible range the same way as resume(). If the chosen row already owns the player,
     * the player is only put back; any other row restarts playback with its own URL.
     */
    private void play() {
        int keepPosition = -1;
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View view = manager.findViewByPosition(i);
            TrendsBean bean = getData().get(i);
            if (bean == null || view == null || bean.getVideo_url() == null || TextUtils.isEmpty(bean.getVideo_url())) {
                continue;
            }
            if (hasAllShowForRecyclerView(view)) {
                keepPosition = i;
            }
        }
        if (keepPosition != -1) {
            if (keepPosition == playPosition) {
                // If detach removed the player from this item, it is put back and resumed.
                View itemView = manager.findViewByPosition(keepPosition);
                FrameLayout flVideo = itemView.findViewById(R.id.fl_video);
                View playerView = trendsVideoPlayViewHolder.getContentView();
                if (flVideo != null && playerView.getParent() != flVideo) {
                    ViewGroup viewGroup = (ViewGroup) playerView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(playerView);
                    }
                    flVideo.addView(playerView);
                    trendsVideoPlayViewHolder.resumePlay();
                }
            } else {
                // Progress is reset to 0 before the player switches to the new row's URL.
                trendsVideoPlayViewHolder.setProgress(0);
                // itemView is non-null here because the scan skipped rows whose view was null.
                View itemView = manager.findViewByPosition(keepPosition);
                FrameLayout flVideo = itemView.findViewById(R.id.fl_video);
                if (flVideo != null) {
                    flVideo.removeAllViews();
                    View playerView = trendsVideoPlayViewHolder.getContentView();
                    ViewGroup viewGroup = (ViewGroup) playerView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(playerView);
                    }
                    flVideo.addView(playerView);
                    trendsVideoPlayViewHolder.startPlay(getData().get(keepPosition).getVideo_url());
                    trendsVideoPlayViewHolder.resumePlay();
                    playPosition = keepPosition;
                }
            }
        }
    }

    /**
     * getLocalVisibleRect fills rect with the visible part in the view's own coordinates. Only two
     * cases count as not shown, both with left 0. Example with height 400: top 250 and bottom 400
     * means more than half is cut off at the top, so false. Top 0 and bottom 150 is below 200, so
     * false. Top 100 and bottom 400 gives true, so about half visible is enough. A null view
     * returns true.
     */
    public boolean hasAllShowForRecyclerView(View view) {
        if (view != null) {
            int viewHeight = view.getHeight();
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            if (
                            //top没顶在最顶部
                            rect.top > viewHeight / 2
                                    &&
                                    //视图左边顶在最左边
                                    rect.left == 0
                                    &&
                                    //bottom已经到了recyclerView底部
                                    rect.bottom == viewHeight) {
                return false;
            } else if (
                            //top已经顶在顶部
                            rect.top == 0
                                    &&
                                    //左边已经到了最左边
                                    rect.left == 0
                                    &&
                                    //bottom还没划到顶部（还有超过一半高度没划上去）
                                    rect.bottom < viewHeight / 2) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * Called from onScrolled, so the range reflects the last scroll before the idle state triggers
     * play().
     */
    private void findCurVideo() {
        firstVisibleItem = manager.findFirstVisibleItemPosition();
        lastVisibleItem = manager.findLastVisibleItemPosition();
    }
}
