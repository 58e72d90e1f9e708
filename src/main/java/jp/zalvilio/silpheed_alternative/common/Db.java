/*
 * Keeps game settings, scores, unlocks and play statistics as strings under fixed keys, using
 * DbHelper's readValue and writeValue on an SQLite database. init must run before any other call,
 * because read and write use the static helper without checking it for null. Typed accessors sit
 * on the low-level read/write pair: flags are stored as "ON"/"OFF", and numbers go through
 * getInt/setInt as decimal strings. When a key is missing, read yields an empty string, which most
 * getters log and replace with a fallback. Some accessors also push the value into Sound,
 * Vibration, AppUtil or the renderer as they run.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 
 * 
 * 設定値の保存。
 * 
 * 
 */
public class Db {

	/**
	 * getLanguageI returns these: stored "ja" gives LANG_JAPANESE, and any other text gives
	 * LANG_ENGLISH.
	 */
	public static final int LANG_ENGLISH = 0;
	public static final int LANG_JAPANESE = 1;

	/**
	 * センサーを使用するかを返す。
	 */
	public static boolean getUseSensor() {
		// A missing value counts as "ON". Only the exact strings "ON" and "OFF" update the cached
		// __sensorEnable.
		String value = read("usesensor");
		if (value.length()==0) {
			AppUtil.log("usesensor: Error");
			value = "ON";
		}
		
		if (value.equals("ON")) {
			__sensorEnable = true;
		} else if (value.equals("OFF")) {
			__sensorEnable = false;
		}

		return __sensorEnable;
	}

	/**
	 * センサーを使用するかを設定する。
	 */
	public static void setUseSensor(boolean value) {
		if (value) {
			write("usesensor", "ON", "ON");
		} else {
			write("usesensor", "OFF", "ON");
		}
		// Keeps the public cache in step, so code that reads __sensorEnable directly sees the new
		// choice without a database read.
		__sensorEnable = value;

	}

	/** センサーを使用するかどうか。 */
	public static boolean __sensorEnable = true;
	
	
	/**
	 * サウンド系設定
	 * 
	 */
	public static int getBgmVol() {
		// Each volume getter reads the stored value, 75 when absent, and applies it to Sound
		// before returning it. Reading a volume therefore also sets the live volume.
		int value = getInt("bgm_vol", 75);
		Sound.setBgmVolume(value);
		return value;
	}

	public static void setBgmVol(int value) {
		Sound.setBgmVolume(value);
		setInt("bgm_vol", value, 75);
	}

	public static int getSeVol() {
		int value = getInt("se_vol", 75);
		Sound.setSeVolume(value);
		return value;
	}
	public static void setSeVol(int value) {
		setInt("se_vol", value, 75);
		Sound.setSeVolume(value);
	}

	public static int getVoiceVol() {
		int value = getInt("voice_vol", 75);
		Sound.setVoiceVolume(value);
		return value;
	}
	public static void setVoiceVol(int value) {
		setInt("voice_vol", value, 75);
		Sound.setVoiceVolume(value);
	}

	/**
	 * Changes the live vibration state at once, then persists it as "ON"/"OFF".
	 */
	public static void setViberation(boolean bool) {
		if (bool) {
			Vibration.enable();
			write("viberation", "ON", "ON");
		}else{
			Vibration.disable();
			write("viberation", "OFF", "ON");
		}
	}
	public static boolean getViberation(){
		// Only a stored "OFF" yields false. Missing or unrecognised text yields true. Vibration is
		// not touched here.
		String value = read("viberation");
		if (value.length()==0) {
			AppUtil.log("viberation: Error");
			value = "ON";
		}
		if (value.equals("ON")) {
			return true;
		} else if (value.equals("OFF")) {
			return false;
		} else {
			return true;
		}
	}
	public static void setExpertMode(boolean bool) {
		if (bool) {
			write("expertmode", "ON", "OFF");
		}else{
			write("expertmode", "OFF", "OFF");
		}
	}
	public static boolean getExpertMode(){
		// A missing value is read as off, the default the setter passes.
		String value = read("expertmode");
		if (value.length()==0) {
			AppUtil.log("getExpertMode: Error");
			value = "OFF";
		}
		// A missing value gives false, but any unrecognised non-empty text gives true.
		if (value.equals("ON")) {
			return true;
		} else if (value.equals("OFF")) {
			return false;
		} else {
			return true;
		}
	}
	public static void setReverse(boolean bool) {
		if (bool) {
			write("reverse", "ON", "ON");
		}else{
			write("reverse", "OFF", "ON");
		}
	}
	public static boolean getReverse(){
		// Only "OFF" gives false; missing or other text gives true.
		String value = read("reverse");
		if (value.length()==0) {
			AppUtil.log("getReverseVol: Error");
			value = "ON";
		}
		if (value.equals("ON")) {
			return true;
		} else if (value.equals("OFF")) {
			return false;
		} else {
			return true;
		}
	}
	
	public static void set3D(boolean bool) {
		if (bool) {
			write("three_d", "ON", "ON");
		}else{
			write("three_d", "OFF", "ON");
		}
	}
	
	public static void set3DParam(int auto) {
		setInt("three_d_param", auto, 3);
	}

	/**
	 * Returns 0 when no value has been stored for "three_d_param".
	 */
	public static int get3DParam() {
		return getInt("three_d_param", 0);
	}
	
	/**
	 * Only "OFF" disables the flag; missing or other text gives true.
	 */
	public static boolean get3D(){
		String value = read("three_d");
		if (value.length()==0) {
			AppUtil.log("get3d: Error");
			value = "ON";
		}
		if (value.equals("ON")) {
			return true;
		} else if (value.equals("OFF")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * ハイスコア保存
	 */
	public static void setScore(int no ,long score) {
		// Numbers below 10 are zero-padded to two digits: no=3 gives "score03", and no=12 gives
		// "score12". A negative number is not padded cleanly: -1 gives "score0-1".
		String key = "score";
		if ( no < 10 )
		{
			key = key + "0" + no;	// 00-09
		}else{
			key = key + no;
		}
		
		write(key, String.valueOf(score), "0");
	}
	public static long getScore(int no) {
		String key = "score";
		if ( no < 10 )
		{
			key = key + "0" + no;	// 00-09
		}else{
			key = key + no;
		}
		
		String value = read(key);
		// A missing score reads as 0. Stored text that is not a whole number makes Long.valueOf
		// throw NumberFormatException.
		if (value.length() == 0) {
			AppUtil.log("getScore: Error");
			value = "0";
		}
		return Long.valueOf(value);

	}

	/**
	 * ステージクリア情報保存
	 */
	public static void setStageClear(int stage) {
		// Stage numbers are not padded, unlike score keys: stage 2 gives "stage2_clear".
		String key = "stage" + stage + "_clear";
		write(key, "ON", "OFF");
	}

	public static boolean getStageClear(int stage) {
		// A missing or "OFF" value gives false. Any other non-empty text gives true.
		boolean result = false;
		String key = "stage" + stage + "_clear";
		String value = read(key);
		if (value.length() == 0) {
			AppUtil.log("getStageClear: Error");
		} else if (value.equals("ON")) {
			result = true;
		} else if (value.equals("OFF")) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	/**
	 * ステージのクリアレベル情報。
	 */
	public static void setStageClearLevel(int stage, int level) {
		// Stage 2 gives the key "stage2_clear_level"; a missing level reads as 0.
		String key = "stage" + stage + "_clear_level";
		setInt(key, level, 0);
	}

	public static int getStageClearLevel(int stage) {
		String key = "stage" + stage + "_clear_level";
		int value = getInt(key, 0);
		return value;
	}

	public static void setStageClearTime(int stage, int clearTime) {
		String key = "stage" + String.valueOf(stage) + "_clear_time";
		setInt(key, clearTime, 1000000);
	}

	public static int getStageClearTime(int stage) {
		String key = "stage" + String.valueOf(stage) + "_clear_time";

		// Returns 1000000 when the stage has no stored time.
		int value = getInt(key, 1000000);
		return value;
	}
	

	/**
	 * アーカイブメント
	 */
	public static void setArchivements(int numLog) {
		String key = "archivements";
		// Uses the same two-digit padding as the score keys: 5 gives "archivements05".
		if ( numLog < 10 )
		{
			key = key + "0" + numLog;	// 00-09
		}else{
			key = key + numLog;
		}
		
		write(key, "ON", "OFF");
	}
	
	public static boolean getArchivements(int numLog) {
		boolean result = false;
		String key = "archivements";
		if ( numLog < 10 )
		{
			key = key + "0" + numLog;	// 00-09
		}else{
			key = key + numLog;
		}
		
		String value = read(key);
		if (value.length() == 0) {
			AppUtil.log("getArchivements: Error");
		} else if (value.equals("ON")) {
			result = true;
		} else if (value.equals("OFF")) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 所持アイテムの保存
	 */
	public static void setArmory(int no,String item) {
		String key = "armory";
		if ( no < 10 )
		{
			key = key + "0" + no;	// 00-09
		}else{
			key = key + no;
		}
		
		// The item string is stored as given, under a padded key such as "armory07".
		write(key, item, "");
	}

	public static String getArmory(int no) {
		String key = "armory";
		if ( no < 10 )
		{
			key = key + "0" + no;	// 00-09
		}else{
			key = key + no;
		}
		// Returns read's empty string when nothing is stored for that slot.
		return read(key);
	}

	public static void setCampaignStage(int stage) {
		setInt("campaign_stage", stage, 0);
	}
	
	public static int getCampaignStage(){
		int stage = getInt("campaign_stage", 0);
		return stage;
	}
	
	public static void setCampaignDifficulty(int diff) {
		setInt("campaign_difficulty", diff, 0);
	}
	public static int getCampaignDifficulty(){
		int diff = getInt("campaign_difficulty", 0);
		return diff;
	}
	
	public static void setMainWeapon(String value){
		write("main_weapon", value, "I_MS_HAWK");
	}
	public static String getMainWeapon(){
		// Returns "I_MS_HAWK" when no main weapon is stored.
		return getString("main_weapon", "I_MS_HAWK");
	}
	
	public static void setLanguage(String value){
		AppUtil.log("setLanguage:" + value);
		// The value is saved first, then applied to AppUtil. After that the achievement button is
		// rebuilt, so anything the rebuild reads from AppUtil already carries the new language.
		setString("lang", value,AppUtil.getSystemLanguage());
		AppUtil.setLanguage(value);
		DialogCtrl.achievementButtonBuild();
	}
	public static String getLanguage() {
		String lang = AppUtil.getSystemLanguage();
		String ret = getString("lang", lang);
		if ( ret.length() == 0 ){
			ret = lang; //未設定ならシステムの言語を使う
		}
		// Any value other than "ja" switches AppUtil to "en", but the raw stored string is still
		// returned: "fr" applies English yet returns "fr".
		if ( ret.equals("ja") ) {
			AppUtil.setLanguage("ja");
		}
		else {
			AppUtil.setLanguage("en");
		}
		return ret;
	}
	
	public static int getLanguageI() {
		String lang = AppUtil.getSystemLanguage();
		String ret = getString("lang", AppUtil.getSystemLanguage());
		if ( ret.length() == 0 ){
			ret = lang; //未設定ならシステムの言語を使う
		}
		// Same resolution as getLanguage, but the result is one of the two LANG_ constants.
		if ( ret.equals("ja") )
		{
			AppUtil.setLanguage("ja");
			return LANG_JAPANESE;
		}
		else{
			AppUtil.setLanguage("en");
			return LANG_ENGLISH;
		}
	}

	public static void setSubWeapon(String value){
		write("sub_weapon", value, "I_BG_TOPAZ");
	}
	public static String getSubWeapon(){
		return getString("sub_weapon", "I_BG_TOPAZ");
	}

	public static void setSupportWeapon(String value){
		write("support_weapon", value, "");
	}
	public static String getSupportWeapon(){
		return getString("support_weapon", "");
	}

	public static void setScreenMode(int mode){
		setInt("screen_mode", mode, 0);
		// The renderer's fitting mode changes immediately; getScreenMode only reads the stored
		// value.
		SilpheedAlternativeRenderer.fittingType = mode;
	}
	public static int getScreenMode(){
		return getInt("screen_mode", 0);
	}
	
	public static void setSensor(int mode){
		setInt("sensor", mode, 2);
		getInt("sensor", 2);
	}
	public static int getSensor(){
		getInt("sensor", 2);
		// Returns 2 when no sensor mode is stored.
		return getInt("sensor", 2);
	}

	public static void setMainWeaponShootDownCount(int value){
		// These keys are persisted data, and several differ from their method names: the
		// sub-weapon count uses "subweaponshootdown". Renaming a key strands values already saved
		// under the old one.
		setInt("mainweaponshootdowncount", value, 0);
	}
	public static int getMainWeaponShootDownCount(){
		return getInt("mainweaponshootdowncount", 0);
	}
	public static void setSubWeaponShootDownCount(int value){
		setInt("subweaponshootdown", value, 0);
	}
	public static int getSubWeaponShootDownCount(){
		return getInt("subweaponshootdown", 0);
	}
	public static void setSupplyCount(int value){
		setInt("supplycount", value, 0);
	}
	public static int getSupplyCount(){
		return getInt("supplycount", 0);
	}
	public static void setDamageCount(int value){
		setInt("damagecount", value, 0);
	}
	public static int getDamageCount(){
		return getInt("damagecount", 0);
	}
	public static void setEscapeBackAttackCount(int value){
		setInt("escapebackattack", value, 0);
	}
	public static int getEscapeBackAttackCount(){
		return getInt("escapebackattack", 0);
	}
	public static void setFriendRescueCount(int value){
		setInt("friendrescue", value, 0);
	}
	public static int getFriendRescueCount(){
		return getInt("friendrescue", 0);
	}
	public static void setPoint(int value){
		setInt("point", value, 0);
	}
	public static int getPoint(){
		return getInt("point", 0);
	}
	public static void setLargeAircraft(int value){
		setInt("largeaircraft", value, 0);
	}
	public static int getLargeAircraft(){
		return getInt("largeaircraft", 0);
	}
	public static void setSmallAircraft(int value){
		setInt("smallaircraft", value, 0);
	}
	public static int getSmallAircraft(){
		return getInt("smallaircraft", 0);
	}
	public static void setAirCraftCarrier(int value){
		setInt("aircraftcarrier", value, 0);
	}
	public static int getAirCraftCarrier(){
		return getInt("aircraftcarrier", 0);
	}
	public static void setLargeBattleShip(int value){
		setInt("largebattleship", value, 0);
	}
	public static int getLargeBattleShip(){
		return getInt("largebattleship", 0);
	}
	public static void setOtherObject(int value){
		setInt("otherobject", value, 0);
	}
	public static int getOtherObject(){
		return getInt("otherobject", 0);
	}
	public static void setPlayerDestroy(int value){
		setInt("playerdestroy", value, 0);
	}
	public static int getPlayerDestroy(){
		return getInt("playerdestroy", 0);
	}
	public static void setMissCount(int value){
		setInt("misscount", value, 0);
	}
	public static int getMissCount(){
		return getInt("misscount", 0);
	}
	public static void setShootDownWeight(int value){
		setInt("shootdownweight", value, 0);
	}
	public static int getShootDownWeight(){
		return getInt("shootdownweight", 0);
	}
	public static void setMarker(int value){
		setInt("marker", value, 0);
	}
	public static int getMarker(){
		return getInt("marker", 0);
	}
	public static void setLockOnCount(int value){
		setInt("lockoncount", value, 0);
	}
	public static int getLockOnCount(){
		return getInt("lockoncount", 0);
	}
	public static void setDifficulty(int value){
		setInt("difficulty", value, 1);
	}
	public static int getDifficulty(){
		// Difficulty reads as 1 when absent, while the campaign difficulty reads as 0.
		return getInt("difficulty", 1);
	}
	
	//
	// 低水準系
	//
	
	/**
	 * DBヘルパーは一度だけ生成する。
	 */
	private static DbHelper __db = null;  
	/**
	 * Only the first call creates the helper, and later calls ignore their Context. Any read or
	 * write before this throws NullPointerException.
	 */
	public static void init(Context context) {
		if ( __db == null )
		{
			__db = new DbHelper(context);
		}
	}

	/**
	 * 指定したkeyの保存値を返す。
	 * 値がない場合は空文字を返す。
	 */
	public static String read(String key){
        // A missing key comes back as an empty string, per the method's note, and the getters
        // above test for that. Unlike write, read leaves the helper open.
        final SQLiteDatabase db = __db.getReadableDatabase();   
        return DbHelper.readValue(db, key);  
    }  

	/**
	 * 指定したkeyにvalueの文字列を設定する
	 */
	public static void write(String key, String value, String defaultval){
        final SQLiteDatabase db = __db.getWritableDatabase();   
        DbHelper.writeValue(db, key, value);  
        // The helper is closed after every write, so the next read or write has to ask it for a
        // database again.
        __db.close();   
    } 
	
	/**
	 * 設定値int
	 */
	private static int getInt(String key, int defVal) {
		String value = read(key);
		int ret = defVal;

		// A missing key is logged and gives defVal. Text that is not an int, such as "abc" or
		// "3000000000", makes Integer.valueOf throw NumberFormatException.
		if (value.length() == 0) {
			AppUtil.log( key + ": Error");
		} else {
			ret = Integer.valueOf(value);
		}
		return ret;
	}
	private static void setInt(String key, int value, int defaultval) {
		// The int is stored as its decimal string: 75 becomes "75".
		write(key, String.valueOf(value), String.valueOf(defaultval));
	}

	/**
	 * 設定値String
	 */
	private static String getString(String key, String defVal) {
		// A missing key (read gives "") yields defVal.
		String value = read(key);
		return (value.length() == 0) ? defVal : value;
	}
	private static void setString(String key, String value, String defaultval) {
		write(key, value, defaultval);
	}

}
