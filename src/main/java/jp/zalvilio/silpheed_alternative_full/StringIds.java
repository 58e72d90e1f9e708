/*
 * Gives each Android string resource used by GameStrings a stable camelCase name. Each public
 * static final int copies one R.string id, and GameStrings returns these values from its getters.
 * R here is the resource class of this same package, so the ids follow whatever the resource build
 * generates. The constants are set when the class is initialized, so reading them needs no
 * instance.
 */
package jp.zalvilio.silpheed_alternative_full;

public final class StringIds {
	/**
	 * Private, so only code inside this class can call it. It stores the given GameStrings in
	 * owner and does nothing else.
	 */
	private StringIds(GameStrings owner) {
		this.owner = owner;
	}

	/**
	 * Package-private and final, and set once by the constructor. None of the static constants
	 * depend on it.
	 */
	final GameStrings owner;

	/**
	 * The declarations are not grouped by feature, and no constant depends on another, so
	 * reordering lines changes nothing. Removing a line, though, breaks the getter in GameStrings
	 * that names it.
	 */
	public static final int achievement01Title = R.string.achievement01Title;
	public static final int achievement07Body = R.string.achievement07Body;
	public static final int achievement07Title = R.string.achievement07Title;
	public static final int achievement08Body = R.string.achievement08Body;
	public static final int achievement08Title = R.string.achievement08Title;
	public static final int achievement09Body = R.string.achievement09Body;
	public static final int achievement09Title = R.string.achievement09Title;
	public static final int achievement10Body = R.string.achievement10Body;
	public static final int achievement10Title = R.string.achievement10Title;
	public static final int achievement11Body = R.string.achievement11Body;
	public static final int achievement11Title = R.string.achievement11Title;
	public static final int achievement12Body = R.string.achievement12Body;
	public static final int achievement12Title = R.string.achievement12Title;
	public static final int achievement13Body = R.string.achievement13Body;
	public static final int achievement13Title = R.string.achievement13Title;
	public static final int achievement14Body = R.string.achievement14Body;
	public static final int achievement14Title = R.string.achievement14Title;
	public static final int achievementNothing = R.string.achievementNothing;
	/**
	 * Where a resource name uses snake_case, as in app_name, the constant gives it the camelCase
	 * form used elsewhere. Renaming that resource then means editing only this line, not the
	 * getters.
	 */
	public static final int appName = R.string.app_name;
	public static final int applicationError = R.string.application_error;
	public static final int buyButton = R.string.buy_button;
	public static final int checkLicense = R.string.check_license;
	public static final int checkingLicense = R.string.checking_license;
	public static final int downLoadAbortBody = R.string.downLoadAbortBody;
	public static final int downLoadAbortTitle = R.string.downLoadAbortTitle;
	public static final int allow = R.string.allow;
	/**
	 * achievementTitle reads AchievementTitle with a capital A, a different resource from the
	 * numbered achievementNNTitle entries.
	 */
	public static final int achievementTitle = R.string.AchievementTitle;
	public static final int optionBgmVolTitle = R.string.optionBgmVolTitle;
	public static final int optionDebugAllOpen = R.string.optionDebugAllOpen;
	public static final int optionDebugPoint = R.string.optionDebugPoint;
	public static final int optionExpertModeTitle = R.string.optionExpertModeTitle;
	public static final int optionReverseTitle = R.string.optionReverseTitle;
	public static final int optionSeVolTitle = R.string.optionSeVolTitle;
	public static final int optionSensorOnTitle = R.string.optionSensorOnTitle;
	public static final int optionStereoOnTitle = R.string.optionStereoOnTitle;
	public static final int optionTitle = R.string.optionTitle;
	public static final int optionVPadOnTitle = R.string.optionVPadOnTitle;
	public static final int optionVPadSensitiveTitle = R.string.optionVPadSensitiveTitle;
	public static final int achievement00Title = R.string.achievement00Title;
	public static final int achievement00Body = R.string.achievement00Body;
	public static final int achievement03Title = R.string.achievement03Title;
	public static final int achievement03Body = R.string.achievement03Body;
	public static final int achievement04Title = R.string.achievement04Title;
	public static final int achievement04Body = R.string.achievement04Body;
	public static final int achievement05Title = R.string.achievement05Title;
	public static final int achievement05Body = R.string.achievement05Body;
	public static final int achievement06Title = R.string.achievement06Title;
	public static final int achievement06Body = R.string.achievement06Body;
	public static final int achievement01Body = R.string.achievement01Body;
	public static final int achievement02Body = R.string.achievement02Body;
	public static final int achievement02Title = R.string.achievement02Title;
	public static final int optionVibeOnTitle = R.string.optionVibeOnTitle;
	public static final int optionVoiceVolTitle = R.string.optionVoiceVolTitle;
	public static final int quitButton = R.string.quit_button;
	public static final int unlicensedDialogBody = R.string.unlicensed_dialog_body;
	public static final int unlicensedDialogTitle = R.string.unlicensed_dialog_title;
	public static final int notSupportDeviceBody = R.string.notSupportDeviceBody;
	public static final int gameExitBody = R.string.gameExitBody;
	public static final int gameExitTitle = R.string.gameExitTitle;
	public static final int menu3DOff = R.string.menu3DOff;
	public static final int menu3DOn = R.string.menu3DOn;
	public static final int menuReverseOff = R.string.menuReverseOff;
	public static final int menuReverseOn = R.string.menuReverseOn;
	public static final int dontAllow = R.string.dont_allow;
	public static final int downLoadTitle = R.string.downLoadTitle;
	public static final int downLoadBody = R.string.downLoadBody;
	public static final int downloadNowLoadingBody = R.string.downloadNowLoadingBody;
	public static final int downloadNowLoadingTitle = R.string.downloadNowLoadingTitle;
	public static final int downloadNowInstallTitle = R.string.downloadNowInstallTitle;
	public static final int downloadNowInstallBody = R.string.downloadNowInstallBody;
	/**
	 * The resource names SdMemNotEnoughTitle, SdMemNotEnoughMsg, StorageErrorTitle and
	 * StorageErrorMsg begin with a capital letter, unlike the constants that alias them.
	 */
	public static final int sdMemNotEnoughTitle = R.string.SdMemNotEnoughTitle;
	public static final int sdMemNotEnoughMsg = R.string.SdMemNotEnoughMsg;
	public static final int downLoadCautionTitle = R.string.downLoadCautionTitle;
	public static final int downLoadCaution01Body = R.string.downLoadCaution01Body;
	public static final int downLoadCaution02Body = R.string.downLoadCaution02Body;
	public static final int downLoadCaution03Body = R.string.downLoadCaution03Body;
	public static final int downloadBeforeBody = R.string.downloadBeforeBody;
	public static final int downLoadCaution04Body = R.string.downLoadCaution04Body;
	public static final int storageErrorTitle = R.string.StorageErrorTitle;
	public static final int storageErrorMsg = R.string.StorageErrorMsg;
	public static final int licenseAppliErrorTitle = R.string.licenseAppliErrorTitle;
	public static final int licenseAppliErrorBody = R.string.licenseAppliErrorBody;
	public static final int licenseAppliExitBody = R.string.licenseAppliExitBody;
	public static final int licenseServerErrorTitle = R.string.licenseServerErrorTitle;
	public static final int licenseServerErrorBody = R.string.licenseServerErrorBody;
	public static final int licenseInvalidLicenseTitle = R.string.licenseInvalidLicenseTitle;
	public static final int licenseInvalidLicenseBody = R.string.licenseInvalidLicenseBody;
	public static final int licenseUnableCommTitle = R.string.licenseUnableCommTitle;
	public static final int licenseUnableCommBody = R.string.licenseUnableCommBody;
	public static final int licenseUpdateEnableTitle = R.string.licenseUpdateEnableTitle;
	public static final int licenseUpdateEnableBody = R.string.licenseUpdateEnableBody;
	/**
	 * These generic dialog words also use capitalised resource names; for example, yes reads
	 * R.string.Yes and back reads R.string.Back.
	 */
	public static final int yes = R.string.Yes;
	public static final int no = R.string.No;
	public static final int ok = R.string.Ok;
	public static final int exit = R.string.Exit;
	public static final int back = R.string.Back;
	public static final int nonattainment = R.string.Nonattainment;

    /**
     * These are literal numbers rather than R.string references, so they keep these values
     * whatever ids the resource build assigns.
     */
    public static final int STRING_ID_PRIMARY = 0x7f050001;
    public static final int STRING_ID_SECONDARY = 0x7f050000;
}
