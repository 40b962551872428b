/*
 * Wraps one writable SQLite handle, opened in the constructor through BTDataBase, and passes it to
 * static DAO methods. Those DAOs cover bus lines and stations, lookup lists such as kinds,
 * provinces, cities, industries, jobs and object categories, and stored user items. Almost every
 * public method is a one-line delegate that returns the DAO's own result code. initDataBase is
 * separate: it opens the database file by name on its own handle, creates every table that is
 * absent, records a flag in the default shared preferences and then closes that handle.
 * closeDBObject closes the shared handle, so it has to come after the last delegate call.
 */
package com.privinex.datamanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.privinex.data.BusLineInfo;
import com.privinex.data.BusStationInfo;
import com.privinex.data.CityItem;
import com.privinex.data.IlleageCarItem;
import com.privinex.data.IndustryItem;
import com.privinex.data.JobInfoItem;
import com.privinex.data.JobItem;
import com.privinex.data.KindTypeItem;
import com.privinex.data.MainObjectItem;
import com.privinex.data.MovieStoreItem;
import com.privinex.data.News;
import com.privinex.data.ObjectItem;
import com.privinex.data.ProvienceItem;
import com.privinex.data.SaleItem;
import com.privinex.data.SearchConditionItem;
import com.privinex.data.Talk;

import java.util.ArrayList;

public class BDManager {
	/**
	 * Opens the handle stored in db; it is kept as a field but is not used again after the
	 * constructor.
	 */
	private BTDataBase helper;
	/**
	 * Single handle shared by every delegate in this class; only closeDBObject closes it.
	 */
	private SQLiteDatabase db;
	/**
	 * Assigned only inside initDataBase, so it stays null until that method runs.
	 */
	private SharedPreferences mSettings;
	/**
	 * Needed by initDataBase to open the database file by name and to reach the default shared
	 * preferences.
	 */
	private Context context;
	public BDManager(Context context) {
		this.context=context;
		helper = new BTDataBase(context);
		// The database is opened eagerly, so building a BDManager already touches disk and an open
		// failure is thrown from the constructor.
		db = helper.getWritableDatabase();
	}

	// 查询某个路线是否存在所有
	public long insertqueryLine(BusLineInfo item) {
		// Despite the name nothing is inserted: BusLineDao.queryLine returns 1 when a line with
		// this LineName is stored and 0 otherwise.
		return BusLineDao.queryLine(db, item);
	}
	// 查询某个站点是否存在所有
	public long insertqueryStation(BusStationInfo item) {
		// Same as insertqueryLine but keyed on the station name: 1 if a bus_stationinfo row has
		// this Station, else 0.
		return BusStationDao.queryStation(db, item);
	}
	// 插入数据
	public long InsertData(BusLineInfo item) {
		// Returns 0 without inserting when the line name is already stored, -1 on an exception,
		// otherwise the new row id.
		return BusLineDao.InsertLine(db, item);
	}

	// 插入数据
	public long InsertStationData(BusStationInfo item) {
		// The duplicate check is by Station only, so an existing station listed under another line
		// is not stored again and the result is 0.
		return BusStationDao.InsertStation(db, item);
	}

	// 插入种类数据
	public long InsertKindType(ArrayList<KindTypeItem> list) {
		// Appends the list without clearing first; call DelKindType beforehand to replace the
		// table rather than add duplicate rows. The result is the last row id, or -1 on failure or
		// for an empty list.
		return DataDao.insertData(db, list);
	}

	// 删除种类数据
	public long DelKindType() {
		// Returns 1 when the DELETE ran and -1 when it threw.
		return DataDao.deldata(db);
	}
	// 获取种类数据
	public ArrayList<KindTypeItem> getDaolist() {
		return DataDao.getDataList(db);
	}
	// 插入省份数据
	public long InsertProvienceData(ArrayList<ProvienceItem> list) {
		return ZoneData.inserProvience(db, list);
	}
	// 删除省份数据
	public long DelProvienceTable() {
		return ZoneData.deldata(db);
	}
	// 获取省份列表
	public ArrayList<ProvienceItem> getProviencelist() {
		return ZoneData.getDataList(db);
	}
	// 插入城市数据
	public long InsertCityData(ArrayList<CityItem> list) {
		return CityDao.inserProvience(db, list);
	}
	// 删除城市数据
	public long DelCityTable() {
		return CityDao.deldata(db);
	}
	// 获取城市列表
	public ArrayList<CityItem> getCitylist(String provienceid) {
		// Only cities whose PROVIENCE_ID equals provienceid are returned; an id with no match
		// gives an empty list.
		return CityDao.getDataList(db, provienceid);
	}
	// 插入行业列表
	public long insertIndustryData(ArrayList<IndustryItem> list) {
		return IndustryDao.inserIndustry(db, list);
	}
	// 删除行业列表
	public long DelIndustryTable() {
		return IndustryDao.deldata(db);
	}
	// 获取行业列表
	public ArrayList<IndustryItem> getIndustrylist() {
		return IndustryDao.getDataList(db);
	}
	// 插入职业列表
	public long insertJobData(ArrayList<JobItem> list) {
		return JobDao.inserJob(db, list);
	}
	// 删除职业列表
	public long DelJobTable() {
		return JobDao.deldata(db);
	}	
	// 获取职业列表
	public ArrayList<JobItem> getJoblist(String industryid) {
		return JobDao.getDataList(db, industryid);
	}
	// 插入主体对象类别列表
	public long insertMainObjectData(ArrayList<MainObjectItem> list) {
		return MainObjectDao.inserIndustry(db, list);
	}
	// 删除主体对象类别列表
	public long DelMainObjectTable() {
		return MainObjectDao.deldata(db);
	}
	// 获取主体对象类别列表
	public ArrayList<MainObjectItem> getMainObjectlist() {
		return MainObjectDao.getDataList(db);
	}
	// 插入客体对象类别列表
	public long inserObjectData(ArrayList<ObjectItem> list) {
		return ObjectDao.inserJob(db, list);
	}
	// 删除客体对象列表
	public long DelObjectTable() {
		return ObjectDao.deldata(db);
	}	
	// 获取客体对象列表
	public ArrayList<ObjectItem> getObjectlist(String mainobjectid) {
		return ObjectDao.getDataList(db,mainobjectid);
	}
	// 插入搜索历史记录
	public long insertSearchHistoryData(SearchConditionItem ret) {
		return SearchHistoryDao.InsertData(db, ret);
	}
	// 删除搜索历史记录
	public long DelSearchHistoryTable() {
		return SearchHistoryDao.DelData(db);
	}	
	// 获取搜索历史记录列表
	public ArrayList<SearchConditionItem> getSearchHistoryData() {
		return SearchHistoryDao.getData(db);
	}	
	// 添加收藏职位数据
	public long insertJobStoredData(JobInfoItem ret) {
		return StoreDao.InsertData(db, ret);
	}
	// 删除收藏职位数据
	public long DelJobStoredTable(String jid) {
		return StoreDao.DelData(db, jid);
	}	
	// 获取收藏职位数据
	public ArrayList<JobInfoItem> getJobStoredData() {
		return StoreDao.getData(db);
	}	
	// 查询该职位是否已收藏
	public boolean isHadData(String jid) {
		return StoreDao.isHadData(jid,db);
	}
	
	// 添加投递职位数据
	public long insertReStoredData(JobInfoItem ret) {
		return RequestStoreDao.InsertData(db, ret);
	}
	// 删除投递职位数据
	public long DelReStoredTable(String jid) {
		return RequestStoreDao.DelData(db, jid);
	}	
	// 获取投递职位数据
	public ArrayList<JobInfoItem> getReStoredData() {
		return RequestStoreDao.getData(db);
	}	
	// 查询该职位是否已投递
	public boolean isReData(String jid) {
		return RequestStoreDao.isHadData(jid,db);
	}
	
	//添加时政新闻数据
	public long insertNewsData(News item){
		return NewsStoreDao_New.insertNewsData(db, item);
	}
	//删除时政新闻数据
	public long DelNewsData(String newsid){
		return NewsStoreDao_New.DelNewsData(db, newsid);
	}
	//判断是否收藏
	public boolean isHadNewsData(String newsid){
		return NewsStoreDao_New.isHadData(db, newsid);
	}
	//查询时政新闻数据
	public ArrayList<News> getNewsList(){
		return NewsStoreDao_New.getNewsListFromDB(db);
	}
	//添加同城议事数据
	public long insertTalkData(Talk item){
		return TalkStoreDao.insertTalkData(db, item);
	}
	//删除同城议事数据
	public long DelTalkData(String talkid){
		return TalkStoreDao.DelTalkData(db, talkid);
	}
	//判断是否收藏
	public boolean isHadTalkData(String talkid){
		return TalkStoreDao.isHadData(db, talkid);
	}
	//查询同城议事数据
	public ArrayList<Talk> getTalkList(){
		return TalkStoreDao.getTalkListFromDB(db);
	}
	//add启程电影
	public long insertMovieData(MovieStoreItem item){
		return MovieStroeDao.insertMovieData(db, item);
	}
	//del movie
	public long DelMovieData(String movieid){
		return MovieStroeDao.DelMovieData(db, movieid);
	}
	//是否添加过
	public boolean isHadMovieData(String movieid){
		return MovieStroeDao.isHadMovieData(db, movieid);
	}
	//获取启程电影的列表
	public ArrayList<MovieStoreItem> getMovieList(){
		return MovieStroeDao.getMovieListFromDB(db);
	}
	//插入违章车辆
	public long inserilleagedata(IlleageCarItem item){
		return IlleageDao.inserIlleageData(db, item);
	}
	//删除违章车辆
	public long delIlleageData(String id){
		return IlleageDao.delIlleageData(db, id);
	}
	//获取违章车辆列表
	public ArrayList<IlleageCarItem> getIlleageList(){
		return IlleageDao.getIlleageCarList(db);
	}
	//是否该车辆已经添加过
	public boolean isExistData(String id){
		return IlleageDao.isDataExit(db, id);
	}
	/**
	 * 
	 * 数据库初始化
	 */
	public void initDataBase() {
		// Opens a second, local handle by file name; it shadows the db field, so this method
		// neither uses nor closes the shared handle from the constructor.
		SQLiteDatabase db = context.openOrCreateDatabase("PriviNex.db",
				Context.MODE_PRIVATE, null);
		// Every statement uses CREATE TABLE IF NOT EXISTS, so running this again keeps existing
		// tables and their rows, and a changed column list here never reaches a table that already
		// exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS [bus_lineinfo]("
				+ "BUS_LINE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "LINE_NAME TEXT," + "LINE TEXT," + "STATION)");
		db.execSQL("CREATE TABLE IF NOT EXISTS [bus_stationinfo]("
				+ "BUS_LINE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "STATION,LINE_NAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS [kind_type]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "KIND_ID TEXT," + "KIND_NAME TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS [provience_info]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "PROVIENCE_ID TEXT," + "PROVIENCE_NAME)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS [city_info]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "PROVIENCE_ID TEXT,CITY_ID TEXT,"+ "CITY_NAME TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS [industry_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "INDUSTRY_ID TEXT," + "INDUSTRY_NAME TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS [job_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "INDUSTRY_ID TEXT," + "JOB_ID TEXT," + "JOB_NAME TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS [mainobject_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "MIANOBJECT_ID TEXT," + "MIANOBJECT_NAME TEXT)");
		// 客体对象表
		db.execSQL("CREATE TABLE IF NOT EXISTS [object_tale]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "MIANOBJECT_ID TEXT," + "OBJECT_ID TEXT," + "OBJECT_NAME TEXT)");

		// 搜索历史
		db.execSQL("CREATE TABLE IF NOT EXISTS [search_histort_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "KEY_WORD TEXT," + "PERFESSION TEXT," + "INDUSTRY TEXT,"
				+ "PERFESSION_ID TEXT," + "INDUSTRY_ID TEXT," + "SYSTEM_DATE TEXT)");
		
		// 收藏职位
		db.execSQL("CREATE TABLE IF NOT EXISTS [job_store_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "JID TEXT," + "PERFESSION_NAME TEXT," + "PERFESSION_EXP TEXT,"
				+ "ADDRESS TEXT," + "WORK_FEATURE TEXT," + "PEOPLE_COUNT TEXT,"
				+ "SALARY TEXT," + "RELEASE_DATE TEXT," + "COMPANY_NAME TEXT,"
				+ "DEGREE TEXT," + "GENDER TEXT," + "PERFESSION_DESC TEXT,"
				+ "COMANY_ID TEXT)");
		//收藏新闻
		db.execSQL("CREATE TABLE IF NOT EXISTS [news_store_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "NEWSID TEXT," + "TITLE TEXT,"+"SUBTITLE TEXT,"+"IMAGEPATH TEXT,"+"DATE TEXT,"
				+"AUTHOR TEXT,"+"SOURCE TEXT)");
		// Same columns as news_store_table plus TAG3; the column list is identical to
		// talk_store_table below.
		db.execSQL("CREATE TABLE IF NOT EXISTS [news_store_table_new]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "NEWSID TEXT," + "TITLE TEXT,"+"SUBTITLE TEXT,"+"IMAGEPATH TEXT,"+"DATE TEXT,"
				+"AUTHOR TEXT,"+"TAG3 TEXT,"+"SOURCE TEXT)");
		
		//收藏同城议事
		db.execSQL("CREATE TABLE IF NOT EXISTS [talk_store_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "NEWSID TEXT," + "TITLE TEXT,"+"SUBTITLE TEXT,"+"IMAGEPATH TEXT,"+"DATE TEXT,"
				+"AUTHOR TEXT,"+"TAG3 TEXT,"+"SOURCE TEXT)");
		
		//启程电影收藏
		db.execSQL("CREATE TABLE IF NOT EXISTS [moive_store_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "MOVIEID TEXT," + "SHOWTIME TEXT,"+"IMAGEPATH TEXT,"+"MOVIENAME TEXT,"+"DIRECTOR TEXT,"
				+"ACTOR TEXT)");
		
		//违章车辆存储
		db.execSQL("CREATE TABLE IF NOT EXISTS [illeage_car_store_table]("
				+ "ILLEAGE_CAR_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "CARID TEXT," + "CAR_TYPE TEXT,"+"CAR_TYPE_ID,"+"CAR_DRIVE_ID TEXT,"+"ILLEAGE_NUM TEXT,"+"MARK TEXT,"
				+"PUISHMENT_MONEY TEXT)");
		
		// 投递的简历
		db.execSQL("CREATE TABLE IF NOT EXISTS [job_request_table]("
				+ "KIND_TYPE_AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "JID TEXT," + "PERFESSION_NAME TEXT," + "PERFESSION_EXP TEXT,"
				+ "ADDRESS TEXT," + "WORK_FEATURE TEXT," + "PEOPLE_COUNT TEXT,"
				+ "SALARY TEXT," + "RELEASE_DATE TEXT," + "COMPANY_NAME TEXT,"
				+ "DEGREE TEXT," + "GENDER TEXT," + "PERFESSION_DESC TEXT,"
				+ "COMANY_ID TEXT)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS [same_city_activity]("
				+ "SAME_CITY_ACTIVITYID INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "SAME_TI_TAG TEXT," + "SAME_STYLE TEXT,"+"SAME_ID TEXT,"+"SAME_TITLE TEXT,"+"SAME_LIMIT_TIME TEXT,"+"SAME_PRO_IMG_URL TEXT)");
		
		// The boolean is stored under the exact key isCreatDB in the default shared preferences;
		// commit writes synchronously, and its success result is ignored.
		mSettings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mSettings.edit();
		editor.putBoolean("isCreatDB", true);
		editor.commit();
		// Closes only the local handle opened above; the field db stays open.
		db.close();
	}

	// 关闭数据库
	public void closeDBObject() {
		// Every delegate uses this shared handle, so this must be the last call made on the
		// instance.
		db.close();
	}

	// 删除某条路线
	public void deleteLine(BusLineInfo item) {
		// deleteLine and deleteAll are instance methods of BusLineDao, so a throwaway instance is
		// created for each call.
		BusLineDao buslinedao = new BusLineDao();
		buslinedao.deleteLine(db, item);
	}

	public void deleteStation(BusStationInfo item) {
		// As with deleteLine, BusStationDao.deleteStation needs an instance.
		BusStationDao busstationdao = new BusStationDao();
		busstationdao.deleteStation(db, item);
	}

	// 查询所有的路线名称
	public ArrayList<BusLineInfo> query() {
		ArrayList<BusLineInfo> Lines = new ArrayList<BusLineInfo>();
		Cursor c = queryTheCursor();
		// Maps LINE, LINE_NAME and STATION of each bus_lineinfo row onto a new BusLineInfo in the
		// order the query yields them; an empty table gives an empty list.
		while (c.moveToNext()) {
			BusLineInfo line = new BusLineInfo();
			line.Line = c.getString(c.getColumnIndex("LINE"));
			line.LineName = c.getString(c.getColumnIndex("LINE_NAME"));
			line.Station = c.getString(c.getColumnIndex("STATION"));
			Lines.add(line);
		}
		// The cursor from queryTheCursor belongs to the caller, so it is closed here once every
		// row has been read.
		c.close();
		return Lines;
	}

	/**
	 * Returns an open cursor over all bus lines; any caller other than query must close it itself.
	 */
	public Cursor queryTheCursor() {
		Cursor c = db.rawQuery("SELECT * FROM bus_lineinfo", null);
		return c;
	}
	// 查询所有的站点名称
	public ArrayList<BusStationInfo> Stationquery() {
		ArrayList<BusStationInfo> stations = new ArrayList<BusStationInfo>();
		Cursor c = queryStationCursor();
		// Same mapping for stations, taking only STATION and LINE_NAME.
		while (c.moveToNext()) {
			BusStationInfo station = new BusStationInfo();
			station.Station = c.getString(c.getColumnIndex("STATION"));
			station.LineName = c.getString(c.getColumnIndex("LINE_NAME"));
			stations.add(station);
		}
		c.close();
		return stations;
	}

	public Cursor queryStationCursor() {
		Cursor c = db.rawQuery("SELECT * FROM bus_stationinfo", null);
		return c;
	}

	// 删除该所有的记录
	public void deleteALL() {
		// Clears bus_lineinfo only; bus_stationinfo keeps its rows.
		BusLineDao buslinedao = new BusLineDao();
		buslinedao.deleteAll(db);
	}
	//添加预约信息
	public long insertSameData(SaleItem item){
		return MyActivityDao.insertSameData(db, item);
	}
	//获取预约的活动列表
	public ArrayList<SaleItem> getSameList(){
		return MyActivityDao.getSameList(db);
	}
	//删除预约的活动
	public long DelSameData(String id){
		return MyActivityDao.DelSameData(id, db);
	}
	//清空数据表
	public long ClearSameData(){
		return MyActivityDao.ClearSameData(db);
	}
	//查询是否添加到同城活动了
	public boolean isHadSameData(String id){
		return MyActivityDao.IsHadSameData(db, id);
	}
	
}
