package cn.dordelio.assistant.database;

/**
 * 数据库表名与列名
 */
public class DatabaseContract {

	
	/***************************************设备存储************************************************/
    public static final String DEVICES_TABLE = "devices"; //表名
    
	/**
	 * imei is the primary key of devices, so there is one row per IMEI.
	 */
	public static final String IMEI = "imei";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";

    
	/***************************************配置存储************************************************/
    public static final String CONFIG_TABLE = "config"; //表名
    
	/**
	 * key is the primary key of config, so each key holds one value.
	 */
	public static final String KEY = "key";
	public static final String VALUE = "value";


	/***************************************地点存储************************************************/
    public static final String SEARCH_HISTORY_TABLE = "search_history"; //搜索历史表名
    public static final String FAVORITES_TABLE = "favorites"; //常用地址表名

	/**
	 * poi_id is the primary key of both tables, so a place is kept once in each.
	 */
	public static final String POI_ID = "poi_id";
	public static final String ADDRESS_NAME = "addressname";
	public static final String ADDRESS = "address";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	public static final String TIME = "time";
}
