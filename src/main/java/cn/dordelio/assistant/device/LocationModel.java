/*
 * Singleton that follows the phone's own position through the AMap location client, turns car GPS
 * messages into address-resolved positions for CarPosCallback listeners, and keeps the track
 * polylines drawn on the map. Push messages enter through analyzeMessage or analyzeGPSMessage,
 * which queue positions on LocationHandler and track replies on PositionTrackHandler. Each
 * position then goes through a RegeocodeTask, and LocationAddressCallback caches the result in
 * carPosInfos and sends it out via notifyCarPosition. setContext must be called before init,
 * because starting the client, loading the line colours and every coordinate conversion use
 * context.
 */
package cn.dordelio.assistant.device;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import cn.dordelio.assistant.R;
import cn.dordelio.assistant.callback.MapCallback;
import cn.dordelio.assistant.presenter.callback.CarPosCallback;
import cn.dordelio.assistant.push.PushModel;
import cn.dordelio.assistant.ui.entity.CarPosInfo;
import cn.dordelio.assistant.ui.entity.MsgContent;
import cn.dordelio.assistant.ui.entity.QueryInfo;
import cn.dordelio.assistant.utils.AddressCallback;
import cn.dordelio.assistant.utils.DateFormatter;
import cn.dordelio.assistant.utils.DeviceListParser;
import cn.dordelio.assistant.utils.HttpClient;
import cn.dordelio.assistant.utils.Logger;
import cn.dordelio.assistant.utils.MessageUtils;
import cn.dordelio.assistant.utils.RegeocodeTask;
import cn.dordelio.assistant.utils.SharedPreferencesHelper;
import cn.dordelio.assistant.utils.WorkerThread;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.CoordinateConverter.CoordType;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位功能
 */
public class LocationModel implements MapCallback, AMapLocationListener{
	
	private static final String logTag = "LocationModel";
	private static LocationModel instance;
	Context context;
	/**
	 * Static and read by getGpsLocation. This class never assigns it, so it has to be set from
	 * outside before that call.
	 */
	public static GpsLocationListener gpsListener;
	public AMapLocationClientOption locationOption = null;
	public AMapLocationClient locationClient = null;
	public LocationManager locationManager = null;
	/**
	 * Replaced only by a fix with error code 0, so it can be older than lastLatLng, which may also
	 * come from stored values.
	 */
	private AMapLocation lastLocation = null;// 系统最后一次定位 成功的位置。
	RegeocodeTask geocodeTask;
	private LatLng currentLatLng = null;	// 用户当前坐标
	private LatLng lastLatLng = null;	// 上次坐标位置
	private int[] lineColors;
	AddressCallback addressCallback;

	private List listeners;
	WorkerThread trackThread, locationThread;
	Handler trackHandler, locationHandler;
	/**
	 * Maps each IMEI to its latest CarPosInfo. It is created by analyzeCarPosition and filled by
	 * LocationAddressCallback.
	 */
	Map carPosInfos;
	private List polylines = new ArrayList();// 绘制轨迹，存储多条轨迹
	/**
	 * Index into lineColors for the next track's colour. clearPolyLines resets it to 0.
	 */
	private int polyLineColorIndex = 0;
	/**
	 * LocationHandler dispatches on MSG_POSITION and MSG_NAVI, PositionTrackHandler on MSG_TRACK.
	 */
	final static int MSG_POSITION = 1, MSG_TRACK = 2, MSG_ANALYZE = 3, MSG_NAVI = 4;
	
	
	public static synchronized LocationModel getInstance() {
		if(instance == null){
			instance = new LocationModel();
		}
		return instance;
	}
	
	/**
	 * Each worker thread gets its own handler bound to its looper, so position messages and track
	 * replies are handled on separate threads, each in arrival order.
	 */
	public LocationModel() {  
		super();
		addressCallback = new LocationAddressCallback(this);
		trackThread = new WorkerThread("position track");
		trackHandler = new PositionTrackHandler(this, trackThread.getLooper());
		locationThread = new WorkerThread("location Model");
		locationHandler = new LocationHandler(this, locationThread.getLooper());
	}
	
	public void init() {
		startAMapLocation();
		initLineColors();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (null != location) {
			// Error code 0 means success. The coordinates and city are stored so that
			// loadLastLocation and PoiSearchModel can still use them after a failed fix or a
			// restart.
			if (location.getErrorCode() == 0) {
				lastLocation = location;
				lastLatLng = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
				SharedPreferencesHelper.storeStringWithAppContext("locationlatitude", String.valueOf(lastLocation.getLatitude()));
				SharedPreferencesHelper.storeStringWithAppContext("locationlongitude", String.valueOf(lastLocation.getLongitude()));
				SharedPreferencesHelper.storeStringWithAppContext("locationcity", location.getCity());
			} else {
				// 定位失败。
				Logger.error(logTag, "定位出错了"+ ", ErrCode:"+ location.getErrorCode() + ", errInfo:"+ location.getErrorInfo());
				// After a failed fix, lastLocation keeps the last good fix and lastLatLng is
				// refreshed from storage.
				loadLastLocation();
			}
		}
	}

	// 从本地读取经度纬度坐标
	private void loadLastLocation() {
		String latStrOld = SharedPreferencesHelper.getStringDirect("locationlatitude");
		String lngStrOld = SharedPreferencesHelper.getStringDirect("locationlongitude");
		// Both stored strings must be non-empty. Otherwise lastLatLng keeps its current value,
		// which may be null.
		if(!latStrOld.equals("") && !lngStrOld.equals("")){
			lastLatLng = new LatLng(Double.parseDouble(latStrOld), Double.parseDouble(lngStrOld));
		}
	}

	private void startAMapLocation() {
		// 初始化client
		locationOption = new AMapLocationClientOption();
		locationClient = new AMapLocationClient(context); // 声明AMapLocationClient类对象
		// 设置定位回调监听
		locationClient.setLocationListener(this);
		// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(false);
		// 设置是否强制刷新WIFI
		locationOption.setWifiActiveScan(true);
		// 设置是否允许模拟位置
		locationOption.setMockEnable(false);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000);
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}
	
	private void initLineColors(){
		//替换playline颜色
		TypedArray colors = context.getResources().obtainTypedArray(R.array.track_line_colors);
		lineColors = new int[colors.length()];
		for (int i = 0; i < colors.length(); i++) {
			// Entries that are not colours fall back to #FF8247. recycle releases the typed array
			// once every colour has been copied.
			lineColors[i] = colors.getColor(i, Color.parseColor("#FF8247"));
		}
		colors.recycle();
		Logger.debug(logTag, "initLineColors length = "+lineColors.length);
	}
	
	/**
	 * Converts a raw GPS coordinate to AMap coordinates. It returns null when the converter
	 * throws, and callers receive that null unchanged.
	 */
	LatLng convertToAmap(double lat, double lon){
		CoordinateConverter converter = new CoordinateConverter(context);
		DPoint desDpoint = new DPoint();
		desDpoint.setLatitude(lat);
		desDpoint.setLongitude(lon);
		converter.from(CoordType.GPS);
		LatLng latLng = null;
		try {
			converter.coord(desDpoint);// 执行转换操作
			DPoint convert = converter.convert();
			latLng = new LatLng(convert.getLatitude(), convert.getLongitude());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return latLng;
	}
	
	/**
	 * Produces one converted point per CarPosInfo in list order. A null or empty list gives an
	 * empty list, and a failed conversion adds a null entry.
	 */
	private ArrayList convertPositions(List infos){
		ArrayList latlngs = new ArrayList();
		if (infos != null && infos.size() > 0) {
			Iterator iterator = infos.iterator();
			while (iterator.hasNext()) {
				CarPosInfo info = (CarPosInfo) iterator.next();
				LatLng latLng = convertToAmap(info.getLatitude(), info.getLongitude());
				latlngs.add(latLng);
			}
		}
		return latlngs;
	}
	
	/**
	 * A null info tells listeners that no position is available. With no listeners registered it
	 * does nothing.
	 */
	void notifyCarPosition(CarPosInfo info){
		if(listeners != null && listeners.size()>0){
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				CarPosCallback listener = (CarPosCallback) iterator.next();
				listener.onCarPosition(info);
			}
		}
	}
	
	
	public void setContext(Context context) {
		this.context = context;
		
	}

	@Override
	public void addCarPositionListener(CarPosCallback listener) {
		if (listeners == null) {
			// Copied on write: the location thread may be walking the list while a screen binds.
			listeners = new CopyOnWriteArrayList();
		}
		// Duplicates are ignored, so a listener registered twice is notified once.
		if(!listeners.contains(listener)){
			listeners.add(listener);
		}
	}

	@Override
	public void removeCarPositionListener(CarPosCallback listener) {
		if (listeners != null && listeners.size() > 0 && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	@Override
	public AMapLocation getLastLocation() {
		return lastLocation;
	}

	@Override
	public LatLng getGpsLocation() {
		return gpsListener.getLatLng();
	}


	/**
	 * The reply comes back later as a type 5 message in analyzeMessage, which routes it through
	 * PositionTrackHandler to queryPositionTrack.
	 */
	@Override
	public void queryTrack(QueryInfo request) {
		PushModel.getInstance().sendQuery(request);
		Logger.debug(logTag, "queryPositionTrack-----imei=="+request.getImei()+",startTime==="+request.getStartTime()+",endTime==="+request.getEndTime());
	}
	
	/**
	 * Runs on the track thread. It parses the reply and converts the positions. When at least one
	 * position came back, the colour index advances cyclically: with 3 colours it goes 0, 1, 2, 0.
	 * It needs init to have filled lineColors with at least one colour, because both the log line
	 * and the modulo read it.
	 */
	final void queryPositionTrack(String response){
		Logger.debug(logTag, "queryPositionTrackFromNetwork mLineColors = "+lineColors[polyLineColorIndex]+"; mPolyLineColorIndex= "+polyLineColorIndex);
		ArrayList path = convertPositions(DeviceListParser.parse(response));
		if(path.size()>0){
			polyLineColorIndex = ++polyLineColorIndex % lineColors.length;
			
		}
	}
	
	@Override
	public void addPolyline(Polyline polyline) {
		if(!polylines.contains(polyline)){
			polylines.add(polyline);
		}
	}
	
	@Override
	public void queryCarPosition(String imei) {
		PushModel.getInstance().sendPositionQuery(imei);
		
	}
	
	/**
	 * Runs on the location thread. The result is only logged, and an IOException is only printed.
	 */
	final void postNaviPosition(String url){
		try {
			String result = HttpClient.getInstance().post(url);
			Logger.debug(logTag, "postNaviPositionToNetwork"+result);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void startLocation() {
		if(locationClient!=null){
			locationClient.startLocation();
			Logger.debug(logTag, "startLocation()");
		}
		
	}

	public void stopLocation() {
		if(locationClient!=null){
			locationClient.stopLocation();
			Logger.debug(logTag, "stopLocation()");
		}
	}

	/**
	 * Null positions are not sent, but currentLatLng is still overwritten with null.
	 */
	@Override
	public void pushCurrentPosition(String imei, LatLng latlng) {
		if(latlng != null){
			PushModel.getInstance().sendLocation(imei, latlng);
		}
		currentLatLng = latlng;
	}
	
	/**
	 * The type is parsed from the message head at offsets 4 and 6, and a non-numeric head throws
	 * NumberFormatException. Type 3 goes to the location thread with the whole MsgContent, type 5
	 * goes to the track thread with only its content string, and all other types are dropped.
	 */
	public void analyzeMessage(String message){
		int type = Integer.parseInt(MessageUtils.parseHeadType(message, 4, 6));
		MsgContent content = MessageUtils.parseMsgContent(message);
		Message msg;
		Logger.debug(logTag, "analyzeMessage type = "+type);
		switch (type) {
		case 3:  // 上传的GPS消息
			msg = new Message();
			msg.what = MSG_POSITION;
			msg.obj = content;
			locationHandler.sendMessage(msg);
			break;
		case 5:  // 查询轨迹回复
			
			msg = new Message();
			msg.what = MSG_TRACK;
			msg.obj = content.getMsgcontent();
			trackHandler.sendMessage(msg);
			break;

		default:
			break;
		}
	}
	
	public void analyzeGPSMessage(String imei, String gpsData){
		Logger.debug(logTag, "analyzeGPSMessage ");
		String[] values = gpsData.split(",");
		// Needs at least three comma-separated fields: "a,b,c" passes and "a,b" is dropped. A
		// third field equal to the text "null" also drops the message, and the first two fields
		// must parse as doubles or NumberFormatException is thrown.
		if(values.length > 2){
			if(!values[2].equals("null")){
				// The second field is passed ahead of the first in the MsgContent arguments.
				MsgContent content = new MsgContent("", "", imei, "", Double.parseDouble(values[1]), Double.parseDouble(values[0]), values[2], 0, "", "");
				Message msg = new Message();
				msg.what = MSG_POSITION;
				msg.obj = content;
				locationHandler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Runs on the location thread. A position with a non-empty date goes to reverse geocoding with
	 * its raw coordinates, and the answer reaches LocationAddressCallback. A position without a
	 * date sends null to listeners at once.
	 */
	void analyzeCarPosition(MsgContent content){
		// Created here on the first position, so getCarPosition returns null for every IMEI until
		// then.
		if(carPosInfos == null){
			carPosInfos = new HashMap();
		}
		Logger.debug(logTag, "analyzeCarPosition content.getDate() = "+content.getDate());
		if(content != null && content.getDate() != null && !content.getDate().equals("")){
			CarPosInfo carPosInfo = new CarPosInfo(content.getImei(), content.getLatitude(), content.getLongitude(), content.getDate(), "", "");
			carPosInfo.setUpdateTime(DateFormatter.parse(content.getDate()));
			Logger.error(logTag, carPosInfo.toString());
			LatLng latLng = convertToAmap(carPosInfo.getLatitude(), carPosInfo.getLongitude());// 转换成高德经纬度
			new RegeocodeTask(context, addressCallback, carPosInfo).execute(new LatLonPoint(carPosInfo.getLatitude(), carPosInfo.getLongitude()));
		}else{
			notifyCarPosition(null);
		}
	}
	
	@Override
	public CarPosInfo getCarPosition(String imei) {
		CarPosInfo carPosInfo = null;
		if (carPosInfos != null && carPosInfos.containsKey(imei)) {
			carPosInfo = (CarPosInfo) carPosInfos.get(imei);
		}
		return carPosInfo;
	}
	
	@Override
	public void clearPolyLines() {
		Logger.debug(logTag, "clearPolyLines mPolylines.size() = "+polylines.size());
		if(polylines!=null && polylines.size()>0){
			Iterator iterator = polylines.iterator();
			while (iterator.hasNext()) {
				Polyline polyline = (Polyline) iterator.next();
				polyline.remove();
			}
			polylines.clear();
			polyLineColorIndex = 0;
		}
	}


	@Override
	public boolean hasPolylines() {
		if(polylines!=null && polylines.size()>0){
			return true;
		}
		return false;
	}


	@Override
	public LatLng getCurrentLatLng() {
		return currentLatLng;
	}


	@Override
	public LatLng getLastLatLng() {
		// 为空时从本地读取
		if(lastLatLng == null){
			loadLastLocation();
		}
		return lastLatLng;
	}

	
}
