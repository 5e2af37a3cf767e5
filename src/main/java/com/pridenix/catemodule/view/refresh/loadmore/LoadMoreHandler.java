/*
 * Single callback, passed the LoadMoreContainer, for loading further data.
 */
package com.pridenix.catemodule.view.refresh.loadmore;

/**
 * 加载更多的处理类！
 */
public interface LoadMoreHandler {
    
    public void onLoadMore(LoadMoreContainer loadMoreContainer);
    
}
