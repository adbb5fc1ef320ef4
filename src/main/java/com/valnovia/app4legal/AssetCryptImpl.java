/*
 * Decrypts the app's bundled scripts and JSON data for the runtime's asset helper, using AES in
 * CBC mode with PKCS5 padding. Both openAsset and readAsset go through getAssetStream. That method
 * serves only paths found in the fixed asset list, maps each one to a ".bin" file in the Android
 * asset store, and wraps that file in a decrypting stream. The key comes from
 * Binding.getKey(salt), and the same salt array serves as the IV. readAsset then drains the stream
 * through getAssetBytes and decodes the bytes as UTF-8. The constructor tries to load the
 * "ti.cloak" native library first, and every failure along the way ends in a log entry and a null
 * result rather than an exception.
 */
package com.valnovia.app4legal;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

import ti.cloak.Binding;

/**
 * Fills the runtime's AssetCrypt role: the runtime asks it for the list of protected paths and for
 * their plaintext, either as a stream or as a whole string. It keeps no per-instance state; the
 * asset list and salt are static and shared by all instances.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Log tag used for every error this class reports, so library-load and decryption failures can
	 * be filtered together in the device log.
	 */
	private static final String TAG = "AssetCryptImpl";

	/**
	 * Suffix of the encrypted copies in the asset store; a logical path such as "Resources/app.js"
	 * is stored as "Resources/app.js.bin".
	 */
	private static final String BIN_EXT = ".bin";
	// Used both to derive the key and as the IV
	private static byte[] salt = {
		0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0
	};

	/**
	 * Logical paths that this class will decrypt, relative to the asset root and spelled exactly
	 * as the runtime requests them. Membership is tested with an exact, case-sensitive string
	 * match, so a path missing here is never decrypted and comes back as null. Every entry ends in
	 * ".js" or ".json", never in ".bin", which is why getAssetStream always adds the suffix for
	 * them. A new protected asset needs both an entry here and a matching encrypted ".bin" file in
	 * the package.
	 */
	private static final Collection<String> assets = new ArrayList<>(Arrays.asList(
		"Resources/ti.main.js",
		"Resources/alloy/CFG.js",
		"Resources/alloy/measurement.js",
		"Resources/app.js",
		"Resources/alloy/backbone.js",
		"Resources/alloy/constants.js",
		"Resources/alloy/controllers/BaseController.js",
		"Resources/alloy/controllers/addAccount.js",
		"Resources/alloy/controllers/addressesWindow.js",
		"Resources/alloy/controllers/buildHomeScreen.js",
		"Resources/alloy/controllers/caseDashboard.js",
		"Resources/alloy/controllers/caseNoteAdd.js",
		"Resources/alloy/controllers/caseNoteChatWindow.js",
		"Resources/alloy/controllers/caseNoteEdit.js",
		"Resources/alloy/controllers/caseNoteList.js",
		"Resources/alloy/controllers/casesRelatedDocuments.js",
		"Resources/alloy/controllers/changeLog.js",
		"Resources/alloy/controllers/changePassword.js",
		"Resources/alloy/controllers/companiesList.js",
		"Resources/alloy/controllers/companyAdd.js",
		"Resources/alloy/controllers/companyDisplay.js",
		"Resources/alloy/controllers/companyEdit.js",
		"Resources/alloy/controllers/companyRelatedDocuments.js",
		"Resources/alloy/controllers/contactAdd.js",
		"Resources/alloy/controllers/contactDisplay.js",
		"Resources/alloy/controllers/contactEdit.js",
		"Resources/alloy/controllers/contactRelatedDocuments.js",
		"Resources/alloy/controllers/contactsList.js",
		"Resources/alloy/controllers/courtReferenceScreen.js",
		"Resources/alloy/controllers/expenseAdd.js",
		"Resources/alloy/controllers/expenseDisplay.js",
		"Resources/alloy/controllers/expenseEdit.js",
		"Resources/alloy/controllers/expensesList.js",
		"Resources/alloy/controllers/formSeparator.js",
		"Resources/alloy/controllers/hearingAdd.js",
		"Resources/alloy/controllers/hearingDisplay.js",
		"Resources/alloy/controllers/hearingEdit.js",
		"Resources/alloy/controllers/hearingsList.js",
		"Resources/alloy/controllers/homeScreen.js",
		"Resources/alloy/controllers/imageEditor.js",
		"Resources/alloy/controllers/importContacts.js",
		"Resources/alloy/controllers/index.js",
		"Resources/alloy/controllers/ipAdd.js",
		"Resources/alloy/controllers/ipDisplay.js",
		"Resources/alloy/controllers/ipEdit.js",
		"Resources/alloy/controllers/ipList.js",
		"Resources/alloy/controllers/ipRelatedDocuments.js",
		"Resources/alloy/controllers/judgeScreen.js",
		"Resources/alloy/controllers/judgment.js",
		"Resources/alloy/controllers/legalMatterAdd.js",
		"Resources/alloy/controllers/legalMatterDisplay.js",
		"Resources/alloy/controllers/legalMatterEdit.js",
		"Resources/alloy/controllers/legalMatterList.js",
		"Resources/alloy/controllers/ligationCasesList.js",
		"Resources/alloy/controllers/litigationCaseAdd.js",
		"Resources/alloy/controllers/litigationCaseDisplay.js",
		"Resources/alloy/controllers/litigationCaseEdit.js",
		"Resources/alloy/controllers/litigationCaseStage.js",
		"Resources/alloy/controllers/login.js",
		"Resources/alloy/controllers/meetingAdd.js",
		"Resources/alloy/controllers/meetingEdit.js",
		"Resources/alloy/controllers/meetingsDisplay.js",
		"Resources/alloy/controllers/meetingsList.js",
		"Resources/alloy/controllers/menuAction.js",
		"Resources/alloy/controllers/menuDrawer.js",
		"Resources/alloy/controllers/notificationsList.js",
		"Resources/alloy/controllers/opponentScreen.js",
		"Resources/alloy/controllers/postponeReminder.js",
		"Resources/alloy/controllers/quickAddAccount.js",
		"Resources/alloy/controllers/relateToStage.js",
		"Resources/alloy/controllers/reminderAdd.js",
		"Resources/alloy/controllers/reminderDisplay.js",
		"Resources/alloy/controllers/reminderEdit.js",
		"Resources/alloy/controllers/remindersList.js",
		"Resources/alloy/controllers/resetPassword.js",
		"Resources/alloy/controllers/settings.js",
		"Resources/alloy/controllers/taskAdd.js",
		"Resources/alloy/controllers/taskDisplay.js",
		"Resources/alloy/controllers/taskEdit.js",
		"Resources/alloy/controllers/tasksList.js",
		"Resources/alloy/controllers/timeLogsAdd.js",
		"Resources/alloy/controllers/timeLogsDisplay.js",
		"Resources/alloy/controllers/timeLogsEdit.js",
		"Resources/alloy/controllers/timeLogsList.js",
		"Resources/alloy/controllers/transitionFieldsView.js",
		"Resources/alloy/styles/addAccount.js",
		"Resources/alloy/styles/addressesWindow.js",
		"Resources/alloy/styles/buildHomeScreen.js",
		"Resources/alloy/styles/caseDashboard.js",
		"Resources/alloy/styles/caseNoteAdd.js",
		"Resources/alloy/styles/caseNoteChatWindow.js",
		"Resources/alloy/styles/caseNoteEdit.js",
		"Resources/alloy/styles/caseNoteList.js",
		"Resources/alloy/styles/casesRelatedDocuments.js",
		"Resources/alloy/styles/changeLog.js",
		"Resources/alloy/styles/changePassword.js",
		"Resources/alloy/styles/companiesList.js",
		"Resources/alloy/styles/companyAdd.js",
		"Resources/alloy/styles/companyDisplay.js",
		"Resources/alloy/styles/companyEdit.js",
		"Resources/alloy/styles/companyRelatedDocuments.js",
		"Resources/alloy/styles/contactAdd.js",
		"Resources/alloy/styles/contactDisplay.js",
		"Resources/alloy/styles/contactEdit.js",
		"Resources/alloy/styles/contactRelatedDocuments.js",
		"Resources/alloy/styles/contactsList.js",
		"Resources/alloy/styles/courtReferenceScreen.js",
		"Resources/alloy/styles/expenseAdd.js",
		"Resources/alloy/styles/expenseDisplay.js",
		"Resources/alloy/styles/expenseEdit.js",
		"Resources/alloy/styles/expensesList.js",
		"Resources/alloy/styles/formSeparator.js",
		"Resources/alloy/styles/hearingAdd.js",
		"Resources/alloy/styles/hearingDisplay.js",
		"Resources/alloy/styles/hearingEdit.js",
		"Resources/alloy/styles/hearingsList.js",
		"Resources/alloy/styles/homeScreen.js",
		"Resources/alloy/styles/imageEditor.js",
		"Resources/alloy/styles/importContacts.js",
		"Resources/alloy/styles/index.js",
		"Resources/alloy/styles/ipAdd.js",
		"Resources/alloy/styles/ipDisplay.js",
		"Resources/alloy/styles/ipEdit.js",
		"Resources/alloy/styles/ipList.js",
		"Resources/alloy/styles/ipRelatedDocuments.js",
		"Resources/alloy/styles/judgeScreen.js",
		"Resources/alloy/styles/judgment.js",
		"Resources/alloy/styles/legalMatterAdd.js",
		"Resources/alloy/styles/legalMatterDisplay.js",
		"Resources/alloy/styles/legalMatterEdit.js",
		"Resources/alloy/styles/legalMatterList.js",
		"Resources/alloy/styles/ligationCasesList.js",
		"Resources/alloy/styles/litigationCaseAdd.js",
		"Resources/alloy/styles/litigationCaseDisplay.js",
		"Resources/alloy/styles/litigationCaseEdit.js",
		"Resources/alloy/styles/litigationCaseStage.js",
		"Resources/alloy/styles/login.js",
		"Resources/alloy/styles/meetingAdd.js",
		"Resources/alloy/styles/meetingEdit.js",
		"Resources/alloy/styles/meetingsDisplay.js",
		"Resources/alloy/styles/meetingsList.js",
		"Resources/alloy/styles/menuAction.js",
		"Resources/alloy/styles/menuDrawer.js",
		"Resources/alloy/styles/notificationsList.js",
		"Resources/alloy/styles/opponentScreen.js",
		"Resources/alloy/styles/postponeReminder.js",
		"Resources/alloy/styles/quickAddAccount.js",
		"Resources/alloy/styles/relateToStage.js",
		"Resources/alloy/styles/reminderAdd.js",
		"Resources/alloy/styles/reminderDisplay.js",
		"Resources/alloy/styles/reminderEdit.js",
		"Resources/alloy/styles/remindersList.js",
		"Resources/alloy/styles/resetPassword.js",
		"Resources/alloy/styles/settings.js",
		"Resources/alloy/styles/taskAdd.js",
		"Resources/alloy/styles/taskDisplay.js",
		"Resources/alloy/styles/taskEdit.js",
		"Resources/alloy/styles/tasksList.js",
		"Resources/alloy/styles/timeLogsAdd.js",
		"Resources/alloy/styles/timeLogsDisplay.js",
		"Resources/alloy/styles/timeLogsEdit.js",
		"Resources/alloy/styles/timeLogsList.js",
		"Resources/alloy/styles/transitionFieldsView.js",
		"Resources/alloy/sync/localStorage.js",
		"Resources/alloy/sync/properties.js",
		"Resources/alloy/sync/sql.js",
		"Resources/alloy/underscore.js",
		"Resources/alloy/widget.js",
		"Resources/alloy/widgets/com.imobicloud.bottomsheet/controllers/widget.js",
		"Resources/alloy/widgets/com.imobicloud.bottomsheet/styles/widget.js",
		"Resources/alloy/widgets/com.valnovia.attachment/controllers/attachmentDialog.js",
		"Resources/alloy/widgets/com.valnovia.attachment/controllers/attachmentThumbnail.js",
		"Resources/alloy/widgets/com.valnovia.attachment/controllers/imageEditor.js",
		"Resources/alloy/widgets/com.valnovia.attachment/controllers/widget.js",
		"Resources/alloy/widgets/com.valnovia.attachment/styles/attachmentDialog.js",
		"Resources/alloy/widgets/com.valnovia.attachment/styles/attachmentThumbnail.js",
		"Resources/alloy/widgets/com.valnovia.attachment/styles/imageEditor.js",
		"Resources/alloy/widgets/com.valnovia.attachment/styles/widget.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/audioPlayer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/common.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/leftMessageContainer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/rightMessageContainer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/voiceRecordView.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/controllers/widget.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/audioPlayer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/common.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/leftMessageContainer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/rightMessageContainer.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/voiceRecordView.js",
		"Resources/alloy/widgets/com.valnovia.chatingWindowStyledLabel/styles/widget.js",
		"Resources/alloy/widgets/com.valnovia.materialDesignTextFieldDialog/controllers/widget.js",
		"Resources/alloy/widgets/com.valnovia.materialDesignTextFieldDialog/styles/widget.js",
		"Resources/alloy/widgets/com.valnovia.tracker/controllers/widget.js",
		"Resources/alloy/widgets/com.valnovia.tracker/styles/widget.js",
		"Resources/alloy/widgets/com.mcvendrell.switch/controllers/widget.js",
		"Resources/alloy/widgets/com.mcvendrell.switch/styles/widget.js",
		"Resources/alloy/widgets/com.prodz.tiflexigrid/controllers/widget.js",
		"Resources/alloy/widgets/com.prodz.tiflexigrid/styles/widget.js",
		"Resources/alloy/widgets/commonViews/controllers/autoSendEmail.js",
		"Resources/alloy/widgets/commonViews/controllers/dashboardImage.js",
		"Resources/alloy/widgets/commonViews/controllers/defaultView.js",
		"Resources/alloy/widgets/commonViews/controllers/displaySections.js",
		"Resources/alloy/widgets/commonViews/controllers/displayView.js",
		"Resources/alloy/widgets/commonViews/controllers/displayViewTray.js",
		"Resources/alloy/widgets/commonViews/controllers/expenseSectionView.js",
		"Resources/alloy/widgets/commonViews/controllers/leftDrawer.js",
		"Resources/alloy/widgets/commonViews/controllers/loginTypeSwitcher.js",
		"Resources/alloy/widgets/commonViews/controllers/sectionHeader.js",
		"Resources/alloy/widgets/commonViews/controllers/sectionView.js",
		"Resources/alloy/widgets/commonViews/styles/autoSendEmail.js",
		"Resources/alloy/widgets/commonViews/styles/dashboardImage.js",
		"Resources/alloy/widgets/commonViews/styles/defaultView.js",
		"Resources/alloy/widgets/commonViews/styles/displaySections.js",
		"Resources/alloy/widgets/commonViews/styles/displayView.js",
		"Resources/alloy/widgets/commonViews/styles/displayViewTray.js",
		"Resources/alloy/widgets/commonViews/styles/expenseSectionView.js",
		"Resources/alloy/widgets/commonViews/styles/leftDrawer.js",
		"Resources/alloy/widgets/commonViews/styles/loginTypeSwitcher.js",
		"Resources/alloy/widgets/commonViews/styles/sectionHeader.js",
		"Resources/alloy/widgets/commonViews/styles/sectionView.js",
		"Resources/alloy/widgets/customDialog/controllers/itemDialog.js",
		"Resources/alloy/widgets/customDialog/controllers/messageDialog.js",
		"Resources/alloy/widgets/customDialog/styles/itemDialog.js",
		"Resources/alloy/widgets/customDialog/styles/messageDialog.js",
		"Resources/alloy/widgets/de.manumaticx.pagingcontrol/controllers/tabs.js",
		"Resources/alloy/widgets/de.manumaticx.pagingcontrol/controllers/widget.js",
		"Resources/alloy/widgets/de.manumaticx.pagingcontrol/styles/tabs.js",
		"Resources/alloy/widgets/de.manumaticx.pagingcontrol/styles/widget.js",
		"Resources/alloy/widgets/fab/controllers/widget.js",
		"Resources/alloy/widgets/fab/styles/widget.js",
		"Resources/alloy/widgets/forms/controllers/addAccountItems.js",
		"Resources/alloy/widgets/forms/controllers/addNewFieldWidget.js",
		"Resources/alloy/widgets/forms/controllers/addressesLabel.js",
		"Resources/alloy/widgets/forms/controllers/attachmentField.js",
		"Resources/alloy/widgets/forms/controllers/checkBox.js",
		"Resources/alloy/widgets/forms/controllers/emptyState.js",
		"Resources/alloy/widgets/forms/controllers/fakeField.js",
		"Resources/alloy/widgets/forms/controllers/fieldContainerWidget.js",
		"Resources/alloy/widgets/forms/controllers/header.js",
		"Resources/alloy/widgets/forms/controllers/homeGridCell.js",
		"Resources/alloy/widgets/forms/controllers/loginFields.js",
		"Resources/alloy/widgets/forms/controllers/multiAutoComplete.js",
		"Resources/alloy/widgets/forms/controllers/multiSelectDialog.js",
		"Resources/alloy/widgets/forms/controllers/multiTextField.js",
		"Resources/alloy/widgets/forms/controllers/noResultLabel.js",
		"Resources/alloy/widgets/forms/controllers/opponentsField.js",
		"Resources/alloy/widgets/forms/controllers/opponentsView.js",
		"Resources/alloy/widgets/forms/controllers/optionalSelect.js",
		"Resources/alloy/widgets/forms/controllers/radioBoxDialog.js",
		"Resources/alloy/widgets/forms/controllers/refreshIndicator.js",
		"Resources/alloy/widgets/forms/controllers/searchBar.js",
		"Resources/alloy/widgets/forms/controllers/selectCategory.js",
		"Resources/alloy/widgets/forms/controllers/textField.js",
		"Resources/alloy/widgets/forms/styles/addAccountItems.js",
		"Resources/alloy/widgets/forms/styles/addNewFieldWidget.js",
		"Resources/alloy/widgets/forms/styles/addressesLabel.js",
		"Resources/alloy/widgets/forms/styles/attachmentField.js",
		"Resources/alloy/widgets/forms/styles/checkBox.js",
		"Resources/alloy/widgets/forms/styles/emptyState.js",
		"Resources/alloy/widgets/forms/styles/fakeField.js",
		"Resources/alloy/widgets/forms/styles/fieldContainerWidget.js",
		"Resources/alloy/widgets/forms/styles/header.js",
		"Resources/alloy/widgets/forms/styles/homeGridCell.js",
		"Resources/alloy/widgets/forms/styles/loginFields.js",
		"Resources/alloy/widgets/forms/styles/multiAutoComplete.js",
		"Resources/alloy/widgets/forms/styles/multiSelectDialog.js",
		"Resources/alloy/widgets/forms/styles/multiTextField.js",
		"Resources/alloy/widgets/forms/styles/noResultLabel.js",
		"Resources/alloy/widgets/forms/styles/opponentsField.js",
		"Resources/alloy/widgets/forms/styles/opponentsView.js",
		"Resources/alloy/widgets/forms/styles/optionalSelect.js",
		"Resources/alloy/widgets/forms/styles/radioBoxDialog.js",
		"Resources/alloy/widgets/forms/styles/refreshIndicator.js",
		"Resources/alloy/widgets/forms/styles/searchBar.js",
		"Resources/alloy/widgets/forms/styles/selectCategory.js",
		"Resources/alloy/widgets/forms/styles/textField.js",
		"Resources/alloy/widgets/fr.squirrel.tutorial/controllers/page.js",
		"Resources/alloy/widgets/fr.squirrel.tutorial/controllers/widget.js",
		"Resources/alloy/widgets/fr.squirrel.tutorial/styles/page.js",
		"Resources/alloy/widgets/fr.squirrel.tutorial/styles/widget.js",
		"Resources/alloy/widgets/gadgets/controllers/hearingContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/hearingGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/ipContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/ipGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/legalItemContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/legalMatterGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/litigationGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/lititgationsItemContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/meetingsGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/meetingsItemContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/notificationGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/notificationItemContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/reminderGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/reminderItemContainer.js",
		"Resources/alloy/widgets/gadgets/controllers/tasksGadgets.js",
		"Resources/alloy/widgets/gadgets/controllers/tasksItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/hearingContainer.js",
		"Resources/alloy/widgets/gadgets/styles/hearingGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/ipContainer.js",
		"Resources/alloy/widgets/gadgets/styles/ipGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/legalItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/legalMatterGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/litigationGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/lititgationsItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/meetingsGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/meetingsItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/notificationGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/notificationItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/reminderGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/reminderItemContainer.js",
		"Resources/alloy/widgets/gadgets/styles/tasksGadgets.js",
		"Resources/alloy/widgets/gadgets/styles/tasksItemContainer.js",
		"Resources/alloy/widgets/hijriDateField/controllers/widget.js",
		"Resources/alloy/widgets/hijriDateField/styles/widget.js",
		"Resources/alloy/widgets/input-materialdesign/controllers/_animation.js",
		"Resources/alloy/widgets/input-materialdesign/controllers/_eventsInteraction.js",
		"Resources/alloy/widgets/input-materialdesign/controllers/_properties.js",
		"Resources/alloy/widgets/input-materialdesign/controllers/widget.js",
		"Resources/alloy/widgets/input-materialdesign/styles/_animation.js",
		"Resources/alloy/widgets/input-materialdesign/styles/_eventsInteraction.js",
		"Resources/alloy/widgets/input-materialdesign/styles/_properties.js",
		"Resources/alloy/widgets/input-materialdesign/styles/widget.js",
		"Resources/alloy/widgets/listCounter/controllers/widget.js",
		"Resources/alloy/widgets/listCounter/styles/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.drawer/controllers/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.drawer/styles/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/controllers/progress.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/controllers/view.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/controllers/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/controllers/window.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/styles/progress.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/styles/view.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/styles/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.loading/styles/window.js",
		"Resources/alloy/widgets/nl.fokkezb.pullToRefresh/controllers/widget.js",
		"Resources/alloy/widgets/nl.fokkezb.pullToRefresh/styles/widget.js",
		"Resources/alloy/widgets/relatedDocuments/controllers/itemContainer.js",
		"Resources/alloy/widgets/relatedDocuments/controllers/widget.js",
		"Resources/alloy/widgets/relatedDocuments/styles/itemContainer.js",
		"Resources/alloy/widgets/relatedDocuments/styles/widget.js",
		"Resources/alloy/widgets/switch/controllers/widget.js",
		"Resources/alloy/widgets/switch/styles/widget.js",
		"Resources/alloy/widgets/voiceRecorder/controllers/widget.js",
		"Resources/alloy/widgets/voiceRecorder/styles/widget.js",
		"Resources/alloy.js",
		"Resources/bluebird.core.min.js",
		"Resources/bluebird.js",
		"Resources/cache.js",
		"Resources/datePicker.js",
		"Resources/fieldToShow.js",
		"Resources/httpClient.js",
		"Resources/log.js",
		"Resources/mimeType.js",
		"Resources/moment-hijri.js",
		"Resources/moment.js",
		"Resources/pageFlow/pageFlow.js",
		"Resources/permissions.js",
		"Resources/rater.js",
		"Resources/toast.js",
		"Resources/ui.js",
		"Resources/underscore.js",
		"Resources/user.js",
		"Resources/xhr/xhr.js",
		"Resources/_app_props_.json",
		"Resources/ti.internal/bootstrap.json"
	));

	/**
	 * Runs once per instance, before the runtime can call openAsset or readAsset on it.
	 */
	public AssetCryptImpl()
	{
		// Throwable is caught rather than Exception because System.loadLibrary reports a missing
		// or incompatible library with UnsatisfiedLinkError, which is an Error. Construction
		// therefore always succeeds, even when the library is absent.
		try {
			// Loads the native library "ti.cloak" by its short name; the platform resolves it to
			// the matching shared-library file for the device's architecture.
			System.loadLibrary("ti.cloak");
		} catch (Throwable e) {
			// The failure is only logged. Any later error from Binding.getKey is caught in
			// getAssetStream, so the runtime sees null for every protected asset instead of a
			// crash here.
			Log.e(TAG, "Could not load 'ti.cloak' library");
		}
	}

	/**
	 * Stream-based entry point for the runtime.
	 */
	@Override
	public InputStream openAsset(String path)
	{
		// Returns the decrypting stream directly, so data is decrypted lazily as the caller reads.
		// The caller owns the stream and must close it. A null return means the path is not listed
		// or the cipher or file could not be set up.
		return getAssetStream(path);
	}

	/**
	 * String-based entry point for the runtime, used for scripts and JSON that are read whole.
	 */
	@Override
	public String readAsset(String path)
	{
		// getAssetBytes reads the entire decrypted asset into memory, so the cost grows with file
		// size; the listed minified libraries are read in one piece as well.
		byte[] bytes = getAssetBytes(path);
		// UTF-8 is fixed here, so every protected asset must have been UTF-8 text before it was
		// encrypted. A null from getAssetBytes passes through unchanged rather than becoming an
		// empty string.
		return ((bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	/**
	 * Lets the runtime learn which paths it should route through this class instead of reading
	 * them as plain assets.
	 */
	@Override
	public Collection<String> getAssetPaths()
	{
		// Returns the live static list, not a copy. Any add or remove a caller makes also changes
		// which paths getAssetStream will decrypt, for every instance.
		return assets;
	}

	/**
	 * Shared core of both read paths: it checks the path, builds a fresh cipher, and opens the
	 * encrypted file behind it. It returns null when the path is unknown or when any setup step
	 * throws. It does not read any bytes itself, so a wrong key or corrupt file data is not
	 * detected here and only surfaces when the returned stream is read.
	 */
	private static InputStream getAssetStream(String path)
	{
		// Stays null unless every setup step succeeds, which gives callers a single null check
		// covering "not listed" and "failed" alike.
		InputStream is = null;

		// The guard runs before any file access. An unlisted path, including a null path (the list
		// holds no nulls), skips decryption entirely and returns null. The check uses the caller's
		// original path, before the suffix is appended.
		if (assets.contains(path))
		{
			// Maps the logical name to its stored file. For example, "Resources/alloy.js" becomes
			// "Resources/alloy.js.bin", while a name already ending in ".bin" is left as it is.
			if (!path.endsWith(BIN_EXT)) path += BIN_EXT;
			// A single try covers cipher creation, key retrieval, IV setup and opening the file,
			// so a failure in any of them is handled the same way.
			try {
				// A new Cipher is created on every call because each CipherInputStream advances
				// its own cipher's CBC state. Sharing one instance between open streams would
				// corrupt both. With PKCS5 padding, each stored file must be a whole number of
				// 16-byte AES blocks.
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				// Initialises for decryption. SecretKeySpec accepts a key of any length, but init
				// throws unless the bytes from Binding.getKey are 16, 24 or 32 long.
				// IvParameterSpec must match the 16-byte AES block size, and salt has 16 elements.
				// Passing the same salt array to both getKey and the IV ties the key and IV
				// together, so changing either side requires re-encrypting every ".bin" file.
				cipher.init(
					Cipher.DECRYPT_MODE,
					new SecretKeySpec(Binding.getKey(salt), "AES"),
					new IvParameterSpec(salt));
				is = new CipherInputStream(KrollAssetHelper.getAssetManager().open(path), cipher);
			} catch (Exception e) {
				// The logged path already includes the ".bin" suffix, which identifies the actual
				// stored file that failed.
				Log.e(TAG, "Could not decrypt '" + path + "'");
				// Logs only the exception's string form, not its stack trace, so the message shows
				// the exception type and text, such as a missing asset or an invalid key.
				Log.e(TAG, e.toString());
			}
		}

		// Null here means either that the path was not listed or that setup threw.
		return is;
	}

	/**
	 * Produces the complete plaintext of one asset, or null. Unlike openAsset, it reads the stream
	 * to the end inside this method, so errors hidden in the stream, such as bad padding in the
	 * last block, are caught and logged here instead of reaching the caller.
	 */
	private static byte[] getAssetBytes(String path)
	{
		// Stays null on both the "not served" and "failed while reading" outcomes, and readAsset
		// relies on that.
		byte[] bytes = null;

		// This second try is needed because getAssetStream catches only setup errors. The actual
		// decryption happens during the reads below, and any exception thrown there has to be
		// caught here.
		try {
			// May return null without throwing, for example for an unlisted path. That case is
			// handled by the null check below rather than by the catch.
			InputStream is = getAssetStream(path);
			// Reads the stream to its end through the runtime's helper; the resulting buffer's
			// toByteArray gives exactly the decrypted bytes, with padding already removed by the
			// cipher.
			if (is != null)
				bytes = KrollAssetHelper.readInputStream(is).toByteArray();
		} catch (Exception e) {
			// Uses the caller's logical path, without the ".bin" suffix, which distinguishes
			// read-time failures from the setup failures logged in getAssetStream.
			Log.e(TAG, "Could not decrypt '" + path + "'");
			// As in getAssetStream, only the exception's string form is logged.
			Log.e(TAG, e.toString());
		}

		// Null when nothing could be read; readAsset turns that into a null string.
		return bytes;
	}
}
