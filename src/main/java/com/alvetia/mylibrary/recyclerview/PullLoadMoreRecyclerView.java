/*
 * Combines a swipe-to-refresh list, an overlaid empty view and a loading footer into one vertical
 * layout, and drives a listener for refresh and load-more. The flags isRefresh and isLoadMore keep
 * the two actions apart. A pull is refused while more items are loading, and load-more fires only
 * when neither action is running and hasMore is set. Callers must call setPullLoadMoreCompleted
 * after each onRefresh or onLoadMore finishes, or no further load-more will fire. An adapter data
 * observer keeps the empty view in step with the item count.
 */
package com.alvetia.mylibrary.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyLayout;
    private TextView mFooterView;
    private RecyclerView.Adapter mAdapter;
    private PullLoadMoreListener mListener;
    /**
     * Starts true and is set by the caller. While it is false, reaching the end of the list
     * triggers nothing.
     */
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Only changed, inserted and removed events recheck emptiness. The other adapter events leave
     * the item count unchanged.
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        // Zero height with weight 1 lets the list area take all the space the footer leaves.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The RecyclerView is the only child added to the refresh layout, so it is the content the
        // pull gesture works with.
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mSwipeRefreshLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the refresh layout in the same FrameLayout, so when visible it draws on top
        // of the list.
        mEmptyLayout = new FrameLayout(context);
        mEmptyLayout.setVisibility(GONE);
        content.addView(mEmptyLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFooterView = new TextView(context);
        mFooterView.setText("正在加载...");
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, 20, 0, 20);
        mFooterView.setVisibility(GONE);
        // The footer sits below the list and outside the refresh layout, so showing it shrinks the
        // list area instead of scrolling with the items.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during load-more, or with no listener, is cancelled at once by clearing
                // the spinner, and the listener is not called.
                if (mListener != null && !isLoadMore) {
                    isRefresh = true;
                    mListener.onRefresh();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到最后一条时加载更多
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mListener != null
                        && hasMore && !isRefresh && !isLoadMore) {
                    // Only a downward scroll counts. The flag is set before the callback so
                    // further scroll events cannot start a second load until
                    // setPullLoadMoreCompleted clears it.
                    isLoadMore = true;
                    mFooterView.setVisibility(VISIBLE);
                    mListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Replaces the layout manager with a new vertical one, the same kind the constructor installs.
     */
    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Unregisters the observer from the previous adapter so that its changes no longer toggle this
     * empty view.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mRecyclerView.setAdapter(adapter);
        // Checked at once because registering the observer does not report the current count.
        checkEmpty();
    }

    /**
     * Replaces any earlier empty view, so only the latest one is shown.
     */
    public void setEmptyView(View emptyView) {
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        checkEmpty();
    }

    private void checkEmpty() {
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        // Without an empty view set, the overlay stays hidden even when the list has no items.
        mEmptyLayout.setVisibility(empty && mEmptyLayout.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void setFooterViewBackgroundColor(int colorRes) {
        mFooterView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPullRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Only shows or hides the spinner. It neither calls the listener nor changes isRefresh.
     */
    public void setRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Clears both flags and hides the spinner and the footer, ending whichever action was running.
     */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mFooterView.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
