package com.pridenix.catemodule.view.refresh.refresh;

/**
 * 刷新UI处理
 */
public interface PtrUIHandler {

	/**
	 * 当头部视图被重置
	 */
	public void onUIReset(PtrFrameLayout frame);

	/**
	 * 当进入到刷新状态前
	 */
	public void onUIRefreshPrepare(PtrFrameLayout frame);

	/**
	 * 当进行刷新
	 */
	public void onUIRefreshBegin(PtrFrameLayout frame);

	/**
	 * 当内容刷新完毕之后，状态为完成
	 */
	public void onUIRefreshComplete(PtrFrameLayout frame);

	/**
	 *  当位置改变了
	 */
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

}
