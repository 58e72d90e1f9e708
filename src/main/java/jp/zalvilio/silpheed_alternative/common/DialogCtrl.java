/*
 * Drives every modal screen of the game from a single static state machine: dialogs, the wait
 * spinner or progress bar, the option panel and the achievement grid. Callers from any thread only
 * store texts and a request code in __progressProc through the show methods. progressCtrl, polled
 * repeatedly, is what builds and shows the Android views for that code, then moves to a follow-up
 * code so each view is built once. Button presses come back through setDialogPress into
 * __dialogPress, which the getDialog methods expose and each show call resets to 0. init must run
 * first, because every other method uses the context, the Compatibility object and the widgets it
 * creates.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.zalvilio.silpheed_alternative_full.R;

public class DialogCtrl {
	
	/**
	 * Button codes stored in __dialogPress; getDialogYes tests for SEL_BUTTON_1 and getDialogNo
	 * for SEL_BUTTON_2, and 0 means nothing has been pressed yet.
	 */
	public static final int SEL_BUTTON_1 = 1;
	public static final int SEL_BUTTON_2 = 2;
	public static final int SEL_BUTTON_3 = 3;
	public static final int SEL_BUTTON_4 = 4;
	public static final int SEL_BUTTON_5 = 5;
	public static final int SEL_BUTTON_6 = 6;
	public static final int SEL_BUTTON_7 = 7;
	public static final int SEL_BUTTON_8 = 8;
	
	public static final int SEL_CANCEL_BUTTON = 999;
	
	/**
	 * Serves as the array index, the view id and the loop bound of the back button: loops over
	 * indices 0..15 cover the whole array, and loops to 15 (exclusive) cover only the 5x3 grid.
	 */
	public static final int  ACHIEVEMENT_ID_BACK	= 15;
	/**
	 * Passed to Button.setHeight, so it is a height in pixels.
	 */
	private static final int  BACK_BTN_SIZE		= 52;
	public static final int  ACHIEVEMENT_ID_TOP 	= 0;
	
	/**
	 * View ids given to the option widgets in optionButtonDisp; the sensor/VPad radio group
	 * selects its button by these ids, so they must stay distinct.
	 */
	private static final int OPTION_STEREO_ON 		= 0;
	private static final int OPTION_REVERSE_ON		= 1;
	private static final int OPTION_USE_VPAD_ON 	= 2;
	private static final int OPTION_VIBE_ON 		= 3;
	static final int OPTION_USE_SENSOR_ON 	= 4;
	private static final int OPTION_EXPERT_MODE_ON 	= 5;
	static final int OPTION_ID_BACK 		= 6;

	/**
	 * Working copies of the settings shown in the option panel; case 60 of progressCtrl loads them
	 * from Db before the panel is displayed.
	 */
	static boolean __vibeEdit;
	static boolean __3DEdit;
	static boolean __reverseEdit;
	static boolean __useSensorEdit;
	static int     __sensorSensitiveEdit;
	static boolean __expertModeEdit;
	static int     __bgmVolEdit;
	static int     __seVolEdit;
	static int     __voiceVolEdit;
	
	private static ProgressDialog __progressDialog;
	/**
	 * A __progressMax of -1 or 0 means an indeterminate spinner; a positive value means a
	 * horizontal bar whose current value is __progressValue.
	 */
	private static int __progressValue = 0;
	private static int __progressMax   = -1;

	/**
	 * Request code read by progressCtrl: 1-3 drive the wait dialog, and 10, 20, 30, 40, 70 and 80
	 * build alert dialogs. 50 and 60 show the achievement and option panels, 99 shows the last
	 * builder again, and 100 and 110 build the start and language menus. Any other value,
	 * including the follow-up codes, is ignored.
	 */
	static int     __progressProc = 0;
	/**
	 * Set while an OK or select dialog waits for an answer and cleared by setDialogPress;
	 * fatalShow and the panel requests leave it unchanged.
	 */
	static boolean __dialogShow   = false;
	
	private static String  __title;
	private static String  __msg;
	private static String  __msg2;
	private static String  __msg3;
	private static String  __body;
	/**
	 * When true, setDialogPress also forwards each selection to
	 * SilpheedAlternativeMain.NtvActivityButton.
	 */
	private static boolean __ntv  = false;
	
	private static TextView __optionTitleText;	
	static TextView         __bgmText;
	static TextView         __seText;
	static TextView         __voiceText;
	static TextView         __sensorSensitiveText;
	static SeekBar          __bgmBer            = null;
	static SeekBar          __seBer             = null;
	static SeekBar          __voiceBer          = null;
	static SeekBar          __sensorSensitive   = null;
	private static CheckBox __vibeOn            = null;
	private static CheckBox __stereoViewOn      = null;
	private static CheckBox __reverse           = null;
	private static CheckBox __expertModeOn      = null;
	private static Button   __screenMode        = null;

	private static CheckBox __debugAllOpenOn    = null;
	private static CheckBox __debugPointMaxOn   = null;

	private static RadioButton __useVPadOn      = null;
	private static RadioButton __useSensorOn    = null;
	
	private static RadioGroup __sensorVPadGroup = null;
	
	private static int __dialogPress            = 0;
	private static Button __optionButton        = null;
	/**
	 * Sixteen buttons: indices 0-14 fill a 5-row by 3-column grid, and index 15 is the back
	 * button.
	 */
	private static Button[] achievementButton_  = new Button[16];
	private static TextView achievementTitle_;
	
	private static AlertDialog.Builder __alertDialog;
	
	static AlertDialog.Builder    		__screenDialog = null;
	static Context 						__context;
	static Compatibility 				__compatibility;
	
	/**
	 * Package-private and empty: all state is static and shared, so there is never more than one
	 * set of dialogs or widgets.
	 */
	DialogCtrl(){
		
	}
	
	/**
	 * Refreshes the button labels from string resources, for example after a language change,
	 * without touching layout or listeners; each grid slot maps through ValueTable to an id that
	 * Compatibility turns into a string resource.
	 */
	public static void achievementButtonBuild(){
		ValueTable aTable                = new ValueTable();
	    
		achievementTitle_.setText(__context.getString(R.string.AchievementTitle));
		
    	achievementButton_[ACHIEVEMENT_ID_BACK].setText(__context.getString(R.string.Back));
    	
    	int aId = 0;
        for(int dy = 0; dy < 5; dy++){
        	for(int dx = 0; dx < 3; dx++){
        		int nId = aTable.valueAt(aId);
        		achievementButton_[aId].setText(__context.getString(__compatibility.getStringResId(nId)));
        		aId += 1;
        	}
        }
	}
	
	/**
	 * GONE removes the title and all 16 buttons from layout and setClickable(false) stops their
	 * clicks, so the panel takes no space while hidden.
	 */
	public static void achievementButtonClear(){

		for(int aId = 0; aId < (ACHIEVEMENT_ID_BACK + 1); aId++){
			achievementButton_[aId].setVisibility(View.GONE);
			achievementButton_[aId].setClickable(false);
		}
    	achievementTitle_.setVisibility(View.GONE);
	}
	
	/**
	 * Labels are rebuilt first so the text matches the current language before the panel becomes
	 * visible.
	 */
	public static void achievementButtonDisp(){
		ValueTable aTable = new ValueTable();
	
    	achievementButtonBuild();
		
		for(int aId = 0; aId < (ACHIEVEMENT_ID_BACK + 1); aId++){
			achievementButton_[aId].setVisibility(View.VISIBLE);
			achievementButton_[aId].setClickable(true);
		}
		
	    achievementTitle_.setVisibility(View.VISIBLE);

	    // Slot 14, the last cell of the 5x3 grid, is kept INVISIBLE rather than GONE, so it still
	    // takes its cell and the row stays aligned.
	    achievementButton_[14].setVisibility(View.INVISIBLE);
	     
	    // Only the 15 grid slots are tinted: unlocked entries use opaque black, and locked ones
	    // use the same black at alpha 0x40, about 25% opacity.
	    for(int aId = 0; aId < (ACHIEVEMENT_ID_BACK); aId++){
	    	if(Db.getArchivements(aTable.valueAt(aId))){
	    		achievementButton_[aId].setTextColor(0xFF000000);
	    	}else{
	    		achievementButton_[aId].setTextColor(0x40000000);
	    	}
	    }
	}
	
	/**
	 * Only queues code 50; the panel appears on the next progressCtrl call.
	 */
	public static void achievementShow(){
		AppUtil.log("achievementShow");
		__dialogPress = 0;
		__progressProc = 50;
	}
	
	/**
	 * Builds the achievement panel once into the given layout and leaves it hidden; it needs
	 * __context and __compatibility from init, and achievementButtonDisp later shows it.
	 */
	public static void addAchievementButton(Context context, FrameLayout layout){
		ValueTable aTable                = new ValueTable();
	    
	    achievementTitle_ = new TextView(context);
	    
	    for(int aId = 0; aId < achievementButton_.length; aId++){
	    	achievementButton_[aId] = new Button(context);
	    }
	    
	    LinearLayout[] tLayout = new LinearLayout[6];
	    LinearLayout bLayout= new LinearLayout(context);
	    FrameLayout hLayout = new FrameLayout(context);
	    FrameLayout mLayout = new FrameLayout(context);
	    
	    bLayout.setOrientation(LinearLayout.HORIZONTAL);
	    tLayout[0] = new LinearLayout(context);
	    tLayout[0].setOrientation(LinearLayout.HORIZONTAL);
	    
	    // The back button sits alone in hLayout at the top-left, and its listener differs from the
	    // grid buttons' HelpButtonListener.
	    achievementButton_[ACHIEVEMENT_ID_BACK].setText(__context.getString(R.string.Back));
    	achievementButton_[ACHIEVEMENT_ID_BACK].setTextColor(0xFF000000);
		achievementButton_[ACHIEVEMENT_ID_BACK].setId(ACHIEVEMENT_ID_BACK);
	    achievementButton_[ACHIEVEMENT_ID_BACK].setHeight(BACK_BTN_SIZE);
	    achievementButton_[ACHIEVEMENT_ID_BACK].setOnClickListener(new AchievementButtonListener());
	    
	    hLayout.addView(achievementButton_[ACHIEVEMENT_ID_BACK], new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
	    
	    layout.addView(hLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
	    
	    achievementTitle_.setTextSize(20f);
	    achievementTitle_.setText(__context.getString(R.string.AchievementTitle));
	    

	    mLayout.addView(achievementTitle_, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
	    
	    layout.addView(mLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

	    bLayout.setOrientation(LinearLayout.VERTICAL);
	    
	    // aId runs 0..14 over 5 rows x 3 columns; for example row 2, column 1 gives aId = 2*3+1 =
	    // 7.
	    int aId = 0;
        for(int dy = 0; dy < 5; dy++){
        	tLayout[dy] = new LinearLayout(context);
        	tLayout[dy].setOrientation(LinearLayout.HORIZONTAL);
        	for(int dx = 0; dx < 3; dx++){

        		int nId = aTable.valueAt(aId);
        		achievementButton_[aId].setText(__context.getString(__compatibility.getStringResId(nId)));
        	    achievementButton_[aId].setTextColor(0xFF000000);
        	    // With ACHIEVEMENT_ID_TOP at 0, the view id equals the ValueTable value, so the
        	    // click listener can tell entries apart by id.
        	    achievementButton_[aId].setId(nId + ACHIEVEMENT_ID_TOP);
	            achievementButton_[aId].setOnClickListener(new HelpButtonListener());
	            
        	    // Each cell asks for a third of the screen width with weight 1, so the three
        	    // buttons of a row share the width equally.
        	    tLayout[dy].addView(achievementButton_[aId], new LinearLayout.LayoutParams(AppUtil.getScreenWidth() / 3, LinearLayout.LayoutParams.FILL_PARENT, 1f));
        	    aId += 1;
        	}
        	bLayout.addView(tLayout[dy], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        achievementButton_[14].setVisibility(View.INVISIBLE);
        layout.addView(bLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	    // The panel starts hidden; nothing is visible until achievementButtonDisp runs.
	    achievementButtonClear();
	}
	
	/**
	 * title and msg must be non-null, because the log line calls toString on them. __msg2 is
	 * cleared because only code 20 uses one button.
	 */
	public static void dialogShow(String title, String msg){
		AppUtil.log("dialogShow:" + title.toString() + ":" + msg.toString());
    	__title      = title;
    	__msg        = msg;
    	__msg2       = "";
		__progressProc = 20;
		__dialogShow = true;
		__dialogPress = 0;
	}

	/**
	 * Does nothing unless SilpheedAlternativeMain.__gameExitEnable is set. Otherwise it notifies
	 * the native side with SEL_BUTTON_1 before the confirmation is shown, then queues code 80,
	 * whose Yes button goes to GameExitListener.
	 */
	public static void exitGame(){
		AppUtil.log("exitGame:");
		if(!SilpheedAlternativeMain.__gameExitEnable){
			AppUtil.log("exitGame:False");
			return;
		}
    	SilpheedAlternativeMain.NtvActivityButton(SEL_BUTTON_1);
    	AppUtil.log("exitGame:True");
    	__title      = __context.getString(R.string.gameExitTitle);
    	__body       = __context.getString(R.string.gameExitBody);
		__msg        = __context.getString(R.string.Yes);
		__msg2       = __context.getString(R.string.No);
		__dialogShow = true;
		__dialogPress = 0;
		__progressProc = 80;
	}
	
	/**
	 * Code 10 shows a dialog whose only button is an exit button (ExitClickListener), with no way
	 * back.
	 */
	public static void fatalShow(String title, String msg){
		AppUtil.log("fatalShow:" + title.toString() + ":" + msg.toString());
    	__title  = title;
    	__msg    = msg;
		__progressProc = 10;
		__dialogPress = 0;
	}
	
	/**
	 * Only a press stored as SEL_BUTTON_2 counts; a stored SEL_CANCEL_BUTTON or 0 gives false here
	 * and also false from getDialogYes.
	 */
	public static boolean getDialogNo(){
		return __dialogPress == SEL_BUTTON_2;
	}
	
	public static int getDialogPress(){
		return __dialogPress;
	}
		
	public static boolean getDialogYes(){
		return __dialogPress == SEL_BUTTON_1;
	}
	
	/**
	 * Appends the number in spaced parentheses to a resource string; for example a label "BGM" and
	 * 50 give "BGM ( 50 ) ".
	 */
	static String getParamStr(int rId, int num){
		  String str = __context.getString(rId);
		  str += " ( ";
		  str += String.valueOf(num);
		  str += " ) ";
		  return str;
	}
	
	/**
	 * Must run before any other method. The progress dialog is created hidden as a non-cancelable
	 * spinner, and every option widget and its listener is created here once. The state is reset
	 * to 0 and the option widgets start hidden.
	 */
	public static void init(Context context, Compatibility compatibility){

  	    __context = context;
	    __compatibility = compatibility;

		__progressDialog = new ProgressDialog(__context);
		__progressDialog.hide();
		
	    __progressDialog.setIndeterminate(true);
	    __progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    __progressDialog.setCancelable(false);
	    
	    __progressProc = 0;

	    __optionTitleText    = new TextView(context);
	    __bgmText            = new TextView(context);
	    __seText             = new TextView(context);
	    __voiceText          = new TextView(context);
	    __sensorSensitiveText= new TextView(context);

	    __bgmBer             = new SeekBar(context);
	    __seBer              = new SeekBar(context);
	    __voiceBer           = new SeekBar(context);

	    __optionButton       = new Button(context);
	    __sensorSensitive    = new SeekBar(context);

	    __vibeOn             = new CheckBox(context);
	    __stereoViewOn       = new CheckBox(context);
	    __reverse            = new CheckBox(context);
	    __expertModeOn       = new CheckBox(context);
	    __screenMode         = new Button(context);
	    
	    __useSensorOn        = new RadioButton(context);
	    __useVPadOn          = new RadioButton(context);
	    
	    // Both radio buttons belong to one group, so checking one unchecks the other.
	    __sensorVPadGroup    = new RadioGroup(context);
	    
	    __sensorVPadGroup.addView(__useSensorOn);
	    __sensorVPadGroup.addView(__useVPadOn);
	    
	    // The debug check boxes exist only in debuggable builds; each later use checks the same
	    // AppUtil.isDebuggable condition, so the two must agree.
	    if(AppUtil.isDebuggable()){
		    __debugAllOpenOn     = new CheckBox(context);
		    __debugPointMaxOn    = new CheckBox(context);
	    }

	    __vibeOn.setOnClickListener(new VibeCheckListener());
	    __stereoViewOn.setOnClickListener(new ThreeDCheckListener());
	    __reverse.setOnClickListener(new ReverseCheckListener());
	    __expertModeOn.setOnClickListener(new ExpertModeListener());
	    if(AppUtil.isDebuggable()){
		    __debugAllOpenOn.setOnClickListener(new StageClearListener());
		    __debugPointMaxOn.setOnClickListener(new PointBonusListener());
	    }
	    
	    // The screen-mode button reacts to touch events rather than clicks.
	    __screenMode.setOnTouchListener(new ScreenModeTouchListener());

	    optionButtonClear();
	}
	
	public static boolean isMultiTouchSupported(Context context) {
        // デバイスがマルチタッチに対応しているかどうかを返す
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
            return false;
        } else {
            return true;
        }
    }
	
	/**
	 * Shows a two-item list, English then Japanese, whose title ends with the current language
	 * name in angle brackets. aList is used only to look that name up and is released before the
	 * dialog is built. A back press goes to LanguageCancelListener.
	 */
	private static void languageMenuBuild(){
		final CharSequence[] items = {__context.getString(R.string.english), __context.getString(R.string.japanese)};
		LanguageList aList = new LanguageList();

		String title = __context.getString(R.string.language_select);

		title += "<" 
			  + AppUtil.getLanguageName(Db.getLanguage(), aList) 
			  + ">";
		
		__progressDialog.hide();
		__alertDialog = new AlertDialog.Builder(__context);
		__alertDialog.setTitle(title);
		aList.release();
		__alertDialog.setItems(items, new LanguageItemListener(items));
		__alertDialog.setOnCancelListener(new LanguageCancelListener());
		__alertDialog.create();
		__alertDialog.show();
	}
	
	/**
	 * Sets every option widget GONE so the panel takes no space; optionButtonDisp brings them
	 * back.
	 */
	public static void optionButtonClear(){
		
		__optionTitleText.setVisibility(View.GONE);
		__bgmText.setVisibility(View.GONE);
		__seText.setVisibility(View.GONE);
		__voiceText.setVisibility(View.GONE);
		__sensorSensitiveText.setVisibility(View.GONE);

		__bgmBer.setVisibility(View.GONE);
		__seBer.setVisibility(View.GONE);
		__voiceBer.setVisibility(View.GONE);
		
		__stereoViewOn.setVisibility(View.GONE);
		__sensorSensitive.setVisibility(View.GONE);
    	__reverse.setVisibility(View.GONE);

		__useVPadOn.setVisibility(View.GONE);
		__vibeOn.setVisibility(View.GONE);
		__useSensorOn.setVisibility(View.GONE);
		__expertModeOn.setVisibility(View.GONE);
		__optionButton.setVisibility(View.GONE);
		__screenMode.setVisibility(View.GONE);
	    
	    if(AppUtil.isDebuggable()){
			__debugAllOpenOn.setVisibility(View.GONE);
			__debugPointMaxOn.setVisibility(View.GONE);
	    }
		__sensorVPadGroup.setVisibility(View.GONE);

	}
	
	/**
	 * Fills the option panel from the __...Edit copies and makes it visible. It must follow case
	 * 60's load from Db, otherwise stale or default values are shown.
	 */
	public static void optionButtonDisp(){
		
		__optionButton.setText(__context.getString(R.string.Back));

		__optionTitleText.setVisibility(View.VISIBLE);
		__optionTitleText.setTextSize(20f);
		
		__bgmText.setVisibility(View.VISIBLE);
		__seText.setVisibility(View.VISIBLE);
		__voiceText.setVisibility(View.VISIBLE);

		__bgmBer.setVisibility(View.VISIBLE);
		__seBer.setVisibility(View.VISIBLE);
		__voiceBer.setVisibility(View.VISIBLE);

		__stereoViewOn.setVisibility(View.VISIBLE);
		// When the renderer has no stereo support, the 3D box is disabled and made INVISIBLE, so
		// it keeps its slot in the row.
		if(!SilpheedAlternativeMain.renderer_.isStereoSupported()){
			__stereoViewOn.setEnabled(false);
			__stereoViewOn.setVisibility(View.INVISIBLE);
		}else{
			__stereoViewOn.setEnabled(true);
		}
		__useVPadOn.setVisibility(View.VISIBLE);
		__expertModeOn.setVisibility(View.VISIBLE);
		__vibeOn.setVisibility(View.VISIBLE);
		__useSensorOn.setVisibility(View.VISIBLE);
		__optionButton.setVisibility(View.VISIBLE);
		
		// The screen-mode button appears only when the screen width is more than 854; at exactly
		// 854 it stays GONE.
		if(AppUtil.getScreenWidth() > 854){
			__screenMode.setVisibility(View.VISIBLE);
		}else{
			__screenMode.setVisibility(View.GONE);
		}
		
		String msg = __context.getString(R.string.optionScreenMode);
		
		__screenMode.setText(msg);
		__optionTitleText.setText(R.string.optionTitle);
		__useSensorOn.setText(R.string.optionSensorOnTitle);
		__vibeOn.setText(R.string.optionVibeOnTitle);
		__stereoViewOn.setText(R.string.optionStereoOnTitle);
		__reverse.setText(R.string.optionReverseTitle);
		__useVPadOn.setText(R.string.optionVPadOnTitle);
		__expertModeOn.setText(R.string.optionExpertModeTitle);
		
		// Ids must be assigned before __sensorVPadGroup.check below, which selects a radio button
		// by these ids.
		__stereoViewOn.setId(OPTION_STEREO_ON);
		__reverse.setId(OPTION_REVERSE_ON);
		__vibeOn.setId(OPTION_VIBE_ON);
		__useSensorOn.setId(OPTION_USE_SENSOR_ON);
		__useVPadOn.setId(OPTION_USE_VPAD_ON);
		__expertModeOn.setId(OPTION_EXPERT_MODE_ON);
		
		__stereoViewOn.setChecked(__3DEdit);
		__reverse.setChecked(__reverseEdit);
		__vibeOn.setChecked(__vibeEdit);
		__expertModeOn.setChecked(__expertModeEdit);
		
		__bgmText.setText(getParamStr(R.string.optionBgmVolTitle, __bgmVolEdit));
		__seText.setText(getParamStr(R.string.optionSeVolTitle, __seVolEdit));
		__voiceText.setText(getParamStr(R.string.optionVoiceVolTitle, __voiceVolEdit));
	    __sensorSensitiveText.setText(getParamStr(R.string.optionVPadSensitiveTitle, __sensorSensitiveEdit));
	    sensorSensitiveDisp();
	    vPadReverseDisp();
	    sensorVPadOnDisp();
	    
		__bgmBer.setProgress(__bgmVolEdit);
		__seBer.setProgress(__seVolEdit);
		__voiceBer.setProgress(__voiceVolEdit);
		__sensorSensitive.setProgress(__sensorSensitiveEdit);

		__sensorVPadGroup.setOrientation(LinearLayout.HORIZONTAL);
		__sensorVPadGroup.setVisibility(View.VISIBLE);
		// Selects by id from the stored Db value; when reached from case 60 this equals
		// __useSensorEdit, which was just loaded from the same source.
		__sensorVPadGroup.check((Db.getUseSensor()) ? OPTION_USE_SENSOR_ON : OPTION_USE_VPAD_ON);
	    
	    if(AppUtil.isDebuggable()){
	    	__debugAllOpenOn.setText(R.string.optionDebugAllOpen);
	    	__debugPointMaxOn.setText(R.string.optionDebugPoint);
	    	
	    	// The all-open box is checked and locked once stages 0 to 6 are all cleared; a single
	    	// uncleared stage leaves it unchecked and usable.
	    	boolean flag = true;
	    	
	    	for(int aId =0; aId < 7; aId++){
	    		if(!Db.getStageClear(aId)){
	    			flag = false;
	    			break;
	    		}
	    	}
	    	
	    	if(flag){
	    		__debugAllOpenOn.setChecked(true);
	    		__debugAllOpenOn.setEnabled(false);
	    	}else{
	    		__debugAllOpenOn.setChecked(false);
	    		__debugAllOpenOn.setEnabled(true);
	    	}
	    	
	    	// Points above 500000 lock the point box as checked; exactly 500000 still leaves it
	    	// usable.
	    	if(Db.getPoint() > 500000){
	    		__debugPointMaxOn.setChecked(true);
	    		__debugPointMaxOn.setEnabled(false);
	    	}else{
	    		__debugPointMaxOn.setChecked(false);
	    		__debugPointMaxOn.setEnabled(true);
	    	}
	    		
			__debugAllOpenOn.setVisibility(View.VISIBLE);
			__debugPointMaxOn.setVisibility(View.VISIBLE);
	    }

	}

	/**
	 * Only queues code 60; loading and display happen in progressCtrl.
	 */
	public static void optionShow(){
		AppUtil.log("optionShow");
		__dialogPress = 0;
		__progressProc = 60;
	}

	/**
	 * Performs the pending request once per call and then moves to a follow-up code that the
	 * switch ignores, so a dialog is never rebuilt on later polls. Any exception is logged and
	 * swallowed; in cases that fail before reassigning __progressProc, the same request is retried
	 * on the next call.
	 */
	public static void progressCtrl(){
		
		try{
			switch(__progressProc){
			case 1:
				AppUtil.log("progressCtrl:waitShow");
				// Switched to 2 before building, so later calls only push progress values even if
				// this setup throws.
				__progressProc = 2;
				
				if(__title != null){
					__progressDialog.setTitle(__title);
				}
				
				
			    __progressDialog.setCancelable(false);

			    // A positive max gives a horizontal bar counting from 0 to max; otherwise a
			    // spinner is shown with __msg, which the bar mode does not set.
			    if(__progressMax > 0){
				    __progressDialog.setIndeterminate(false);
				    __progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				    __progressDialog.setMax(__progressMax);
			    }else{
				    __progressDialog.setIndeterminate(true);
				    __progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				    if(__msg != null){
				    	__progressDialog.setMessage(__msg);
				    }
			    }
			    __progressDialog.setProgress(0);
			    __progressDialog.show();
				break;
			case 2:
			    // Runs on every poll while waiting, copying the value that setProgress stored into
			    // the visible bar.
			    if(__progressMax > 0){
			        __progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			    }
				__progressDialog.setProgress(__progressValue);
				break;
			case 3:
				AppUtil.log("progressCtrl:waitHide");
				__progressDialog.hide();
				// Back to 0, the idle state.
				__progressProc = 0;
				break;
			case 10:
				// The wait dialog is hidden first, so it never stays behind the alert.
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog.setTitle(__title);
				__alertDialog.setMessage(__msg);
				__alertDialog.setPositiveButton(__context.getString(R.string.Exit), new ExitClickListener());
				__alertDialog.create();
				__alertDialog.show();
				__progressProc = 11;
				break;
			case 20:
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog.setTitle(__title);
				__alertDialog.setMessage(__msg);
				__alertDialog.setPositiveButton(__context.getString(R.string.Ok), new DialogOkListener());
				__alertDialog.create();
				__alertDialog.show();
				__progressProc = 21;
				break;
			// This dialog has no title: __title becomes the message, __msg and __msg2 label the
			// positive and negative buttons, and it cannot be dismissed with back.
			case 30:
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog
				.setMessage(__title.toString())
				.setCancelable(false)
				.setPositiveButton(__msg.toString(), new DialogOkListener())
				.setNegativeButton(__msg2.toString(), new DialogCancelListener());
				__alertDialog.create();
				__alertDialog.show();
				__progressProc = 31;
				break;
			case 40:
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog.setMessage(__title.toString());
				__alertDialog.setCancelable(false);
				__alertDialog.setPositiveButton(__msg.toString(), new DialogOkListener());
				__alertDialog.setNeutralButton(__msg2.toString(), new DialogCancelListener());
				__alertDialog.setNegativeButton(__msg3.toString(), new DelayedThirdListener());
				// Unlike code 30, this dialog is made cancelable again after the earlier
				// setCancelable(false), and a back press goes to DelayedCancelDismissListener.
				__alertDialog.setOnCancelListener(new DelayedCancelDismissListener());
				__alertDialog.setCancelable(true);
				__alertDialog.create();
				__alertDialog.show();
				__progressProc = 41;
				break;
			case 50:
				achievementButtonDisp();
				__progressProc = 51;
				break;
			case 60:
				// Copies the stored settings into the editable fields so that the panel starts
				// from saved values.
				__bgmVolEdit          = Db.getBgmVol();
				__seVolEdit           = Db.getSeVol();	
				__voiceVolEdit        = Db.getVoiceVol();
				__sensorSensitiveEdit = Db.getSensor();
				__vibeEdit            = Db.getViberation();
				__3DEdit              = Db.get3D();
				__reverseEdit         = Db.getReverse();
				__useSensorEdit       = Db.getUseSensor();
				__expertModeEdit      = Db.getExpertMode();
				
				AppUtil.log("Option:__bgmVolEdit"          + "[load]" + String.valueOf(__bgmVolEdit));	
				AppUtil.log("Option:__seVolEdit"           + "[load]" + String.valueOf(__seVolEdit));
				AppUtil.log("Option:__voiceVolEdit"        + "[load]" + String.valueOf(__voiceVolEdit));
				AppUtil.log("Option:__sensorSensitiveEdit" + "[load]" + String.valueOf(__sensorSensitiveEdit));
				AppUtil.log("Option:__vibeEdit"            + "[load]" + __vibeEdit);
				AppUtil.log("Option:__3DEdit"              + "[load]" + __3DEdit);
				AppUtil.log("Option:__reverseEdit"         + "[load]" + __reverseEdit);
				AppUtil.log("Option:__useSensorEdit"       + "[load]" + __useSensorEdit);
				AppUtil.log("Option:__expertModeEdit"      + "[load]" + __expertModeEdit);
				
				optionButtonDisp();
				__progressProc = 61;
				break;
			case 70:
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog.setTitle(__title.toString());
				__alertDialog
				.setMessage(__body.toString())
				.setCancelable(false)
				.setPositiveButton(__msg.toString(), new DialogOkListener())
				.setNegativeButton(__msg2.toString(), new DialogCancelListener());
				__alertDialog.create();
				__alertDialog.show();
				// Moves to 51, a code the switch ignores, like the other follow-up codes.
				__progressProc = 51;
				break;
			case 80:
				__progressDialog.hide();
				__alertDialog = new AlertDialog.Builder(__context);
				__alertDialog.setTitle(__title.toString());
				__alertDialog
				.setMessage(__body.toString())
				.setCancelable(false)
				.setPositiveButton(__msg.toString(), new GameExitListener())
				.setNegativeButton(__msg2.toString(), new DialogCancelListener());
				__alertDialog.create();
				__alertDialog.show();
				__progressProc = 81;
				break;
			// The code stays at 99, so each call shows the last built dialog again until another
			// request replaces the code.
			case 99:
				__alertDialog.show();
				break;
			case 100:
				startMenuBuild();
				__progressProc = 101;
				break;
			case 110:
				languageMenuBuild();
				__progressProc = 111;
				break;
			default:
				break;
			}
		} catch(Exception e){
			AppUtil.log(e.toString());
		}
	}

	/**
	 * Two-button question with no title; title, msg and msg2 must be non-null, because case 30 and
	 * the log call toString on them.
	 */
	public static void selectShow2(String title, String msg, String msg2){
		AppUtil.log("selectShow2:" + title.toString() + ":" + msg.toString() + ":" + msg2.toString());
    	__title      = title;
    	__msg        = msg;
    	__msg2       = msg2;
		__progressProc = 30;
		__dialogShow = true;
		__dialogPress = 0;
	}

	/**
	 * Resource-id form with a separate body; case 70 shows title and body, with msg and msg2 on
	 * the Yes and No buttons.
	 */
	public static void selectShow2i(int title, int body, int msg, int msg2){
		AppUtil.log("selectShow2i:" + String.valueOf(title) + ":" + String.valueOf(msg) + ":" + String.valueOf(msg2));
    	__title      = __context.getString(title);
    	__msg        = __context.getString(msg);
    	__msg2       = __context.getString(msg2);
    	__body       = __context.getString(body);
		__dialogShow = true;
		__dialogPress = 0;
		__progressProc = 70;
	}

	/**
	 * Three-button question; msg, msg2 and msg3 label the positive, neutral and negative buttons
	 * of case 40.
	 */
	public static void selectShow3(String title, String msg, String msg2, String msg3){
		AppUtil.log("selectShow:" + title.toString() + ":" + msg.toString() + ":" + msg2.toString() + ":" + msg3.toString());
    	__title      = title;
    	__msg        = msg;
    	__msg2       = msg2;
    	__msg3       = msg3;
		__progressProc = 40;
		__dialogShow = true;
		__dialogPress = 0;
	}

	public static void selectShowi(int title, int msg){
		AppUtil.log("selectShowi:" + String.valueOf(title) + ":" + String.valueOf(msg));
    	dialogShow(__context.getString(title), __context.getString(msg));
	}
	
	/**
	 * The sensitivity slider stays visible. When the sensor is not chosen it is disabled and its
	 * label dimmed to white at alpha 0x80, about half opacity.
	 */
	static void sensorSensitiveDisp(){
		 __sensorSensitive.setVisibility(View.VISIBLE);
		 __sensorSensitiveText.setVisibility(View.VISIBLE);
		 
		 if(!__useSensorEdit){
			__sensorSensitive.setEnabled(false);
			__sensorSensitiveText.setTextColor(0x80FFFFFF); 
		 }else{
			__sensorSensitive.setEnabled(true);	
			__sensorSensitiveText.setTextColor(0xFFFFFFFF); 
		 }
	}
	
	/**
	 * Sets both buttons explicitly so that the pair always matches __useSensorEdit.
	 */
	static void sensorVPadOnDisp(){
		
		if(__useSensorEdit){
			__useSensorOn.setChecked(true);
			__useVPadOn.setChecked(false);
		}else{
			__useSensorOn.setChecked(false);
			__useVPadOn.setChecked(true);
		}
	}
	
	/**
	 * Called with the pressed code: it records the code for the getDialog methods and clears
	 * __dialogShow. When native forwarding is on, it reports the code before storing it.
	 */
	static void setDialogPress(int sel){
		if(__ntv){
			SilpheedAlternativeMain.NtvActivityButton(sel);
		}
		__dialogPress = sel;
		__dialogShow = false;
	}
	
	public static void setNtv(boolean flag){
		__ntv = flag;
	}
	
	/**
	 * Lays out the option panel: sliders and check boxes stack at the bottom-left, and the title,
	 * back, screen-mode and debug controls stack at the top-right. Needs init to have created the
	 * widgets, and leaves their visibility to optionButtonClear and optionButtonDisp.
	 */
	public static void setOptionScreen(Context context, FrameLayout layout){
	
		LinearLayout vLayout= new LinearLayout(context);
		vLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout hLayout = new LinearLayout(context);
		
		hLayout.setOrientation(LinearLayout.VERTICAL);
		hLayout.addView(__optionTitleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		
		__optionButton.setText(__context.getString(R.string.Back));
		__optionButton.setTextColor(0xFF000000);
		__optionButton.setId(OPTION_ID_BACK);
		__optionButton.setOnClickListener(new OptionSaveClickListener());
		
		hLayout.addView(__optionButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		hLayout.addView(__screenMode, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

	
	    if(AppUtil.isDebuggable()){
			hLayout.addView(__debugAllOpenOn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			hLayout.addView(__debugPointMaxOn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    }

		// The volume sliders run 0 to 100; keep-screen-on applies only while the BGM slider is
		// shown.
		__bgmBer.setMax(100);
	    __bgmBer.setKeepScreenOn(true);
	    __bgmBer.setProgress(Db.getBgmVol());
	    __bgmBer.setOnSeekBarChangeListener(new BgmVolumeSeekListener());
	    vLayout.addView(__bgmText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    vLayout.addView(__bgmBer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    
	    __seBer.setMax(100);
	    __seBer.setProgress(Db.getSeVol());
	    __seBer.setOnSeekBarChangeListener(new SeVolumeListener());
	    vLayout.addView(__seText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    vLayout.addView(__seBer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

	    __voiceBer.setMax(100);
	    __voiceBer.setProgress(Db.getVoiceVol());
	    __voiceBer.setOnSeekBarChangeListener(new VoiceVolumeListener());
	    vLayout.addView(__voiceText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    vLayout.addView(__voiceBer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

	    vLayout.addView(__sensorSensitiveText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	    // Sensitivity takes five steps, 0 to 4.
	    __sensorSensitive.setMax(4);
	    __sensorSensitive.setProgress(Db.getSensor());
	    __sensorSensitive.setOnSeekBarChangeListener(new SensorSensitivityListener());
	    vLayout.addView(__sensorSensitive, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		LinearLayout aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		aLayout.addView(__reverse, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		aLayout.addView(__vibeOn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		aLayout.addView(__stereoViewOn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		vLayout.addView(aLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
				
		// This empty row sits below the radio group as spacing.
		aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.HORIZONTAL);

		__sensorVPadGroup.setOnCheckedChangeListener(new InputModeListener());
		vLayout.addView(__sensorVPadGroup, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		vLayout.addView(aLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	
		aLayout = new LinearLayout(context);
		aLayout.setOrientation(LinearLayout.HORIZONTAL);

		aLayout.addView(__expertModeOn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		vLayout.addView(aLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
	
		layout.addView(vLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM));
	    layout.addView(hLayout, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));

	}	
	
	/**
	 * Only stores the value; case 2 of progressCtrl copies it into the bar on its next poll.
	 */
	public static void setProgress(int progress){
		__progressValue = progress;
	}
	
	/**
	 * Start menu: the positive button starts the game, the negative one opens language selection,
	 * and a back press goes to StartMenuCancelListener.
	 */
	private static void startMenuBuild(){
    	__progressDialog.hide();
		__alertDialog = new AlertDialog.Builder(__context);
		
		//ダイアログの設定
		__alertDialog
			.setMessage("")
			.setPositiveButton(__context.getString(R.string.game_start),new StartMenuStartListener())
			.setNegativeButton(__context.getString(R.string.language_select),new StartMenuLanguageListener())
			.setOnCancelListener(new StartMenuCancelListener());
			
		__alertDialog.create();
		__alertDialog.show();
	}
	
	public static void startMenuShow(){
		AppUtil.log("startMenuShow");
		__dialogPress = 0;
		__progressProc = 100;
	}
	
	/**
	 * Without multi-touch the reverse option is disabled and unchecked regardless of
	 * __reverseEdit; with it, the saved edit value is restored.
	 */
	static void vPadReverseDisp(){
		__reverse.setVisibility(View.VISIBLE);
    	
		if(!isMultiTouchSupported(__context)){
			__reverse.setEnabled(false);
			__reverse.setChecked(false);
    		__reverse.setTextColor(0x80FFFFFF); 
		}else{
			__reverse.setEnabled(true);
    		__reverse.setTextColor(0xFFFFFFFF); 
    		__reverse.setChecked(__reverseEdit);
		}
	}
	
	/**
	 * Code 3 hides the wait dialog on the next poll and returns to idle.
	 */
	public static void waitHide(){
		__progressProc = 3;
		AppUtil.log("waitHide");
		__dialogPress = 0;
	}
	
	/**
	 * Resource-id form; a max of 0 or less gives the spinner, and a positive max gives a bar from
	 * 0 to max.
	 */
	public static void waitShow(int title, int msg, int max){
		__title = __context.getString(title);
		__msg   = __context.getString(msg);
		AppUtil.log("waitShow:" + __title.toString() + ":" + __msg.toString());
		__progressProc = 1;
		__progressValue = 0;
		__progressMax   = max;
		__dialogPress = 0;
	}
	
	/**
	 * A max of -1 always selects the indeterminate spinner.
	 */
	public static void waitShow(String title, String msg){
		AppUtil.log("waitShow:" + title.toString() + ":" + msg.toString());
		__title = title;
		__msg   = msg;
		__progressProc = 1;
		__progressValue = 0;
		__progressMax   = -1;
		__dialogPress = 0; 
	}
	
	public static void waitShow(String title, String msg, int max){
		AppUtil.log("waitShow:" + title.toString() + ":" + msg.toString());
		__title = title;
		__msg   = msg;
		__progressProc = 1;
		__progressValue = 0;
		__progressMax   = max;
		__dialogPress = 0;
	}
}
