/*
 * Supplies the shared Compatibility layer with this game's Android string resource ids. Every
 * getter is a final override that returns a constant from StringIds, so code working through
 * Compatibility gets ids from this package without touching its R class. Achievement texts can
 * also be looked up by number, through two arrays filled at construction by calling the numbered
 * getters 00 to 14 in order. Nothing changes after construction, and the getters read only static
 * constants.
 */
package jp.zalvilio.silpheed_alternative_full;

import jp.zalvilio.silpheed_alternative.common.Compatibility;

/**
 * Declared final, and each override is final too, so no further subclass can remap any of these
 * ids.
 */
final public class GameStrings extends Compatibility {
	/**
	 * Each numbered achievement has a title getter and a body getter. The number in the name is
	 * also its slot in the lookup arrays below, so getAchievement00Body fills achievementBodies[0]
	 * and getAchievement00Title fills achievementTitles[0].
	 */
	@Override
	final public int getAchievement00Body() {
		return StringIds.achievement00Body;
	}

	@Override
	final public int getAchievement00Title() {
		return StringIds.achievement00Title;
	}

	@Override
	final public int getAchievement01Body() {
		return StringIds.achievement01Body;
	}

	@Override
	final public int getAchievement01Title() {
		return StringIds.achievement01Title;
	}

	@Override
	final public int getAchievement02Body() {
		return StringIds.achievement02Body;
	}

	@Override
	final public int getAchievement02Title() {
		return StringIds.achievement02Title;
	}

	@Override
	final public int getAchievement03Body() {
		return StringIds.achievement03Body;
	}

	@Override
	final public int getAchievement03Title() {
		return StringIds.achievement03Title;
	}

	@Override
	final public int getAchievement04Body() {
		return StringIds.achievement04Body;
	}

	@Override
	final public int getAchievement04Title() {
		return StringIds.achievement04Title;
	}

	@Override
	final public int getAchievement05Body() {
		return StringIds.achievement05Body;
	}

	@Override
	final public int getAchievement05Title() {
		return StringIds.achievement05Title;
	}

	@Override
	final public int getAchievement06Body() {
		return StringIds.achievement06Body;
	}

	@Override
	final public int getAchievement06Title() {
		return StringIds.achievement06Title;
	}

	@Override
	final public int getAchievement07Body() {
		return StringIds.achievement07Body;
	}

	/**
	 * From here on the constants are reached through the fully qualified StringIds name. It names
	 * the same class in this package as the short form above, so the returned values are
	 * identical.
	 */
	@Override
	final public int getAchievement07Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement07Title;
	}

	@Override
	final public int getAchievement08Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement08Body;
	}

	@Override
	final public int getAchievement08Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement08Title;
	}

	@Override
	final public int getAchievement09Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement09Body;
	}

	@Override
	final public int getAchievement09Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement09Title;
	}

	@Override
	final public int getAchievement10Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement10Body;
	}

	@Override
	final public int getAchievement10Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement10Title;
	}

	@Override
	final public int getAchievement11Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement11Body;
	}

	@Override
	final public int getAchievement11Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement11Title;
	}

	@Override
	final public int getAchievement12Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement12Body;
	}

	@Override
	final public int getAchievement12Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement12Title;
	}

	@Override
	final public int getAchievement13Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement13Body;
	}

	@Override
	final public int getAchievement13Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement13Title;
	}

	@Override
	final public int getAchievement14Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement14Body;
	}

	@Override
	final public int getAchievement14Title() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievement14Title;
	}

	/**
	 * Returns an id tied to no achievement number, and it is not placed in either lookup array, so
	 * getAchievementBody and getAchievementTitle can never return it.
	 */
	@Override
	final public int getAchievementNothing() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievementNothing;
	}

	/**
	 * The getter name ends in Res but the constant is achievementTitle, which reads the resource
	 * AchievementTitle. This single heading id is separate from getAchievementTitle(int), which
	 * returns a per-achievement title.
	 */
	@Override
	final public int getAchievementTitleRes() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.achievementTitle;
	}

	@Override
	final public int getAllow() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.allow;
	}

	@Override
	final public int getAppName() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.appName;
	}

	@Override
	final public int getApplicationError() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.applicationError;
	}

	@Override
	final public int getBuyButton() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.buyButton;
	}

	@Override
	final public int getCheckLicense() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.checkLicense;
	}

	@Override
	final public int getCheckingLicense() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.checkingLicense;
	}

	@Override
	final public int getDontAllow() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.dontAllow;
	}

	@Override
	final public int getDownLoadAbortBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadAbortBody;
	}

	@Override
	final public int getDownLoadAbortTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadAbortTitle;
	}

	@Override
	final public int getDownLoadBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadBody;
	}

	/**
	 * There are four numbered caution bodies but only one caution title id, from
	 * getDownLoadCautionTitle.
	 */
	@Override
	final public int getDownLoadCaution01Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadCaution01Body;
	}

	@Override
	final public int getDownLoadCaution02Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadCaution02Body;
	}

	@Override
	final public int getDownLoadCaution03Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadCaution03Body;
	}

	@Override
	final public int getDownLoadCaution04Body() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadCaution04Body;
	}

	@Override
	final public int getDownLoadCautionTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadCautionTitle;
	}

	@Override
	final public int getDownLoadTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downLoadTitle;
	}

	@Override
	final public int getDownloadBeforeBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downloadBeforeBody;
	}

	@Override
	final public int getDownloadNowInstallBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downloadNowInstallBody;
	}

	@Override
	final public int getDownloadNowInstallTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downloadNowInstallTitle;
	}

	@Override
	final public int getDownloadNowLoadingBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downloadNowLoadingBody;
	}

	@Override
	final public int getDownloadNowLoadingTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.downloadNowLoadingTitle;
	}

	@Override
	final public int getGameExitBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.gameExitBody;
	}

	@Override
	final public int getGameExitTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.gameExitTitle;
	}

	/**
	 * License messages come in title and body pairs, except getLicenseAppliExitBody, which has no
	 * matching title getter here.
	 */
	@Override
	final public int getLicenseAppliErrorBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseAppliErrorBody;
	}

	@Override
	final public int getLicenseAppliErrorTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseAppliErrorTitle;
	}

	@Override
	final public int getLicenseAppliExitBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseAppliExitBody;
	}

	@Override
	final public int getLicenseInvalidLicenseBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseInvalidLicenseBody;
	}

	@Override
	final public int getLicenseInvalidLicenseTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseInvalidLicenseTitle;
	}

	@Override
	final public int getLicenseServerErrorBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseServerErrorBody;
	}

	@Override
	final public int getLicenseServerErrorTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseServerErrorTitle;
	}

	@Override
	final public int getLicenseUnableCommBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseUnableCommBody;
	}

	@Override
	final public int getLicenseUnableCommTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseUnableCommTitle;
	}

	@Override
	final public int getLicenseUpdateEnableBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseUpdateEnableBody;
	}

	@Override
	final public int getLicenseUpdateEnableTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.licenseUpdateEnableTitle;
	}

	/**
	 * The 3D and reverse menu entries have separate on and off ids rather than one label plus a
	 * state, so a caller needs the getter that matches the current setting.
	 */
	@Override
	final public int getMenu3DOff() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.menu3DOff;
	}

	@Override
	final public int getMenu3DOn() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.menu3DOn;
	}

	@Override
	final public int getMenuReverseOff() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.menuReverseOff;
	}

	@Override
	final public int getMenuReverseOn() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.menuReverseOn;
	}

	@Override
	final public int getNotSupportDeviceBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.notSupportDeviceBody;
	}

	@Override
	final public int getOptionBgmVolTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionBgmVolTitle;
	}

	@Override
	final public int getOptionDebugAllOpen() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionDebugAllOpen;
	}

	@Override
	final public int getOptionDebugPoint() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionDebugPoint;
	}

	@Override
	final public int getOptionExpertModeTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionExpertModeTitle;
	}

	@Override
	final public int getOptionReverseTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionReverseTitle;
	}

	@Override
	final public int getOptionSeVolTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionSeVolTitle;
	}

	@Override
	final public int getOptionSensorOnTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionSensorOnTitle;
	}

	@Override
	final public int getOptionStereoOnTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionStereoOnTitle;
	}

	@Override
	final public int getOptionTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionTitle;
	}

	@Override
	final public int getOptionVPadOnTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionVPadOnTitle;
	}

	@Override
	final public int getOptionVPadSensitiveTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionVPadSensitiveTitle;
	}

	@Override
	final public int getOptionVibeOnTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionVibeOnTitle;
	}

	@Override
	final public int getOptionVoiceVolTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.optionVoiceVolTitle;
	}

	@Override
	final public int getQuitButton() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.quitButton;
	}

	@Override
	final public int getUnlicensedDialogBody() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.unlicensedDialogBody;
	}

	@Override
	final public int getUnlicensedDialogTitle() {
		return jp.zalvilio.silpheed_alternative_full.StringIds.unlicensedDialogTitle;
	}

	/**
	 * The short-named constants from here on (back, exit, no, ok, yes and the rest) map to
	 * resources whose names begin with a capital letter, such as R.string.Back.
	 */
	@Override
	final public int getBack() {
		return StringIds.back;
	}

	@Override
	final public int getExit() {
		return StringIds.exit;
	}

	@Override
	final public int getNo() {
		return StringIds.no;
	}

	@Override
	final public int getNonattainment() {
		return StringIds.nonattainment;
	}

	@Override
	final public int getOk() {
		return StringIds.ok;
	}

	/**
	 * The SD memory and storage messages use the suffix Msg where most other messages use Body,
	 * following the constant names sdMemNotEnoughMsg and storageErrorMsg.
	 */
	@Override
	final public int getSdMemNotEnoughMsg() {
		return StringIds.sdMemNotEnoughMsg;
	}

	@Override
	final public int getSdMemNotEnoughTitle() {
		return StringIds.sdMemNotEnoughTitle;
	}

	@Override
	final public int getStorageErrorMsg() {
		return StringIds.storageErrorMsg;
	}

	@Override
	final public int getStorageErrorTitle() {
		return StringIds.storageErrorTitle;
	}

	@Override
	final public int getYes() {
		return StringIds.yes;
	}

	/**
	 * アチーブメントを出来る場合のみ、true
	 */
	@Override
	final public boolean isAchievementsEnabled() {
		// Answers true unconditionally; no device, license or option state is consulted.
		return true;
	}

	private static boolean isEnabled() {
		return true;
	}

	@Override
	final public int getMaxAchievementCount() {
		return 32;
	}

	/**
	 * Looks up a title id by achievement number: index 0 returns what getAchievement00Title gives
	 * and index 14 what getAchievement14Title gives. The array holds 15 entries, so an index below
	 * 0 or above 14 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	final public int getAchievementTitle(int index) {
		return achievementTitles[index];
	}

	/**
	 * Works the same way for bodies, with the same valid range of 0 to 14. For example, index 3
	 * returns StringIds.achievement03Body.
	 */
	@Override
	final public int getAchievementBody(int index) {
		return achievementBodies[index];
	}

	/**
	 * Built during instance initialization, which runs after the Compatibility constructor has
	 * returned. The getters it calls are final and read only static constants, so they give the
	 * right ids even while the object is still being built. Until this assignment runs the field
	 * is null, so getAchievementTitle must not be called from the superclass constructor.
	 */
	private final int[] achievementTitles = new int[] {
			getAchievement00Title(), getAchievement01Title(), getAchievement02Title(), getAchievement03Title(),
			getAchievement04Title(), getAchievement05Title(), getAchievement06Title(), getAchievement07Title(),
			getAchievement08Title(), getAchievement09Title(), getAchievement10Title(), getAchievement11Title(),
			getAchievement12Title(), getAchievement13Title(), getAchievement14Title(),
	};
	/**
	 * Lists the body getters in the same order as achievementTitles, so one index picks a title
	 * and body that belong together. The trailing comma after the last entry adds no element, so
	 * the length stays 15.
	 */
	private final int[] achievementBodies = new int[] {
			getAchievement00Body(), getAchievement01Body(), getAchievement02Body(), getAchievement03Body(),
			getAchievement04Body(), getAchievement05Body(), getAchievement06Body(), getAchievement07Body(),
			getAchievement08Body(), getAchievement09Body(), getAchievement10Body(), getAchievement11Body(),
			getAchievement12Body(), getAchievement13Body(), getAchievement14Body(),
	};
}
