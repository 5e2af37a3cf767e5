package com.pridenix.catemodule.view.refresh.loadmore;

/**
 * 加载更多
 */
public interface LoadMoreUIHandler {

    /**
     * 加载开始
     * @param container 容器
     */
    public void onLoading(LoadMoreContainer container);

    /**
     * 加载完毕
     * @param container 容器
     * @param emptyResult 结果是否为空
     * @param hasMore 是否还有数据需要加载
     */
    public void onLoadFinish(LoadMoreContainer container, boolean emptyResult, boolean hasMore);

    /**
     * 即将加载更多
     * @param container 容器
     */
    public void onWaitToLoadMore(LoadMoreContainer container);

    /**
     * 加载错误
     * @param container 容器
     * @param errorCode 加载数据错误码
     * @param errorMessage 错误信息
     */
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
