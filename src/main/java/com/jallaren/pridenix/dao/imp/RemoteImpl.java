/*
 * Wraps every server call as one method that builds a form from a por code and name/value pairs,
 * posts it, and parses the reply into a bean or a list. The list calls first read the reply's list
 * field and then parse that field as an array. The calls block on the network, and the fragments
 * call them from LoadNetDataTask's background step.
 */
package com.jallaren.pridenix.dao.imp;

import com.alibaba.fastjson.JSON;
import com.jallaren.pridenix.beans.AboutVo;
import com.jallaren.pridenix.beans.BaseVo;
import com.jallaren.pridenix.beans.CollectionVideoVo;
import com.jallaren.pridenix.beans.GoodsBean;
import com.jallaren.pridenix.beans.HomeInfoVo;
import com.jallaren.pridenix.beans.ShareVo;
import com.jallaren.pridenix.beans.VideoBean;
import com.jallaren.pridenix.beans.mall.MyCollectionListVo;
import com.jallaren.pridenix.config.Constants;
import com.jallaren.pridenix.dao.http.ConnectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host server's calls: each posts its por code and arguments (ConnectionUtil.post) and parses the JSON
 * reply with fastjson. Network errors propagate to the caller. The collection calls are the logged-in user's
 * (Constants.userId).
 */
public class RemoteImpl {

	/**
	 * One shared instance is created when the class loads; it has no fields of its own to share
	 * between callers.
	 */
	private static RemoteImpl remote = new RemoteImpl();

	public static RemoteImpl getInstance() {
		return remote;
	}

	/** Posts por and the name/value pairs that follow it. */
	private static String post(String por, String... namesAndValues) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("por", por);
		// namesAndValues must come in pairs: an odd count throws ArrayIndexOutOfBoundsException on
		// the last name, and a repeated name keeps its last value.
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
		// Two steps: parse the reply as an object, take its list field as text, then parse that
		// text as an array of GoodsBean.
		return JSON.parseArray(JSON.parseObject(post("1001")).getString("list"), GoodsBean.class);
	}

	public GoodsBean getGoodsDetail(String goodsId) throws Exception {
		// goodsId goes out as the form field of the same name.
		return JSON.parseObject(post("1002", "goodsId", goodsId), GoodsBean.class);
	}

	public List<VideoBean> getVideoList() throws Exception {
		// Same two-step parse as getGoodsList, into VideoBean.
		return JSON.parseArray(JSON.parseObject(post("1003")).getString("list"), VideoBean.class);
	}

	public VideoBean getVideo(String videoId) throws Exception {
		return JSON.parseObject(post("1004", "videoId", videoId), VideoBean.class);
	}

	public AboutVo getAbout() throws Exception {
		return JSON.parseObject(post("1005"), AboutVo.class);
	}

	/** The text and link to share for this kind of share. */
	public ShareVo getShare(String type) throws Exception {
		return JSON.parseObject(post("1006", "type", type), ShareVo.class);
	}

	/** A page of the user's collected goods. */
	public MyCollectionListVo getMyCollection(String pageNum) throws Exception {
		// Constants.userId is read at call time, so the call is for whoever is logged in then;
		// pageNum is sent as text.
		return JSON.parseObject(post("1007", "userId", Constants.userId, "page", pageNum), MyCollectionListVo.class);
	}

	/** Removes the goods (obj_ids "5,9") from the user's collection. */
	public BaseVo deleteCollection(String ids) throws Exception {
		// Only the common BaseVo fields of the reply are kept.
		return JSON.parseObject(post("1008", "userId", Constants.userId, "ids", ids), BaseVo.class);
	}

	/** A page of the user's collected items of this type ("1" videos). */
	public CollectionVideoVo getCollectionVideo(String type, String pageNum) throws Exception {
		// Sends three fields besides por: userId, type and page.
		return JSON.parseObject(post("1009", "userId", Constants.userId, "type", type, "page", pageNum),
				CollectionVideoVo.class);
	}

	/** Takes back the user's marks of kind zanType ("2" collect) on the objects of type ("1" videos) ids ("5,9"). */
	public BaseVo cancelZan2Collect(String ids, String zanType, String type) throws Exception {
		// Sends four fields besides por: userId, ids, zanType and type. As with deleteCollection,
		// only the BaseVo fields of the reply are kept.
		return JSON.parseObject(post("1010", "userId", Constants.userId, "ids", ids, "zanType", zanType, "type", type),
				BaseVo.class);
	}
}
