/*
 * An edition's subclass supplies resource ids for the user-visible texts, plus two achievement
 * facts: whether achievements are on and how many there are. Shared code reads these through
 * DialogCtrl.__compatibility, as HelpButtonListener does for a cell's title and body. Almost every
 * member is abstract. The one with a body, getStringResId, forwards to getAchievementTitle, so a
 * cell label and its help title come from one source.
 */
package jp.zalvilio.silpheed_alternative.common;

/**
 * The string resources and achievement facts that an edition supplies to the shared code. The
 * string getters return Android string resource ids.
 */
public abstract class Compatibility {
	/**
	 * The fixed getters for achievements 00 through 14 make fifteen title and body pairs. The
	 * index-based getAchievementTitle and getAchievementBody below reach them by number.
	 */
	public abstract int getAchievement00Body();
	public abstract int getAchievement00Title();
	public abstract int getAchievement01Body();
	public abstract int getAchievement01Title();
	public abstract int getAchievement02Body();
	public abstract int getAchievement02Title();
	public abstract int getAchievement03Body();
	public abstract int getAchievement03Title();
	public abstract int getAchievement04Body();
	public abstract int getAchievement04Title();
	public abstract int getAchievement05Body();
	public abstract int getAchievement05Title();
	public abstract int getAchievement06Body();
	public abstract int getAchievement06Title();
	public abstract int getAchievement07Body();
	public abstract int getAchievement07Title();
	public abstract int getAchievement08Body();
	public abstract int getAchievement08Title();
	public abstract int getAchievement09Body();
	public abstract int getAchievement09Title();
	public abstract int getAchievement10Body();
	public abstract int getAchievement10Title();
	public abstract int getAchievement11Body();
	public abstract int getAchievement11Title();
	public abstract int getAchievement12Body();
	public abstract int getAchievement12Title();
	public abstract int getAchievement13Body();
	public abstract int getAchievement13Title();
	public abstract int getAchievement14Body();
	public abstract int getAchievement14Title();
	public abstract int getAchievementNothing();
	public abstract int getAchievementTitleRes();
	/**
	 * These are the licence texts: the three answers a check can give, and a title and body for
	 * each failure dialog.
	 */
	public abstract int getAllow();
	public abstract int getAppName();
	public abstract int getApplicationError();
	public abstract int getBuyButton();
	public abstract int getCheckLicense();
	public abstract int getCheckingLicense();
	public abstract int getDontAllow();
	/**
	 * These are the download flow texts: the question, the abort notice, four cautions, and the
	 * loading and installing wait dialogs.
	 */
	public abstract int getDownLoadAbortBody();
	public abstract int getDownLoadAbortTitle();
	public abstract int getDownLoadBody();
	public abstract int getDownLoadCaution01Body();
	public abstract int getDownLoadCaution02Body();
	public abstract int getDownLoadCaution03Body();
	public abstract int getDownLoadCaution04Body();
	public abstract int getDownLoadCautionTitle();
	public abstract int getDownLoadTitle();
	public abstract int getDownloadBeforeBody();
	public abstract int getDownloadNowInstallBody();
	public abstract int getDownloadNowInstallTitle();
	public abstract int getDownloadNowLoadingBody();
	public abstract int getDownloadNowLoadingTitle();
	public abstract int getGameExitBody();
	public abstract int getGameExitTitle();
	public abstract int getLicenseAppliErrorBody();
	public abstract int getLicenseAppliErrorTitle();
	public abstract int getLicenseAppliExitBody();
	public abstract int getLicenseInvalidLicenseBody();
	public abstract int getLicenseInvalidLicenseTitle();
	public abstract int getLicenseServerErrorBody();
	public abstract int getLicenseServerErrorTitle();
	public abstract int getLicenseUnableCommBody();
	public abstract int getLicenseUnableCommTitle();
	public abstract int getLicenseUpdateEnableBody();
	public abstract int getLicenseUpdateEnableTitle();
	/**
	 * Each toggle has a separate on label and off label rather than one label with a parameter.
	 */
	public abstract int getMenu3DOff();
	public abstract int getMenu3DOn();
	public abstract int getMenuReverseOff();
	public abstract int getMenuReverseOn();
	public abstract int getNotSupportDeviceBody();
	/**
	 * These are the option screen labels. The volume and sensitivity titles take a number; in
	 * OptionsTest one reads "BGM volume ( 40 ) ".
	 */
	public abstract int getOptionBgmVolTitle();
	public abstract int getOptionDebugAllOpen();
	public abstract int getOptionDebugPoint();
	public abstract int getOptionExpertModeTitle();
	public abstract int getOptionReverseTitle();
	public abstract int getOptionSeVolTitle();
	public abstract int getOptionSensorOnTitle();
	public abstract int getOptionStereoOnTitle();
	public abstract int getOptionTitle();
	public abstract int getOptionVPadOnTitle();
	public abstract int getOptionVPadSensitiveTitle();
	public abstract int getOptionVibeOnTitle();
	public abstract int getOptionVoiceVolTitle();
	public abstract int getQuitButton();
	public abstract int getUnlicensedDialogBody();
	public abstract int getUnlicensedDialogTitle();
	/**
	 * These are the shared button words and the storage error texts.
	 */
	public abstract int getBack();
	public abstract int getExit();
	public abstract int getNo();
	public abstract int getNonattainment();
	public abstract int getOk();
	public abstract int getSdMemNotEnoughMsg();
	public abstract int getSdMemNotEnoughTitle();
	public abstract int getStorageErrorMsg();
	public abstract int getStorageErrorTitle();
	public abstract int getYes();
	/**
	 * Unlike the rest, these two do not return resource ids. One is a flag and the other is a
	 * count.
	 */
	public abstract boolean isAchievementsEnabled();
	public abstract int getMaxAchievementCount();
	/**
	 * These take an achievement number, the same number HelpButtonListener reads from a cell's
	 * view id. AchievementsTest uses numbers 0 to 14.
	 */
	public abstract int getAchievementTitle(int index);
	public abstract int getAchievementBody(int index);

	/**
	 * The label of achievement cell n: achievement n's title.
	 */
	public int getStringResId(int n) {
		// A cell is labelled with its achievement's title. So getStringResId(3) equals
		// getAchievementTitle(3), and AchievementsTest expects that cell to read "Achievement 4".
		return getAchievementTitle(n);
	}
}
