package com.jallaren.pridenix.dao.imp;

import com.alibaba.fastjson.JSON;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.beans.HomeInfoVo;
import com.jallaren.pridenix.beans.VideoBean;
import com.jallaren.pridenix.dao.http.ConnectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host server's calls: each posts its por code and arguments (ConnectionUtil.post) and parses the JSON
 * reply with fastjson. Network errors propagate to the caller.
 */
public class RemoteImpl {

	private static RemoteImpl remote = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return remote;
	}

	/** Posts por and the name/value pairs that follow it. */
	private static String post(String por, String... namesAndValues) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", por);
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return ConnectionUtil.post(params);
	}

	/** The home's sections. */
	public HomeInfoVo getHomeData() throws Exception {
		return JSON.parseObject(post("1000"), HomeInfoVo.class);
	}

	/** The mall's goods. */
	public List<GoodsBean> getGoodsList() throws Exception {
		return JSON.parseArray(JSON.parseObject(post("1001")).getString("list"), GoodsBean.class);
	}

	public GoodsBean getGoodsDetail(String goodsId) throws Exception {
		return JSON.parseObject(post("1002", "goodsId", goodsId), GoodsBean.class);
	}

	public List<VideoBean> getVideoList() throws Exception {
		return JSON.parseArray(JSON.parseObject(post("1003")).getString("list"), VideoBean.class);
	}

	public VideoBean getVideo(String videoId) throws Exception {
		return JSON.parseObject(post("1004", "videoId", videoId), VideoBean.class);
	}
}
