/*
 * Turns JSON-array message bodies into lists with fastjson. parseDeviceList yields IMEI strings.
 * parse builds one CarPosInfo per array element, with an empty address and city. Both methods
 * return null when fastjson returns null for the content.
 */
package cn.dordelio.assistant.utils;

import cn.dordelio.assistant.ui.entity.CarPosInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表消息的解析。List bodies are JSON-array strings, as MessageUtils.buildMessage writes them.
 */
public class DeviceListParser {

	/**
	 * 解析绑定设备列表，如 ["860000000000001","860000000000002"]
	 * @return 设备IMEI列表，内容为空时返回null
	 */
	public static ArrayList parseDeviceList(String msgcontent) {
		List<String> imeis = JSON.parseArray(msgcontent, String.class);
		if (imeis == null) {
			return null;
		}
		// Copies into an ArrayList because the declared return type is ArrayList.
		return new ArrayList<String>(imeis);
	}

	/**
	 * 解析轨迹查询回复，如 [{"imei":"..","latitude":23.12,"longitude":113.32,"date":".."}]
	 * @return CarPosInfo列表，内容为空时返回null
	 */
	public static List parse(String msgcontent) {
		JSONArray array = JSON.parseArray(msgcontent);
		if (array == null) {
			return null;
		}
		List<CarPosInfo> infos = new ArrayList<CarPosInfo>();
		for (int i = 0; i < array.size(); i++) {
			JSONObject item = array.getJSONObject(i);
			// getDoubleValue gives 0.0 for a missing coordinate. Address and city start as "" and
			// are filled in later by setters.
			infos.add(new CarPosInfo(item.getString("imei"), item.getDoubleValue("latitude"),
					item.getDoubleValue("longitude"), item.getString("date"), "", ""));
		}
		return infos;
	}
}
