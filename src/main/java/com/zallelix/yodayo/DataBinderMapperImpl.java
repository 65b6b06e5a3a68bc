/*
 * Turns Android layout resource IDs and root-view tags into ViewDataBinding objects for 161
 * layouts, and answers the tag and property-name lookups the data binding runtime asks a mapper
 * for. A static SparseIntArray turns an R.layout ID into a local number from 1 to 161.
 * getDataBinder switches on that number, requires the root view's tag to equal exactly
 * "layout/<name>_0" and constructs the matching BindingImpl. getLayoutId runs the other way
 * through a HashMap from tag string to R.layout ID, and convertBrIdToString reads a five-entry
 * table of property names. Each layout needs a constant, a table entry, a case and a tag-map key
 * with the same name: an unknown layout yields null or 0, while a known layout with a missing or
 * wrong tag throws.
 */
package com.zallelix.yodayo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallelix.yodayo.databinding.ActivityAppBindingImpl;
import com.zallelix.yodayo.databinding.ActivityMediaContentBindingImpl;
import com.zallelix.yodayo.databinding.DialogActionsImageHistoryBindingImpl;
import com.zallelix.yodayo.databinding.DialogActionsPostDetailsBindingImpl;
import com.zallelix.yodayo.databinding.DialogAlertBindingImpl;
import com.zallelix.yodayo.databinding.DialogBeansClaimBindingImpl;
import com.zallelix.yodayo.databinding.DialogChatMessageMenuBindingImpl;
import com.zallelix.yodayo.databinding.DialogChatMessageMenuOldBindingImpl;
import com.zallelix.yodayo.databinding.DialogControlNetInfoBindingImpl;
import com.zallelix.yodayo.databinding.DialogCreationSavingBindingImpl;
import com.zallelix.yodayo.databinding.DialogFeedPostPopupMenuBindingImpl;
import com.zallelix.yodayo.databinding.DialogInputBindingImpl;
import com.zallelix.yodayo.databinding.DialogLlmModelsSelectionBindingImpl;
import com.zallelix.yodayo.databinding.DialogSelectableItemBindingImpl;
import com.zallelix.yodayo.databinding.DialogSelectionCharactersCategoryBindingImpl;
import com.zallelix.yodayo.databinding.DialogSelectionIntervalCategoryBindingImpl;
import com.zallelix.yodayo.databinding.DialogSelectionLoraTypeBindingImpl;
import com.zallelix.yodayo.databinding.DialogSelectionPostsCategoryBindingImpl;
import com.zallelix.yodayo.databinding.DialogSpellSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentApplicationInfoBindingImpl;
import com.zallelix.yodayo.databinding.FragmentChangePasswordBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCharacterChatBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCharacterCreationBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCharacterDetailsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCharactersFeedBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCharactersSearchBindingImpl;
import com.zallelix.yodayo.databinding.FragmentChatSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCommentCreationBindingImpl;
import com.zallelix.yodayo.databinding.FragmentCommentsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentConfirmationCodeBindingImpl;
import com.zallelix.yodayo.databinding.FragmentControlNetSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentFollowersBindingImpl;
import com.zallelix.yodayo.databinding.FragmentHashTagsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentHistoryImagePickerBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationDetailsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationEnhanceSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationHistoryBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationInputBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentImageGenerationUpscaleSettingsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentLoraModelDetailsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentModelHubBindingImpl;
import com.zallelix.yodayo.databinding.FragmentModelHubDetailInfoBindingImpl;
import com.zallelix.yodayo.databinding.FragmentNotificationsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPostContentFullScreenBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPostCreationBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPostDetailsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPostsFeedBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPostsFeedSearchBindingImpl;
import com.zallelix.yodayo.databinding.FragmentPurchasesPlaceholderBindingImpl;
import com.zallelix.yodayo.databinding.FragmentRestorePasswordBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSignInBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSignInEmailBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSignUpEmailBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSomeTestBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSpellConfigurationBindingImpl;
import com.zallelix.yodayo.databinding.FragmentSplashScreenBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserCharactersBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserChatsBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserPersonaBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserProfileBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserProfileEditBindingImpl;
import com.zallelix.yodayo.databinding.FragmentUserProfileMenuBindingImpl;
import com.zallelix.yodayo.databinding.FragmentViewAllSpellsAndModelsBindingImpl;
import com.zallelix.yodayo.databinding.ItemActionButtonBindingImpl;
import com.zallelix.yodayo.databinding.ItemCategoryBindingImpl;
import com.zallelix.yodayo.databinding.ItemCharacterPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemCharacterPreviewFixedBindingImpl;
import com.zallelix.yodayo.databinding.ItemCharacterSummaryCategoryBindingImpl;
import com.zallelix.yodayo.databinding.ItemCharacterSummaryFieldBindingImpl;
import com.zallelix.yodayo.databinding.ItemCharacterSummaryPublicStatusBindingImpl;
import com.zallelix.yodayo.databinding.ItemChatMessageBindingImpl;
import com.zallelix.yodayo.databinding.ItemChatMessageV2BindingImpl;
import com.zallelix.yodayo.databinding.ItemChatPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemChatPreviewLineBindingImpl;
import com.zallelix.yodayo.databinding.ItemCheckboxBindingImpl;
import com.zallelix.yodayo.databinding.ItemCollapsedTextViewBindingImpl;
import com.zallelix.yodayo.databinding.ItemControlNetPhotosBindingImpl;
import com.zallelix.yodayo.databinding.ItemControlNetTypeBindingImpl;
import com.zallelix.yodayo.databinding.ItemDividerBindingImpl;
import com.zallelix.yodayo.databinding.ItemFullScreenImageBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageModelBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageSettingsContainerBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageSpellBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageSpellPairBindingImpl;
import com.zallelix.yodayo.databinding.ItemGeneratedImageSpellsContainerBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationHistoryGridViewBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationHistoryLineViewBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationImgToImgBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewFullWidthBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationModelPreviewFullWidthV2BindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationModelsBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationNegativePromptFieldBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationProcessBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationPromptFieldBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsCanvasSizeBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsInputBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSelectorBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSliderV2BindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSettingsSwitchBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSpellPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSpellPreviewFullWidthBindingImpl;
import com.zallelix.yodayo.databinding.ItemGenerationSpellsBindingImpl;
import com.zallelix.yodayo.databinding.ItemHeaderTitleBindingImpl;
import com.zallelix.yodayo.databinding.ItemImageForViewpagerBindingImpl;
import com.zallelix.yodayo.databinding.ItemImageGenerationControlNetBindingImpl;
import com.zallelix.yodayo.databinding.ItemImportedMediaCardBindingImpl;
import com.zallelix.yodayo.databinding.ItemIntoTitleSubtitleBindingImpl;
import com.zallelix.yodayo.databinding.ItemLlmModelPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemLoadStateBindingImpl;
import com.zallelix.yodayo.databinding.ItemLoraInfoBindingImpl;
import com.zallelix.yodayo.databinding.ItemLoraInfoV2BindingImpl;
import com.zallelix.yodayo.databinding.ItemMenuBindingImpl;
import com.zallelix.yodayo.databinding.ItemModelHubAuthorBindingImpl;
import com.zallelix.yodayo.databinding.ItemNotificationBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostAuthorBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCardBackupBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCardBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCommentBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCommentHeaderBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCreationHashtagsBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCreationInputFieldBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostCreationMediaBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostImageActionsBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostImageBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostSummaryInfoBindingImpl;
import com.zallelix.yodayo.databinding.ItemPostViewMoreBindingImpl;
import com.zallelix.yodayo.databinding.ItemProfileEditFooterBindingImpl;
import com.zallelix.yodayo.databinding.ItemProfileEditHeaderBindingImpl;
import com.zallelix.yodayo.databinding.ItemProfileMenuFooterBindingImpl;
import com.zallelix.yodayo.databinding.ItemProfileMenuHeaderBindingImpl;
import com.zallelix.yodayo.databinding.ItemSelectableBindingImpl;
import com.zallelix.yodayo.databinding.ItemSpellTriggerWordsContainerBindingImpl;
import com.zallelix.yodayo.databinding.ItemTitleBindingImpl;
import com.zallelix.yodayo.databinding.ItemTriggerWrodsHeaderBindingImpl;
import com.zallelix.yodayo.databinding.ItemUserPreviewBindingImpl;
import com.zallelix.yodayo.databinding.ItemVideoForViewpagerBindingImpl;
import com.zallelix.yodayo.databinding.LayoutBaseInputFieldBindingImpl;
import com.zallelix.yodayo.databinding.LayoutBeansInfoBindingImpl;
import com.zallelix.yodayo.databinding.LayoutBeansSummaryBindingImpl;
import com.zallelix.yodayo.databinding.LayoutCharacterCreationAvatarBindingImpl;
import com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundBindingImpl;
import com.zallelix.yodayo.databinding.LayoutCharacterCreationBackgroundItemsBindingImpl;
import com.zallelix.yodayo.databinding.LayoutCharacterPublishStatusTabBindingImpl;
import com.zallelix.yodayo.databinding.LayoutControlNetRowBindingImpl;
import com.zallelix.yodayo.databinding.LayoutMediaActionBindingImpl;
import com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalBindingImpl;
import com.zallelix.yodayo.databinding.LayoutMediaActionHorizontalSmallBindingImpl;
import com.zallelix.yodayo.databinding.LayoutNsfwBindingImpl;
import com.zallelix.yodayo.databinding.LayoutSignInRootBindingImpl;
import com.zallelix.yodayo.databinding.LayoutTagBindingImpl;
import com.zallelix.yodayo.databinding.LayoutTagWithImageBindingImpl;
import com.zallelix.yodayo.databinding.LayoutTavernLastChatsContainerBindingImpl;
import com.zallelix.yodayo.databinding.LayoutTwinMenuButtonsBindingImpl;
import com.zallelix.yodayo.databinding.ToastLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled in class initializers, so instances hold nothing of their own and
 * any number of them behave the same. The two nested holder classes at the end delay building the
 * property-name table and the tag map until convertBrIdToString or getLayoutId first reads them,
 * so getDataBinder alone never pays for those two tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold. getDataBinder reads any value above 0 as a hit, so a layout numbered 0 could not be
   * told apart from an unknown one and would never reach its case.
   */
  private static final int LAYOUT_ACTIVITYAPP = 1;

  /**
   * The two activity layouts take 1 and 2, and the remaining numbers follow in one run with no
   * gaps. The highest value, 161, therefore equals the number of layouts and the capacity passed
   * to both SparseIntArray and the tag HashMap.
   */
  private static final int LAYOUT_ACTIVITYMEDIACONTENT = 2;

  /**
   * Dialog layouts occupy 3 through 19, which is 19 − 3 + 1 = 17 entries. Each number in this
   * class is used exactly twice: once as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and once as a
   * case label in the single-view getDataBinder.
   */
  private static final int LAYOUT_DIALOGACTIONSIMAGEHISTORY = 3;

  private static final int LAYOUT_DIALOGACTIONSPOSTDETAILS = 4;

  private static final int LAYOUT_DIALOGALERT = 5;

  private static final int LAYOUT_DIALOGBEANSCLAIM = 6;

  private static final int LAYOUT_DIALOGCHATMESSAGEMENU = 7;

  /**
   * The _old menu layout has its own number, separate from 7, because it has its own resource, tag
   * and binding class. Java rejects duplicate case labels at compile time, so two layouts sharing
   * a number would stop this class from building at all.
   */
  private static final int LAYOUT_DIALOGCHATMESSAGEMENUOLD = 8;

  private static final int LAYOUT_DIALOGCONTROLNETINFO = 9;

  private static final int LAYOUT_DIALOGCREATIONSAVING = 10;

  private static final int LAYOUT_DIALOGFEEDPOSTPOPUPMENU = 11;

  private static final int LAYOUT_DIALOGINPUT = 12;

  private static final int LAYOUT_DIALOGLLMMODELSSELECTION = 13;

  private static final int LAYOUT_DIALOGSELECTABLEITEM = 14;

  private static final int LAYOUT_DIALOGSELECTIONCHARACTERSCATEGORY = 15;

  private static final int LAYOUT_DIALOGSELECTIONINTERVALCATEGORY = 16;

  private static final int LAYOUT_DIALOGSELECTIONLORATYPE = 17;

  private static final int LAYOUT_DIALOGSELECTIONPOSTSCATEGORY = 18;

  private static final int LAYOUT_DIALOGSPELLSETTINGS = 19;

  /**
   * Fragment layouts occupy 20 through 65, which is 46 entries. The ranges are only a naming
   * convenience: lookups never test whether a number falls inside a range, only whether it is
   * above 0 and which exact case label it equals.
   */
  private static final int LAYOUT_FRAGMENTAPPLICATIONINFO = 20;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 21;

  private static final int LAYOUT_FRAGMENTCHARACTERCHAT = 22;

  private static final int LAYOUT_FRAGMENTCHARACTERCREATION = 23;

  private static final int LAYOUT_FRAGMENTCHARACTERDETAILS = 24;

  private static final int LAYOUT_FRAGMENTCHARACTERSFEED = 25;

  private static final int LAYOUT_FRAGMENTCHARACTERSSEARCH = 26;

  private static final int LAYOUT_FRAGMENTCHATSETTINGS = 27;

  private static final int LAYOUT_FRAGMENTCOMMENTCREATION = 28;

  private static final int LAYOUT_FRAGMENTCOMMENTS = 29;

  private static final int LAYOUT_FRAGMENTCONFIRMATIONCODE = 30;

  private static final int LAYOUT_FRAGMENTCONTROLNETSETTINGS = 31;

  private static final int LAYOUT_FRAGMENTFOLLOWERS = 32;

  private static final int LAYOUT_FRAGMENTHASHTAGS = 33;

  private static final int LAYOUT_FRAGMENTHISTORYIMAGEPICKER = 34;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATION = 35;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONDETAILS = 36;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONENHANCESETTINGS = 37;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONHISTORY = 38;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONINPUT = 39;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONSETTINGS = 40;

  private static final int LAYOUT_FRAGMENTIMAGEGENERATIONUPSCALESETTINGS = 41;

  private static final int LAYOUT_FRAGMENTLORAMODELDETAILS = 42;

  private static final int LAYOUT_FRAGMENTMODELHUB = 43;

  private static final int LAYOUT_FRAGMENTMODELHUBDETAILINFO = 44;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 45;

  private static final int LAYOUT_FRAGMENTPOSTCONTENTFULLSCREEN = 46;

  private static final int LAYOUT_FRAGMENTPOSTCREATION = 47;

  private static final int LAYOUT_FRAGMENTPOSTDETAILS = 48;

  private static final int LAYOUT_FRAGMENTPOSTSFEED = 49;

  private static final int LAYOUT_FRAGMENTPOSTSFEEDSEARCH = 50;

  private static final int LAYOUT_FRAGMENTPURCHASESPLACEHOLDER = 51;

  private static final int LAYOUT_FRAGMENTRESTOREPASSWORD = 52;

  private static final int LAYOUT_FRAGMENTSIGNIN = 53;

  private static final int LAYOUT_FRAGMENTSIGNINEMAIL = 54;

  private static final int LAYOUT_FRAGMENTSIGNUPEMAIL = 55;

  private static final int LAYOUT_FRAGMENTSOMETEST = 56;

  private static final int LAYOUT_FRAGMENTSPELLCONFIGURATION = 57;

  private static final int LAYOUT_FRAGMENTSPLASHSCREEN = 58;

  private static final int LAYOUT_FRAGMENTUSERCHARACTERS = 59;

  private static final int LAYOUT_FRAGMENTUSERCHATS = 60;

  private static final int LAYOUT_FRAGMENTUSERPERSONA = 61;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 62;

  private static final int LAYOUT_FRAGMENTUSERPROFILEEDIT = 63;

  private static final int LAYOUT_FRAGMENTUSERPROFILEMENU = 64;

  private static final int LAYOUT_FRAGMENTVIEWALLSPELLSANDMODELS = 65;

  /**
   * Item layouts occupy 66 through 143, which is 78 entries and the largest group. Adding a layout
   * in the middle would renumber every constant after it, which is harmless only if the table
   * entries and case labels keep referring to these names rather than to literal integers, as they
   * do here.
   */
  private static final int LAYOUT_ITEMACTIONBUTTON = 66;

  private static final int LAYOUT_ITEMCATEGORY = 67;

  private static final int LAYOUT_ITEMCHARACTERPREVIEW = 68;

  private static final int LAYOUT_ITEMCHARACTERPREVIEWFIXED = 69;

  private static final int LAYOUT_ITEMCHARACTERSUMMARYCATEGORY = 70;

  private static final int LAYOUT_ITEMCHARACTERSUMMARYFIELD = 71;

  private static final int LAYOUT_ITEMCHARACTERSUMMARYPUBLICSTATUS = 72;

  private static final int LAYOUT_ITEMCHATMESSAGE = 73;

  /**
   * The v2 chat message layout has its own number, one above the plain chat message layout.
   * Nothing here relates the two: each is looked up, tag-checked and constructed separately.
   */
  private static final int LAYOUT_ITEMCHATMESSAGEV2 = 74;

  private static final int LAYOUT_ITEMCHATPREVIEW = 75;

  private static final int LAYOUT_ITEMCHATPREVIEWLINE = 76;

  private static final int LAYOUT_ITEMCHECKBOX = 77;

  private static final int LAYOUT_ITEMCOLLAPSEDTEXTVIEW = 78;

  private static final int LAYOUT_ITEMCONTROLNETPHOTOS = 79;

  private static final int LAYOUT_ITEMCONTROLNETTYPE = 80;

  private static final int LAYOUT_ITEMDIVIDER = 81;

  private static final int LAYOUT_ITEMFULLSCREENIMAGE = 82;

  private static final int LAYOUT_ITEMGENERATEDIMAGE = 83;

  private static final int LAYOUT_ITEMGENERATEDIMAGEMODEL = 84;

  private static final int LAYOUT_ITEMGENERATEDIMAGESETTINGS = 85;

  private static final int LAYOUT_ITEMGENERATEDIMAGESETTINGSCONTAINER = 86;

  private static final int LAYOUT_ITEMGENERATEDIMAGESPELL = 87;

  private static final int LAYOUT_ITEMGENERATEDIMAGESPELLPAIR = 88;

  private static final int LAYOUT_ITEMGENERATEDIMAGESPELLSCONTAINER = 89;

  private static final int LAYOUT_ITEMGENERATIONHISTORYGRIDVIEW = 90;

  private static final int LAYOUT_ITEMGENERATIONHISTORYLINEVIEW = 91;

  private static final int LAYOUT_ITEMGENERATIONIMGTOIMG = 92;

  private static final int LAYOUT_ITEMGENERATIONMODELPREVIEW = 93;

  private static final int LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTH = 94;

  private static final int LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTHV2 = 95;

  private static final int LAYOUT_ITEMGENERATIONMODELS = 96;

  private static final int LAYOUT_ITEMGENERATIONNEGATIVEPROMPTFIELD = 97;

  private static final int LAYOUT_ITEMGENERATIONPROCESS = 98;

  private static final int LAYOUT_ITEMGENERATIONPROMPTFIELD = 99;

  private static final int LAYOUT_ITEMGENERATIONSETTINGS = 100;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSCANVASSIZE = 101;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSINPUT = 102;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSSELECTOR = 103;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSSLIDER = 104;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSSLIDERV2 = 105;

  private static final int LAYOUT_ITEMGENERATIONSETTINGSSWITCH = 106;

  private static final int LAYOUT_ITEMGENERATIONSPELLPREVIEW = 107;

  private static final int LAYOUT_ITEMGENERATIONSPELLPREVIEWFULLWIDTH = 108;

  private static final int LAYOUT_ITEMGENERATIONSPELLS = 109;

  private static final int LAYOUT_ITEMHEADERTITLE = 110;

  private static final int LAYOUT_ITEMIMAGEFORVIEWPAGER = 111;

  private static final int LAYOUT_ITEMIMAGEGENERATIONCONTROLNET = 112;

  private static final int LAYOUT_ITEMIMPORTEDMEDIACARD = 113;

  private static final int LAYOUT_ITEMINTOTITLESUBTITLE = 114;

  private static final int LAYOUT_ITEMLLMMODELPREVIEW = 115;

  private static final int LAYOUT_ITEMLOADSTATE = 116;

  private static final int LAYOUT_ITEMLORAINFO = 117;

  private static final int LAYOUT_ITEMLORAINFOV2 = 118;

  private static final int LAYOUT_ITEMMENU = 119;

  private static final int LAYOUT_ITEMMODELHUBAUTHOR = 120;

  private static final int LAYOUT_ITEMNOTIFICATION = 121;

  private static final int LAYOUT_ITEMPOSTAUTHOR = 122;

  /**
   * The post card and its backup variant are two separate layouts with consecutive numbers 123 and
   * 124. Consecutive numbering carries no meaning beyond keeping every label unique.
   */
  private static final int LAYOUT_ITEMPOSTCARD = 123;

  private static final int LAYOUT_ITEMPOSTCARDBACKUP = 124;

  private static final int LAYOUT_ITEMPOSTCOMMENT = 125;

  private static final int LAYOUT_ITEMPOSTCOMMENTHEADER = 126;

  private static final int LAYOUT_ITEMPOSTCREATIONHASHTAGS = 127;

  private static final int LAYOUT_ITEMPOSTCREATIONINPUTFIELD = 128;

  private static final int LAYOUT_ITEMPOSTCREATIONMEDIA = 129;

  private static final int LAYOUT_ITEMPOSTIMAGE = 130;

  private static final int LAYOUT_ITEMPOSTIMAGEACTIONS = 131;

  private static final int LAYOUT_ITEMPOSTSUMMARYINFO = 132;

  private static final int LAYOUT_ITEMPOSTVIEWMORE = 133;

  private static final int LAYOUT_ITEMPROFILEEDITFOOTER = 134;

  private static final int LAYOUT_ITEMPROFILEEDITHEADER = 135;

  private static final int LAYOUT_ITEMPROFILEMENUFOOTER = 136;

  private static final int LAYOUT_ITEMPROFILEMENUHEADER = 137;

  private static final int LAYOUT_ITEMSELECTABLE = 138;

  private static final int LAYOUT_ITEMSPELLTRIGGERWORDSCONTAINER = 139;

  private static final int LAYOUT_ITEMTITLE = 140;

  private static final int LAYOUT_ITEMTRIGGERWRODSHEADER = 141;

  private static final int LAYOUT_ITEMUSERPREVIEW = 142;

  private static final int LAYOUT_ITEMVIDEOFORVIEWPAGER = 143;

  /**
   * The layout_-prefixed layouts occupy 144 through 160, which is 17 entries. The per-group counts
   * add up as 2 + 17 + 46 + 78 + 17 + 1 = 161.
   */
  private static final int LAYOUT_LAYOUTBASEINPUTFIELD = 144;

  private static final int LAYOUT_LAYOUTBEANSINFO = 145;

  private static final int LAYOUT_LAYOUTBEANSSUMMARY = 146;

  private static final int LAYOUT_LAYOUTCHARACTERCREATIONAVATAR = 147;

  private static final int LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUND = 148;

  private static final int LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUNDITEMS = 149;

  private static final int LAYOUT_LAYOUTCHARACTERPUBLISHSTATUSTAB = 150;

  private static final int LAYOUT_LAYOUTCONTROLNETROW = 151;

  private static final int LAYOUT_LAYOUTMEDIAACTION = 152;

  private static final int LAYOUT_LAYOUTMEDIAACTIONHORIZONTAL = 153;

  private static final int LAYOUT_LAYOUTMEDIAACTIONHORIZONTALSMALL = 154;

  private static final int LAYOUT_LAYOUTNSFW = 155;

  private static final int LAYOUT_LAYOUTSIGNINROOT = 156;

  private static final int LAYOUT_LAYOUTTAG = 157;

  private static final int LAYOUT_LAYOUTTAGWITHIMAGE = 158;

  private static final int LAYOUT_LAYOUTTAVERNLASTCHATSCONTAINER = 159;

  private static final int LAYOUT_LAYOUTTWINMENUBUTTONS = 160;

  /**
   * The last constant is 161, with the toast layout alone in its group. Any new layout takes 162,
   * and the capacity hints of 161 on the two tables then become one short. That only costs a
   * reallocation when the tables are filled, not a wrong result.
   */
  private static final int LAYOUT_TOASTLAYOUT = 161;

  /**
   * Keys are R.layout IDs and values are the local numbers above. SparseIntArray keeps its keys in
   * a sorted int array and finds them by binary search, so a lookup among 161 keys takes at most 8
   * comparisons (2^8 = 256 ≥ 161). Creating it with capacity 161 lets all 161 puts fit without
   * growing the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(161);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // SparseIntArray.put inserts each key in sorted position, so the order of these lines has no
    // effect on lookups, even though the R.layout values come from the resource build and not from
    // this order. A repeated key would silently replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app, LAYOUT_ACTIVITYAPP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_content, LAYOUT_ACTIVITYMEDIACONTENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_actions_image_history, LAYOUT_DIALOGACTIONSIMAGEHISTORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_actions_post_details, LAYOUT_DIALOGACTIONSPOSTDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_beans_claim, LAYOUT_DIALOGBEANSCLAIM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_message_menu, LAYOUT_DIALOGCHATMESSAGEMENU);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_message_menu_old, LAYOUT_DIALOGCHATMESSAGEMENUOLD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_control_net_info, LAYOUT_DIALOGCONTROLNETINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_creation_saving, LAYOUT_DIALOGCREATIONSAVING);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feed_post_popup_menu, LAYOUT_DIALOGFEEDPOSTPOPUPMENU);
      // A layout put here without a matching case in getDataBinder falls into the default branch
      // and returns null. A case with no put here is never reached, because the lookup returns 0
      // for its resource ID before the switch runs.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_llm_models_selection, LAYOUT_DIALOGLLMMODELSSELECTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selectable_item, LAYOUT_DIALOGSELECTABLEITEM);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection_characters_category, LAYOUT_DIALOGSELECTIONCHARACTERSCATEGORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection_interval_category, LAYOUT_DIALOGSELECTIONINTERVALCATEGORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection_lora_type, LAYOUT_DIALOGSELECTIONLORATYPE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection_posts_category, LAYOUT_DIALOGSELECTIONPOSTSCATEGORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_spell_settings, LAYOUT_DIALOGSPELLSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_info, LAYOUT_FRAGMENTAPPLICATIONINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_character_chat, LAYOUT_FRAGMENTCHARACTERCHAT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_character_creation, LAYOUT_FRAGMENTCHARACTERCREATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_character_details, LAYOUT_FRAGMENTCHARACTERDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_characters_feed, LAYOUT_FRAGMENTCHARACTERSFEED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_characters_search, LAYOUT_FRAGMENTCHARACTERSSEARCH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_settings, LAYOUT_FRAGMENTCHATSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_creation, LAYOUT_FRAGMENTCOMMENTCREATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comments, LAYOUT_FRAGMENTCOMMENTS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirmation_code, LAYOUT_FRAGMENTCONFIRMATIONCODE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control_net_settings, LAYOUT_FRAGMENTCONTROLNETSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followers, LAYOUT_FRAGMENTFOLLOWERS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hash_tags, LAYOUT_FRAGMENTHASHTAGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_image_picker, LAYOUT_FRAGMENTHISTORYIMAGEPICKER);
      // Only the local number stored beside each resource ID is switched on, never the R.layout
      // value itself. The resource build can therefore assign different R.layout integers from one
      // build to the next without any case label changing.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation, LAYOUT_FRAGMENTIMAGEGENERATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_details, LAYOUT_FRAGMENTIMAGEGENERATIONDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_enhance_settings, LAYOUT_FRAGMENTIMAGEGENERATIONENHANCESETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_history, LAYOUT_FRAGMENTIMAGEGENERATIONHISTORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_input, LAYOUT_FRAGMENTIMAGEGENERATIONINPUT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_settings, LAYOUT_FRAGMENTIMAGEGENERATIONSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_generation_upscale_settings, LAYOUT_FRAGMENTIMAGEGENERATIONUPSCALESETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lora_model_details, LAYOUT_FRAGMENTLORAMODELDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_model_hub, LAYOUT_FRAGMENTMODELHUB);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_model_hub_detail_info, LAYOUT_FRAGMENTMODELHUBDETAILINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_content_full_screen, LAYOUT_FRAGMENTPOSTCONTENTFULLSCREEN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_creation, LAYOUT_FRAGMENTPOSTCREATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post_details, LAYOUT_FRAGMENTPOSTDETAILS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_posts_feed, LAYOUT_FRAGMENTPOSTSFEED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_posts_feed_search, LAYOUT_FRAGMENTPOSTSFEEDSEARCH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchases_placeholder, LAYOUT_FRAGMENTPURCHASESPLACEHOLDER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restore_password, LAYOUT_FRAGMENTRESTOREPASSWORD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in_email, LAYOUT_FRAGMENTSIGNINEMAIL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_email, LAYOUT_FRAGMENTSIGNUPEMAIL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_some_test, LAYOUT_FRAGMENTSOMETEST);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spell_configuration, LAYOUT_FRAGMENTSPELLCONFIGURATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash_screen, LAYOUT_FRAGMENTSPLASHSCREEN);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_characters, LAYOUT_FRAGMENTUSERCHARACTERS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_chats, LAYOUT_FRAGMENTUSERCHATS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_persona, LAYOUT_FRAGMENTUSERPERSONA);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_edit, LAYOUT_FRAGMENTUSERPROFILEEDIT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_menu, LAYOUT_FRAGMENTUSERPROFILEMENU);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_all_spells_and_models, LAYOUT_FRAGMENTVIEWALLSPELLSANDMODELS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_button, LAYOUT_ITEMACTIONBUTTON);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character_preview, LAYOUT_ITEMCHARACTERPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character_preview_fixed, LAYOUT_ITEMCHARACTERPREVIEWFIXED);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character_summary_category, LAYOUT_ITEMCHARACTERSUMMARYCATEGORY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character_summary_field, LAYOUT_ITEMCHARACTERSUMMARYFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_character_summary_public_status, LAYOUT_ITEMCHARACTERSUMMARYPUBLICSTATUS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message, LAYOUT_ITEMCHATMESSAGE);
      // item_chat_message and item_chat_message_v2 have distinct R.layout integers and so are
      // distinct keys here, although their names share a prefix. Only the tag strings need exact
      // comparison later to keep such names apart.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_message_v2, LAYOUT_ITEMCHATMESSAGEV2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_preview, LAYOUT_ITEMCHATPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_preview_line, LAYOUT_ITEMCHATPREVIEWLINE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox, LAYOUT_ITEMCHECKBOX);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collapsed_text_view, LAYOUT_ITEMCOLLAPSEDTEXTVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_control_net_photos, LAYOUT_ITEMCONTROLNETPHOTOS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_control_net_type, LAYOUT_ITEMCONTROLNETTYPE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_divider, LAYOUT_ITEMDIVIDER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_full_screen_image, LAYOUT_ITEMFULLSCREENIMAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image, LAYOUT_ITEMGENERATEDIMAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_model, LAYOUT_ITEMGENERATEDIMAGEMODEL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_settings, LAYOUT_ITEMGENERATEDIMAGESETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_settings_container, LAYOUT_ITEMGENERATEDIMAGESETTINGSCONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_spell, LAYOUT_ITEMGENERATEDIMAGESPELL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_spell_pair, LAYOUT_ITEMGENERATEDIMAGESPELLPAIR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generated_image_spells_container, LAYOUT_ITEMGENERATEDIMAGESPELLSCONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_history_grid_view, LAYOUT_ITEMGENERATIONHISTORYGRIDVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_history_line_view, LAYOUT_ITEMGENERATIONHISTORYLINEVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_img_to_img, LAYOUT_ITEMGENERATIONIMGTOIMG);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_model_preview, LAYOUT_ITEMGENERATIONMODELPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_model_preview_full_width, LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_model_preview_full_width_v2, LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTHV2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_models, LAYOUT_ITEMGENERATIONMODELS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_negative_prompt_field, LAYOUT_ITEMGENERATIONNEGATIVEPROMPTFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_process, LAYOUT_ITEMGENERATIONPROCESS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_prompt_field, LAYOUT_ITEMGENERATIONPROMPTFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings, LAYOUT_ITEMGENERATIONSETTINGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_canvas_size, LAYOUT_ITEMGENERATIONSETTINGSCANVASSIZE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_input, LAYOUT_ITEMGENERATIONSETTINGSINPUT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_selector, LAYOUT_ITEMGENERATIONSETTINGSSELECTOR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_slider, LAYOUT_ITEMGENERATIONSETTINGSSLIDER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_slider_v2, LAYOUT_ITEMGENERATIONSETTINGSSLIDERV2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_settings_switch, LAYOUT_ITEMGENERATIONSETTINGSSWITCH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_spell_preview, LAYOUT_ITEMGENERATIONSPELLPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_spell_preview_full_width, LAYOUT_ITEMGENERATIONSPELLPREVIEWFULLWIDTH);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generation_spells, LAYOUT_ITEMGENERATIONSPELLS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header_title, LAYOUT_ITEMHEADERTITLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_for_viewpager, LAYOUT_ITEMIMAGEFORVIEWPAGER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_generation_control_net, LAYOUT_ITEMIMAGEGENERATIONCONTROLNET);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_imported_media_card, LAYOUT_ITEMIMPORTEDMEDIACARD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_into_title_subtitle, LAYOUT_ITEMINTOTITLESUBTITLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_llm_model_preview, LAYOUT_ITEMLLMMODELPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_state, LAYOUT_ITEMLOADSTATE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lora_info, LAYOUT_ITEMLORAINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lora_info_v2, LAYOUT_ITEMLORAINFOV2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_model_hub_author, LAYOUT_ITEMMODELHUBAUTHOR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification, LAYOUT_ITEMNOTIFICATION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_author, LAYOUT_ITEMPOSTAUTHOR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_card, LAYOUT_ITEMPOSTCARD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_card_backup, LAYOUT_ITEMPOSTCARDBACKUP);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_comment, LAYOUT_ITEMPOSTCOMMENT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_comment_header, LAYOUT_ITEMPOSTCOMMENTHEADER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_creation_hashtags, LAYOUT_ITEMPOSTCREATIONHASHTAGS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_creation_input_field, LAYOUT_ITEMPOSTCREATIONINPUTFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_creation_media, LAYOUT_ITEMPOSTCREATIONMEDIA);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_image, LAYOUT_ITEMPOSTIMAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_image_actions, LAYOUT_ITEMPOSTIMAGEACTIONS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_summary_info, LAYOUT_ITEMPOSTSUMMARYINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_view_more, LAYOUT_ITEMPOSTVIEWMORE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_edit_footer, LAYOUT_ITEMPROFILEEDITFOOTER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_edit_header, LAYOUT_ITEMPROFILEEDITHEADER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_menu_footer, LAYOUT_ITEMPROFILEMENUFOOTER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_menu_header, LAYOUT_ITEMPROFILEMENUHEADER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selectable, LAYOUT_ITEMSELECTABLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spell_trigger_words_container, LAYOUT_ITEMSPELLTRIGGERWORDSCONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trigger_wrods_header, LAYOUT_ITEMTRIGGERWRODSHEADER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_preview, LAYOUT_ITEMUSERPREVIEW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_for_viewpager, LAYOUT_ITEMVIDEOFORVIEWPAGER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_input_field, LAYOUT_LAYOUTBASEINPUTFIELD);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_beans_info, LAYOUT_LAYOUTBEANSINFO);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_beans_summary, LAYOUT_LAYOUTBEANSSUMMARY);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_character_creation_avatar, LAYOUT_LAYOUTCHARACTERCREATIONAVATAR);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_character_creation_background, LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUND);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_character_creation_background_items, LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUNDITEMS);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_character_publish_status_tab, LAYOUT_LAYOUTCHARACTERPUBLISHSTATUSTAB);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_control_net_row, LAYOUT_LAYOUTCONTROLNETROW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_media_action, LAYOUT_LAYOUTMEDIAACTION);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_media_action_horizontal, LAYOUT_LAYOUTMEDIAACTIONHORIZONTAL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_media_action_horizontal_small, LAYOUT_LAYOUTMEDIAACTIONHORIZONTALSMALL);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nsfw, LAYOUT_LAYOUTNSFW);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_in_root, LAYOUT_LAYOUTSIGNINROOT);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag, LAYOUT_LAYOUTTAG);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_with_image, LAYOUT_LAYOUTTAGWITHIMAGE);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tavern_last_chats_container, LAYOUT_LAYOUTTAVERNLASTCHATSCONTAINER);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_twin_menu_buttons, LAYOUT_LAYOUTTWINMENUBUTTONS);
      // After this line the table holds 161 entries, one per constant. The field is private and
      // written only in this block during class initialization, which the JVM completes before
      // other threads can use the class, so every later access is a read through get.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toast_layout, LAYOUT_TOASTLAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. A call has to pass three checks: the
   * R.layout ID must map to a local number above 0, the root view must carry a non-null tag, and
   * that tag must equal the literal of the chosen case. Failing the first check returns null, so
   * the layout counts as not handled here. Failing either of the others throws, because the view
   * belongs to a known layout but lacks the expected marker.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_alert yields 5, the value of LAYOUT_DIALOGALERT. Any resource ID
    // that was not put in the static block, including a layout with no binding at all, yields
    // SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local numbers run from 1 to 161, so a value above 0 means exactly that the layout is known.
    // No constant is negative, so a negative value cannot come out of the table.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. Views of layouts this class does not map
      // are therefore never inspected and may carry any tag, or none, without error.
      final Object tag = view.getTag();
      // A null tag on a known layout throws a plain RuntimeException, not the
      // IllegalArgumentException used for wrong tags. A caller that catches only
      // IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares one string literal with the tag using literal.equals(tag). Written in
      // that order, the test cannot throw on a non-String tag: such a tag simply fails to match
      // and reaches the IllegalArgumentException, whose message includes tag.toString().
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_app maps to 1 and lands here. The tag "layout/activity_app_0"
        // builds ActivityAppBindingImpl from the given component and view. The tag
        // "layout/activity_app_1" goes on to the throw, with a message ending "Received:
        // layout/activity_app_1".
        case  LAYOUT_ACTIVITYAPP: {
          if ("layout/activity_app_0".equals(tag)) {
            return new ActivityAppBindingImpl(component, view);
          }
          // The throw ends the case. No case uses break, and none falls through into the next,
          // because every case body either returns inside its if or throws right after it.
          throw new IllegalArgumentException("The tag for activity_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIACONTENT: {
          if ("layout/activity_media_content_0".equals(tag)) {
            return new ActivityMediaContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIONSIMAGEHISTORY: {
          if ("layout/dialog_actions_image_history_0".equals(tag)) {
            return new DialogActionsImageHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_actions_image_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGACTIONSPOSTDETAILS: {
          if ("layout/dialog_actions_post_details_0".equals(tag)) {
            return new DialogActionsPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_actions_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        // Example of a mismatch between layouts: a view inflated from dialog_alert but passed with
        // R.layout.dialog_beans_claim lands here through number 6. It carries
        // "layout/dialog_alert_0" and so throws. The layout ID chooses the case, and the tag only
        // confirms it.
        case  LAYOUT_DIALOGBEANSCLAIM: {
          if ("layout/dialog_beans_claim_0".equals(tag)) {
            return new DialogBeansClaimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_beans_claim is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATMESSAGEMENU: {
          if ("layout/dialog_chat_message_menu_0".equals(tag)) {
            return new DialogChatMessageMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_message_menu is invalid. Received: " + tag);
        }
        // The comparison is exact, so the plain menu layout and its _old variant cannot be
        // confused. A view inflated from dialog_chat_message_menu_old but looked up with
        // R.layout.dialog_chat_message_menu reaches case 7, finds
        // "layout/dialog_chat_message_menu_old_0", and throws rather than building the wrong
        // binding type.
        case  LAYOUT_DIALOGCHATMESSAGEMENUOLD: {
          if ("layout/dialog_chat_message_menu_old_0".equals(tag)) {
            return new DialogChatMessageMenuOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_message_menu_old is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONTROLNETINFO: {
          if ("layout/dialog_control_net_info_0".equals(tag)) {
            return new DialogControlNetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_control_net_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATIONSAVING: {
          if ("layout/dialog_creation_saving_0".equals(tag)) {
            return new DialogCreationSavingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_creation_saving is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDPOSTPOPUPMENU: {
          if ("layout/dialog_feed_post_popup_menu_0".equals(tag)) {
            return new DialogFeedPostPopupMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feed_post_popup_menu is invalid. Received: " + tag);
        }
        // The component argument goes to the binding constructor unchanged. This method inspects
        // only the layout ID, the view and its tag, and never checks component itself.
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLLMMODELSSELECTION: {
          if ("layout/dialog_llm_models_selection_0".equals(tag)) {
            return new DialogLlmModelsSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_llm_models_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTABLEITEM: {
          if ("layout/dialog_selectable_item_0".equals(tag)) {
            return new DialogSelectableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selectable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIONCHARACTERSCATEGORY: {
          if ("layout/dialog_selection_characters_category_0".equals(tag)) {
            return new DialogSelectionCharactersCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selection_characters_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIONINTERVALCATEGORY: {
          if ("layout/dialog_selection_interval_category_0".equals(tag)) {
            return new DialogSelectionIntervalCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selection_interval_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIONLORATYPE: {
          if ("layout/dialog_selection_lora_type_0".equals(tag)) {
            return new DialogSelectionLoraTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selection_lora_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTIONPOSTSCATEGORY: {
          if ("layout/dialog_selection_posts_category_0".equals(tag)) {
            return new DialogSelectionPostsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_selection_posts_category is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPELLSETTINGS: {
          if ("layout/dialog_spell_settings_0".equals(tag)) {
            return new DialogSpellSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_spell_settings is invalid. Received: " + tag);
        }
        // A new binding object is constructed on every call, and this method keeps no cache. Two
        // calls for the same view therefore return two distinct binding instances, and holding on
        // to one is up to the caller.
        case  LAYOUT_FRAGMENTAPPLICATIONINFO: {
          if ("layout/fragment_application_info_0".equals(tag)) {
            return new FragmentApplicationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERCHAT: {
          if ("layout/fragment_character_chat_0".equals(tag)) {
            return new FragmentCharacterChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_character_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERCREATION: {
          if ("layout/fragment_character_creation_0".equals(tag)) {
            return new FragmentCharacterCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_character_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERDETAILS: {
          if ("layout/fragment_character_details_0".equals(tag)) {
            return new FragmentCharacterDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_character_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERSFEED: {
          if ("layout/fragment_characters_feed_0".equals(tag)) {
            return new FragmentCharactersFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_characters_feed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARACTERSSEARCH: {
          if ("layout/fragment_characters_search_0".equals(tag)) {
            return new FragmentCharactersSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_characters_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATSETTINGS: {
          if ("layout/fragment_chat_settings_0".equals(tag)) {
            return new FragmentChatSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTCREATION: {
          if ("layout/fragment_comment_creation_0".equals(tag)) {
            return new FragmentCommentCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTS: {
          if ("layout/fragment_comments_0".equals(tag)) {
            return new FragmentCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMATIONCODE: {
          if ("layout/fragment_confirmation_code_0".equals(tag)) {
            return new FragmentConfirmationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirmation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROLNETSETTINGS: {
          if ("layout/fragment_control_net_settings_0".equals(tag)) {
            return new FragmentControlNetSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control_net_settings is invalid. Received: " + tag);
        }
        // Tag comparison is case-sensitive and exact, so "layout/Fragment_followers_0" or a tag
        // with a trailing space is rejected with IllegalArgumentException just like an unrelated
        // string.
        case  LAYOUT_FRAGMENTFOLLOWERS: {
          if ("layout/fragment_followers_0".equals(tag)) {
            return new FragmentFollowersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHASHTAGS: {
          if ("layout/fragment_hash_tags_0".equals(tag)) {
            return new FragmentHashTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hash_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYIMAGEPICKER: {
          if ("layout/fragment_history_image_picker_0".equals(tag)) {
            return new FragmentHistoryImagePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_image_picker is invalid. Received: " + tag);
        }
        // fragment_image_generation is a prefix of several other layout names (_details,
        // _enhance_settings, _history, _input, _settings, _upscale_settings). There is still no
        // ambiguity, because the case is picked by an integer ID and the tag test is whole-string
        // equality rather than startsWith.
        case  LAYOUT_FRAGMENTIMAGEGENERATION: {
          if ("layout/fragment_image_generation_0".equals(tag)) {
            return new FragmentImageGenerationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONDETAILS: {
          if ("layout/fragment_image_generation_details_0".equals(tag)) {
            return new FragmentImageGenerationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONENHANCESETTINGS: {
          if ("layout/fragment_image_generation_enhance_settings_0".equals(tag)) {
            return new FragmentImageGenerationEnhanceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_enhance_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONHISTORY: {
          if ("layout/fragment_image_generation_history_0".equals(tag)) {
            return new FragmentImageGenerationHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONINPUT: {
          if ("layout/fragment_image_generation_input_0".equals(tag)) {
            return new FragmentImageGenerationInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONSETTINGS: {
          if ("layout/fragment_image_generation_settings_0".equals(tag)) {
            return new FragmentImageGenerationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEGENERATIONUPSCALESETTINGS: {
          if ("layout/fragment_image_generation_upscale_settings_0".equals(tag)) {
            return new FragmentImageGenerationUpscaleSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_generation_upscale_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLORAMODELDETAILS: {
          if ("layout/fragment_lora_model_details_0".equals(tag)) {
            return new FragmentLoraModelDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lora_model_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODELHUB: {
          if ("layout/fragment_model_hub_0".equals(tag)) {
            return new FragmentModelHubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_model_hub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODELHUBDETAILINFO: {
          if ("layout/fragment_model_hub_detail_info_0".equals(tag)) {
            return new FragmentModelHubDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_model_hub_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTCONTENTFULLSCREEN: {
          if ("layout/fragment_post_content_full_screen_0".equals(tag)) {
            return new FragmentPostContentFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_content_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTCREATION: {
          if ("layout/fragment_post_creation_0".equals(tag)) {
            return new FragmentPostCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTDETAILS: {
          if ("layout/fragment_post_details_0".equals(tag)) {
            return new FragmentPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTSFEED: {
          if ("layout/fragment_posts_feed_0".equals(tag)) {
            return new FragmentPostsFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_posts_feed is invalid. Received: " + tag);
        }
        // The search variant of the posts feed is a separate case with its own literal. Handing a
        // view tagged "layout/fragment_posts_feed_0" together with the search layout's ID fails
        // here instead of producing the plain feed binding.
        case  LAYOUT_FRAGMENTPOSTSFEEDSEARCH: {
          if ("layout/fragment_posts_feed_search_0".equals(tag)) {
            return new FragmentPostsFeedSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_posts_feed_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASESPLACEHOLDER: {
          if ("layout/fragment_purchases_placeholder_0".equals(tag)) {
            return new FragmentPurchasesPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchases_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESTOREPASSWORD: {
          if ("layout/fragment_restore_password_0".equals(tag)) {
            return new FragmentRestorePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_restore_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        // fragment_sign_in, fragment_sign_in_email and fragment_sign_up_email each accept only
        // their own "_0" tag. A sign-in email view passed under R.layout.fragment_sign_in is
        // rejected in case 53.
        case  LAYOUT_FRAGMENTSIGNINEMAIL: {
          if ("layout/fragment_sign_in_email_0".equals(tag)) {
            return new FragmentSignInEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPEMAIL: {
          if ("layout/fragment_sign_up_email_0".equals(tag)) {
            return new FragmentSignUpEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOMETEST: {
          if ("layout/fragment_some_test_0".equals(tag)) {
            return new FragmentSomeTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_some_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPELLCONFIGURATION: {
          if ("layout/fragment_spell_configuration_0".equals(tag)) {
            return new FragmentSpellConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spell_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASHSCREEN: {
          if ("layout/fragment_splash_screen_0".equals(tag)) {
            return new FragmentSplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCHARACTERS: {
          if ("layout/fragment_user_characters_0".equals(tag)) {
            return new FragmentUserCharactersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_characters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCHATS: {
          if ("layout/fragment_user_chats_0".equals(tag)) {
            return new FragmentUserChatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_chats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPERSONA: {
          if ("layout/fragment_user_persona_0".equals(tag)) {
            return new FragmentUserPersonaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_persona is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new FragmentUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEEDIT: {
          if ("layout/fragment_user_profile_edit_0".equals(tag)) {
            return new FragmentUserProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEMENU: {
          if ("layout/fragment_user_profile_menu_0".equals(tag)) {
            return new FragmentUserProfileMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWALLSPELLSANDMODELS: {
          if ("layout/fragment_view_all_spells_and_models_0".equals(tag)) {
            return new FragmentViewAllSpellsAndModelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_all_spells_and_models is invalid. Received: " + tag);
        }
        // String concatenation in the throw calls tag.toString(), so a tag that is not a String
        // shows up in its own text form. For example, an Integer 66 set as the tag gives "The tag
        // for item_action_button is invalid. Received: 66".
        case  LAYOUT_ITEMACTIONBUTTON: {
          if ("layout/item_action_button_0".equals(tag)) {
            return new ItemActionButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARACTERPREVIEW: {
          if ("layout/item_character_preview_0".equals(tag)) {
            return new ItemCharacterPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARACTERPREVIEWFIXED: {
          if ("layout/item_character_preview_fixed_0".equals(tag)) {
            return new ItemCharacterPreviewFixedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_preview_fixed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARACTERSUMMARYCATEGORY: {
          if ("layout/item_character_summary_category_0".equals(tag)) {
            return new ItemCharacterSummaryCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_summary_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARACTERSUMMARYFIELD: {
          if ("layout/item_character_summary_field_0".equals(tag)) {
            return new ItemCharacterSummaryFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_summary_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHARACTERSUMMARYPUBLICSTATUS: {
          if ("layout/item_character_summary_public_status_0".equals(tag)) {
            return new ItemCharacterSummaryPublicStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_character_summary_public_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMESSAGE: {
          if ("layout/item_chat_message_0".equals(tag)) {
            return new ItemChatMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message is invalid. Received: " + tag);
        }
        // This case and the one above together show how one-suffix variants are kept apart.
        // item_chat_message accepts only "layout/item_chat_message_0", and this case accepts only
        // "layout/item_chat_message_v2_0", so neither binding can be built from the other's view.
        case  LAYOUT_ITEMCHATMESSAGEV2: {
          if ("layout/item_chat_message_v2_0".equals(tag)) {
            return new ItemChatMessageV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_message_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATPREVIEW: {
          if ("layout/item_chat_preview_0".equals(tag)) {
            return new ItemChatPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATPREVIEWLINE: {
          if ("layout/item_chat_preview_line_0".equals(tag)) {
            return new ItemChatPreviewLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_preview_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKBOX: {
          if ("layout/item_checkbox_0".equals(tag)) {
            return new ItemCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLAPSEDTEXTVIEW: {
          if ("layout/item_collapsed_text_view_0".equals(tag)) {
            return new ItemCollapsedTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collapsed_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTROLNETPHOTOS: {
          if ("layout/item_control_net_photos_0".equals(tag)) {
            return new ItemControlNetPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_control_net_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTROLNETTYPE: {
          if ("layout/item_control_net_type_0".equals(tag)) {
            return new ItemControlNetTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_control_net_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIVIDER: {
          if ("layout/item_divider_0".equals(tag)) {
            return new ItemDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULLSCREENIMAGE: {
          if ("layout/item_full_screen_image_0".equals(tag)) {
            return new ItemFullScreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_full_screen_image is invalid. Received: " + tag);
        }
        // item_generated_image is also a prefix of the _model, _settings, _settings_container,
        // _spell, _spell_pair and _spells_container layouts. Each has its own number and literal,
        // so the exact match here accepts only the bare item_generated_image tag.
        case  LAYOUT_ITEMGENERATEDIMAGE: {
          if ("layout/item_generated_image_0".equals(tag)) {
            return new ItemGeneratedImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGEMODEL: {
          if ("layout/item_generated_image_model_0".equals(tag)) {
            return new ItemGeneratedImageModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGESETTINGS: {
          if ("layout/item_generated_image_settings_0".equals(tag)) {
            return new ItemGeneratedImageSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGESETTINGSCONTAINER: {
          if ("layout/item_generated_image_settings_container_0".equals(tag)) {
            return new ItemGeneratedImageSettingsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_settings_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGESPELL: {
          if ("layout/item_generated_image_spell_0".equals(tag)) {
            return new ItemGeneratedImageSpellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_spell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGESPELLPAIR: {
          if ("layout/item_generated_image_spell_pair_0".equals(tag)) {
            return new ItemGeneratedImageSpellPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_spell_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATEDIMAGESPELLSCONTAINER: {
          if ("layout/item_generated_image_spells_container_0".equals(tag)) {
            return new ItemGeneratedImageSpellsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generated_image_spells_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONHISTORYGRIDVIEW: {
          if ("layout/item_generation_history_grid_view_0".equals(tag)) {
            return new ItemGenerationHistoryGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_history_grid_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONHISTORYLINEVIEW: {
          if ("layout/item_generation_history_line_view_0".equals(tag)) {
            return new ItemGenerationHistoryLineViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_history_line_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONIMGTOIMG: {
          if ("layout/item_generation_img_to_img_0".equals(tag)) {
            return new ItemGenerationImgToImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_img_to_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONMODELPREVIEW: {
          if ("layout/item_generation_model_preview_0".equals(tag)) {
            return new ItemGenerationModelPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_model_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTH: {
          if ("layout/item_generation_model_preview_full_width_0".equals(tag)) {
            return new ItemGenerationModelPreviewFullWidthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_model_preview_full_width is invalid. Received: " + tag);
        }
        // The full-width preview and its v2 form are separate layouts with separate binding
        // classes. A tag from one sent with the other's layout ID throws, and the exception
        // message names the layout that was expected, not the one the view came from.
        case  LAYOUT_ITEMGENERATIONMODELPREVIEWFULLWIDTHV2: {
          if ("layout/item_generation_model_preview_full_width_v2_0".equals(tag)) {
            return new ItemGenerationModelPreviewFullWidthV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_model_preview_full_width_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONMODELS: {
          if ("layout/item_generation_models_0".equals(tag)) {
            return new ItemGenerationModelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_models is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONNEGATIVEPROMPTFIELD: {
          if ("layout/item_generation_negative_prompt_field_0".equals(tag)) {
            return new ItemGenerationNegativePromptFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_negative_prompt_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONPROCESS: {
          if ("layout/item_generation_process_0".equals(tag)) {
            return new ItemGenerationProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONPROMPTFIELD: {
          if ("layout/item_generation_prompt_field_0".equals(tag)) {
            return new ItemGenerationPromptFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_prompt_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGS: {
          if ("layout/item_generation_settings_0".equals(tag)) {
            return new ItemGenerationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGSCANVASSIZE: {
          if ("layout/item_generation_settings_canvas_size_0".equals(tag)) {
            return new ItemGenerationSettingsCanvasSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_canvas_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGSINPUT: {
          if ("layout/item_generation_settings_input_0".equals(tag)) {
            return new ItemGenerationSettingsInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGSSELECTOR: {
          if ("layout/item_generation_settings_selector_0".equals(tag)) {
            return new ItemGenerationSettingsSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGSSLIDER: {
          if ("layout/item_generation_settings_slider_0".equals(tag)) {
            return new ItemGenerationSettingsSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_slider is invalid. Received: " + tag);
        }
        // The slider and slider v2 settings items follow the same rule: only the tag whose whole
        // text matches this literal builds ItemGenerationSettingsSliderV2BindingImpl.
        case  LAYOUT_ITEMGENERATIONSETTINGSSLIDERV2: {
          if ("layout/item_generation_settings_slider_v2_0".equals(tag)) {
            return new ItemGenerationSettingsSliderV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_slider_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSETTINGSSWITCH: {
          if ("layout/item_generation_settings_switch_0".equals(tag)) {
            return new ItemGenerationSettingsSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_settings_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSPELLPREVIEW: {
          if ("layout/item_generation_spell_preview_0".equals(tag)) {
            return new ItemGenerationSpellPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_spell_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSPELLPREVIEWFULLWIDTH: {
          if ("layout/item_generation_spell_preview_full_width_0".equals(tag)) {
            return new ItemGenerationSpellPreviewFullWidthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_spell_preview_full_width is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGENERATIONSPELLS: {
          if ("layout/item_generation_spells_0".equals(tag)) {
            return new ItemGenerationSpellsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_generation_spells is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERTITLE: {
          if ("layout/item_header_title_0".equals(tag)) {
            return new ItemHeaderTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEFORVIEWPAGER: {
          if ("layout/item_image_for_viewpager_0".equals(tag)) {
            return new ItemImageForViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_for_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEGENERATIONCONTROLNET: {
          if ("layout/item_image_generation_control_net_0".equals(tag)) {
            return new ItemImageGenerationControlNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_generation_control_net is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMPORTEDMEDIACARD: {
          if ("layout/item_imported_media_card_0".equals(tag)) {
            return new ItemImportedMediaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_imported_media_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTOTITLESUBTITLE: {
          if ("layout/item_into_title_subtitle_0".equals(tag)) {
            return new ItemIntoTitleSubtitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_into_title_subtitle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLLMMODELPREVIEW: {
          if ("layout/item_llm_model_preview_0".equals(tag)) {
            return new ItemLlmModelPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_llm_model_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADSTATE: {
          if ("layout/item_load_state_0".equals(tag)) {
            return new ItemLoadStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLORAINFO: {
          if ("layout/item_lora_info_0".equals(tag)) {
            return new ItemLoraInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lora_info is invalid. Received: " + tag);
        }
        // The two lora info item variants are told apart only by the "_v2" before the "_0" suffix
        // in their tags, so a tag with the suffixes swapped or missing is rejected.
        case  LAYOUT_ITEMLORAINFOV2: {
          if ("layout/item_lora_info_v2_0".equals(tag)) {
            return new ItemLoraInfoV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lora_info_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODELHUBAUTHOR: {
          if ("layout/item_model_hub_author_0".equals(tag)) {
            return new ItemModelHubAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_model_hub_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if ("layout/item_notification_0".equals(tag)) {
            return new ItemNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTAUTHOR: {
          if ("layout/item_post_author_0".equals(tag)) {
            return new ItemPostAuthorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCARD: {
          if ("layout/item_post_card_0".equals(tag)) {
            return new ItemPostCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_card is invalid. Received: " + tag);
        }
        // The backup post card accepts only its own tag. A view tagged for item_post_card but
        // looked up with the backup's ID lands here by number 124 and throws.
        case  LAYOUT_ITEMPOSTCARDBACKUP: {
          if ("layout/item_post_card_backup_0".equals(tag)) {
            return new ItemPostCardBackupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_card_backup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCOMMENT: {
          if ("layout/item_post_comment_0".equals(tag)) {
            return new ItemPostCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCOMMENTHEADER: {
          if ("layout/item_post_comment_header_0".equals(tag)) {
            return new ItemPostCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_comment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCREATIONHASHTAGS: {
          if ("layout/item_post_creation_hashtags_0".equals(tag)) {
            return new ItemPostCreationHashtagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_creation_hashtags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCREATIONINPUTFIELD: {
          if ("layout/item_post_creation_input_field_0".equals(tag)) {
            return new ItemPostCreationInputFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_creation_input_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTCREATIONMEDIA: {
          if ("layout/item_post_creation_media_0".equals(tag)) {
            return new ItemPostCreationMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_creation_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTIMAGE: {
          if ("layout/item_post_image_0".equals(tag)) {
            return new ItemPostImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_image is invalid. Received: " + tag);
        }
        // The image actions layout is separate from item_post_image. Both names start with
        // "layout/item_post_image", which is why the tag literals are compared whole.
        case  LAYOUT_ITEMPOSTIMAGEACTIONS: {
          if ("layout/item_post_image_actions_0".equals(tag)) {
            return new ItemPostImageActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_image_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTSUMMARYINFO: {
          if ("layout/item_post_summary_info_0".equals(tag)) {
            return new ItemPostSummaryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_summary_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTVIEWMORE: {
          if ("layout/item_post_view_more_0".equals(tag)) {
            return new ItemPostViewMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_view_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEEDITFOOTER: {
          if ("layout/item_profile_edit_footer_0".equals(tag)) {
            return new ItemProfileEditFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_edit_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEEDITHEADER: {
          if ("layout/item_profile_edit_header_0".equals(tag)) {
            return new ItemProfileEditHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_edit_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEMENUFOOTER: {
          if ("layout/item_profile_menu_footer_0".equals(tag)) {
            return new ItemProfileMenuFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_menu_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEMENUHEADER: {
          if ("layout/item_profile_menu_header_0".equals(tag)) {
            return new ItemProfileMenuHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_menu_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTABLE: {
          if ("layout/item_selectable_0".equals(tag)) {
            return new ItemSelectableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selectable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPELLTRIGGERWORDSCONTAINER: {
          if ("layout/item_spell_trigger_words_container_0".equals(tag)) {
            return new ItemSpellTriggerWordsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spell_trigger_words_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRIGGERWRODSHEADER: {
          if ("layout/item_trigger_wrods_header_0".equals(tag)) {
            return new ItemTriggerWrodsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trigger_wrods_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERPREVIEW: {
          if ("layout/item_user_preview_0".equals(tag)) {
            return new ItemUserPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFORVIEWPAGER: {
          if ("layout/item_video_for_viewpager_0".equals(tag)) {
            return new ItemVideoForViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_for_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASEINPUTFIELD: {
          if ("layout/layout_base_input_field_0".equals(tag)) {
            return new LayoutBaseInputFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_input_field is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBEANSINFO: {
          if ("layout/layout_beans_info_0".equals(tag)) {
            return new LayoutBeansInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_beans_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBEANSSUMMARY: {
          if ("layout/layout_beans_summary_0".equals(tag)) {
            return new LayoutBeansSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_beans_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARACTERCREATIONAVATAR: {
          if ("layout/layout_character_creation_avatar_0".equals(tag)) {
            return new LayoutCharacterCreationAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_character_creation_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUND: {
          if ("layout/layout_character_creation_background_0".equals(tag)) {
            return new LayoutCharacterCreationBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_character_creation_background is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARACTERCREATIONBACKGROUNDITEMS: {
          if ("layout/layout_character_creation_background_items_0".equals(tag)) {
            return new LayoutCharacterCreationBackgroundItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_character_creation_background_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHARACTERPUBLISHSTATUSTAB: {
          if ("layout/layout_character_publish_status_tab_0".equals(tag)) {
            return new LayoutCharacterPublishStatusTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_character_publish_status_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONTROLNETROW: {
          if ("layout/layout_control_net_row_0".equals(tag)) {
            return new LayoutControlNetRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_control_net_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIAACTION: {
          if ("layout/layout_media_action_0".equals(tag)) {
            return new LayoutMediaActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_action is invalid. Received: " + tag);
        }
        // layout_media_action, layout_media_action_horizontal and
        // layout_media_action_horizontal_small form a chain of prefixes. Numbers 152, 153 and 154
        // with exact tags keep each case bound to a single layout.
        case  LAYOUT_LAYOUTMEDIAACTIONHORIZONTAL: {
          if ("layout/layout_media_action_horizontal_0".equals(tag)) {
            return new LayoutMediaActionHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_action_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEDIAACTIONHORIZONTALSMALL: {
          if ("layout/layout_media_action_horizontal_small_0".equals(tag)) {
            return new LayoutMediaActionHorizontalSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_action_horizontal_small is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNSFW: {
          if ("layout/layout_nsfw_0".equals(tag)) {
            return new LayoutNsfwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nsfw is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNINROOT: {
          if ("layout/layout_sign_in_root_0".equals(tag)) {
            return new LayoutSignInRootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_in_root is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAG: {
          if ("layout/layout_tag_0".equals(tag)) {
            return new LayoutTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tag is invalid. Received: " + tag);
        }
        // The tag-with-image layout and layout_tag share a prefix but have separate cases. Passing
        // R.layout.layout_tag with a view tagged "layout/layout_tag_with_image_0" throws in case
        // 157.
        case  LAYOUT_LAYOUTTAGWITHIMAGE: {
          if ("layout/layout_tag_with_image_0".equals(tag)) {
            return new LayoutTagWithImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tag_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAVERNLASTCHATSCONTAINER: {
          if ("layout/layout_tavern_last_chats_container_0".equals(tag)) {
            return new LayoutTavernLastChatsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tavern_last_chats_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTWINMENUBUTTONS: {
          if ("layout/layout_twin_menu_buttons_0".equals(tag)) {
            return new LayoutTwinMenuButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_twin_menu_buttons is invalid. Received: " + tag);
        }
        // Case 161 is the last case and matches the last constant. Every number from 1 to 161 has
        // exactly one case, so any value INTERNAL_LAYOUT_ID_LOOKUP can return is handled by a case
        // above or here.
        case  LAYOUT_TOASTLAYOUT: {
          if ("layout/toast_layout_0".equals(tag)) {
            return new ToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_layout is invalid. Received: " + tag);
        }
        // Not reached while every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a case. It returns
        // null rather than throwing, so a number added to the table without a case would quietly
        // report its layout as not handled.
        default: {
          return null;
        }
      }
    }
    // Reached only when the resource ID is not in the table. Null means this mapper builds no
    // binding for that layout, and on this path the view's tag is never read.
    return null;
  }

  /**
   * Handles layouts whose root is several sibling views passed as an array. None of the 161
   * layouts has a case here, so every input ends in null. The only visible effect is the
   * RuntimeException when the first view of a known layout has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means an unknown layout and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other views in the array are never read, and
      // views[0] itself is assumed to be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both paths end here with null: the known layout whose first view has a tag, and the unknown
    // layout.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a root tag string back to its R.layout ID.
   * Example: "layout/item_menu_0" gives R.layout.item_menu, while "layout/item_menu_1", an empty
   * string or any other unmapped string gives 0. The first call with a non-null tag triggers
   * building the 161-entry map.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag never triggers initialization of
    // InnerLayoutIdLookup. HashMap would accept null as a key and simply miss, so the result, 0,
    // is the same either way.
    if (tag == null) {
      return 0;
    }
    // Read into an Integer rather than an int, so a missing key comes back as null instead of
    // failing while unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the not-found value, the same convention as the layout-number table. Android resource
    // IDs carry a non-zero package byte, so 0 never collides with a real R.layout result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a property index to its name through InnerBrLookup. For example, 0 gives "_all", 2 gives
   * "progressVisibility" and 4 gives "term". Any other index, including negatives and anything
   * from 5 up, returns null, because SparseArray.get yields null for absent keys. Callers receive
   * that null unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call of this method is what initializes InnerBrLookup and fills its five entries.
    // Later calls only read.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the base adapters mapper from the androidx data binding library as this mapper's only
   * dependency, so bindings and properties defined in that library are left to it. A new
   * single-element list is returned on each call, so a caller that changes it affects no later
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper instance is created on every call, and this class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its static initializer runs only when sKeys is first read, which happens only in
   * convertBrIdToString, so the five names are not allocated until a property name is requested.
   * Keys run from 0 to 4 with no gaps.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 equals the number of puts below, so the entries fit without the backing arrays
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 holds "_all", the name data binding uses for a change notification that covers
      // every property. The other four entries each name a single property.
      sKeys.put(0, "_all");
      // SparseArray keeps its keys sorted. These puts arrive in ascending order from 0 to 4, so
      // each lands at the end without moving earlier entries.
      sKeys.put(1, "policy");
      sKeys.put(2, "progressVisibility");
      sKeys.put(3, "state");
      sKeys.put(4, "term");
    }
  }

  /**
   * Holder class for the tag-to-layout map. It is initialized on the first getLayoutId call with a
   * non-null tag, not when the outer class loads, so apps that never call getLayoutId never build
   * this 161-entry map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 161 up to a table of 256 slots, giving a resize
     * threshold of 256 × 0.75 = 192 under the default load factor. The 161 entries stay below that
     * threshold, so the static block fills the map without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(161);

    static {
      // Each key is exactly the literal that the matching case in getDataBinder compares against.
      // A tag accepted there maps back here to the same R.layout ID it was looked up by, and
      // editing one literal without the other breaks that round trip.
      sKeys.put("layout/activity_app_0", com.zallelix.yodayo.R.layout.activity_app);
      sKeys.put("layout/activity_media_content_0", com.zallelix.yodayo.R.layout.activity_media_content);
      sKeys.put("layout/dialog_actions_image_history_0", com.zallelix.yodayo.R.layout.dialog_actions_image_history);
      sKeys.put("layout/dialog_actions_post_details_0", com.zallelix.yodayo.R.layout.dialog_actions_post_details);
      sKeys.put("layout/dialog_alert_0", com.zallelix.yodayo.R.layout.dialog_alert);
      sKeys.put("layout/dialog_beans_claim_0", com.zallelix.yodayo.R.layout.dialog_beans_claim);
      sKeys.put("layout/dialog_chat_message_menu_0", com.zallelix.yodayo.R.layout.dialog_chat_message_menu);
      // Values use the fully qualified R class name but refer to the same layout constants as the
      // short R.layout references in the outer static block, so both tables agree on every
      // resource ID.
      sKeys.put("layout/dialog_chat_message_menu_old_0", com.zallelix.yodayo.R.layout.dialog_chat_message_menu_old);
      sKeys.put("layout/dialog_control_net_info_0", com.zallelix.yodayo.R.layout.dialog_control_net_info);
      sKeys.put("layout/dialog_creation_saving_0", com.zallelix.yodayo.R.layout.dialog_creation_saving);
      sKeys.put("layout/dialog_feed_post_popup_menu_0", com.zallelix.yodayo.R.layout.dialog_feed_post_popup_menu);
      sKeys.put("layout/dialog_input_0", com.zallelix.yodayo.R.layout.dialog_input);
      sKeys.put("layout/dialog_llm_models_selection_0", com.zallelix.yodayo.R.layout.dialog_llm_models_selection);
      sKeys.put("layout/dialog_selectable_item_0", com.zallelix.yodayo.R.layout.dialog_selectable_item);
      sKeys.put("layout/dialog_selection_characters_category_0", com.zallelix.yodayo.R.layout.dialog_selection_characters_category);
      sKeys.put("layout/dialog_selection_interval_category_0", com.zallelix.yodayo.R.layout.dialog_selection_interval_category);
      sKeys.put("layout/dialog_selection_lora_type_0", com.zallelix.yodayo.R.layout.dialog_selection_lora_type);
      sKeys.put("layout/dialog_selection_posts_category_0", com.zallelix.yodayo.R.layout.dialog_selection_posts_category);
      sKeys.put("layout/dialog_spell_settings_0", com.zallelix.yodayo.R.layout.dialog_spell_settings);
      sKeys.put("layout/fragment_application_info_0", com.zallelix.yodayo.R.layout.fragment_application_info);
      sKeys.put("layout/fragment_change_password_0", com.zallelix.yodayo.R.layout.fragment_change_password);
      sKeys.put("layout/fragment_character_chat_0", com.zallelix.yodayo.R.layout.fragment_character_chat);
      sKeys.put("layout/fragment_character_creation_0", com.zallelix.yodayo.R.layout.fragment_character_creation);
      sKeys.put("layout/fragment_character_details_0", com.zallelix.yodayo.R.layout.fragment_character_details);
      sKeys.put("layout/fragment_characters_feed_0", com.zallelix.yodayo.R.layout.fragment_characters_feed);
      sKeys.put("layout/fragment_characters_search_0", com.zallelix.yodayo.R.layout.fragment_characters_search);
      sKeys.put("layout/fragment_chat_settings_0", com.zallelix.yodayo.R.layout.fragment_chat_settings);
      sKeys.put("layout/fragment_comment_creation_0", com.zallelix.yodayo.R.layout.fragment_comment_creation);
      sKeys.put("layout/fragment_comments_0", com.zallelix.yodayo.R.layout.fragment_comments);
      sKeys.put("layout/fragment_confirmation_code_0", com.zallelix.yodayo.R.layout.fragment_confirmation_code);
      sKeys.put("layout/fragment_control_net_settings_0", com.zallelix.yodayo.R.layout.fragment_control_net_settings);
      sKeys.put("layout/fragment_followers_0", com.zallelix.yodayo.R.layout.fragment_followers);
      sKeys.put("layout/fragment_hash_tags_0", com.zallelix.yodayo.R.layout.fragment_hash_tags);
      sKeys.put("layout/fragment_history_image_picker_0", com.zallelix.yodayo.R.layout.fragment_history_image_picker);
      sKeys.put("layout/fragment_image_generation_0", com.zallelix.yodayo.R.layout.fragment_image_generation);
      sKeys.put("layout/fragment_image_generation_details_0", com.zallelix.yodayo.R.layout.fragment_image_generation_details);
      sKeys.put("layout/fragment_image_generation_enhance_settings_0", com.zallelix.yodayo.R.layout.fragment_image_generation_enhance_settings);
      sKeys.put("layout/fragment_image_generation_history_0", com.zallelix.yodayo.R.layout.fragment_image_generation_history);
      sKeys.put("layout/fragment_image_generation_input_0", com.zallelix.yodayo.R.layout.fragment_image_generation_input);
      sKeys.put("layout/fragment_image_generation_settings_0", com.zallelix.yodayo.R.layout.fragment_image_generation_settings);
      sKeys.put("layout/fragment_image_generation_upscale_settings_0", com.zallelix.yodayo.R.layout.fragment_image_generation_upscale_settings);
      sKeys.put("layout/fragment_lora_model_details_0", com.zallelix.yodayo.R.layout.fragment_lora_model_details);
      sKeys.put("layout/fragment_model_hub_0", com.zallelix.yodayo.R.layout.fragment_model_hub);
      sKeys.put("layout/fragment_model_hub_detail_info_0", com.zallelix.yodayo.R.layout.fragment_model_hub_detail_info);
      sKeys.put("layout/fragment_notifications_0", com.zallelix.yodayo.R.layout.fragment_notifications);
      sKeys.put("layout/fragment_post_content_full_screen_0", com.zallelix.yodayo.R.layout.fragment_post_content_full_screen);
      sKeys.put("layout/fragment_post_creation_0", com.zallelix.yodayo.R.layout.fragment_post_creation);
      sKeys.put("layout/fragment_post_details_0", com.zallelix.yodayo.R.layout.fragment_post_details);
      sKeys.put("layout/fragment_posts_feed_0", com.zallelix.yodayo.R.layout.fragment_posts_feed);
      sKeys.put("layout/fragment_posts_feed_search_0", com.zallelix.yodayo.R.layout.fragment_posts_feed_search);
      sKeys.put("layout/fragment_purchases_placeholder_0", com.zallelix.yodayo.R.layout.fragment_purchases_placeholder);
      sKeys.put("layout/fragment_restore_password_0", com.zallelix.yodayo.R.layout.fragment_restore_password);
      sKeys.put("layout/fragment_sign_in_0", com.zallelix.yodayo.R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_in_email_0", com.zallelix.yodayo.R.layout.fragment_sign_in_email);
      sKeys.put("layout/fragment_sign_up_email_0", com.zallelix.yodayo.R.layout.fragment_sign_up_email);
      sKeys.put("layout/fragment_some_test_0", com.zallelix.yodayo.R.layout.fragment_some_test);
      sKeys.put("layout/fragment_spell_configuration_0", com.zallelix.yodayo.R.layout.fragment_spell_configuration);
      sKeys.put("layout/fragment_splash_screen_0", com.zallelix.yodayo.R.layout.fragment_splash_screen);
      sKeys.put("layout/fragment_user_characters_0", com.zallelix.yodayo.R.layout.fragment_user_characters);
      sKeys.put("layout/fragment_user_chats_0", com.zallelix.yodayo.R.layout.fragment_user_chats);
      sKeys.put("layout/fragment_user_persona_0", com.zallelix.yodayo.R.layout.fragment_user_persona);
      sKeys.put("layout/fragment_user_profile_0", com.zallelix.yodayo.R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_user_profile_edit_0", com.zallelix.yodayo.R.layout.fragment_user_profile_edit);
      sKeys.put("layout/fragment_user_profile_menu_0", com.zallelix.yodayo.R.layout.fragment_user_profile_menu);
      sKeys.put("layout/fragment_view_all_spells_and_models_0", com.zallelix.yodayo.R.layout.fragment_view_all_spells_and_models);
      sKeys.put("layout/item_action_button_0", com.zallelix.yodayo.R.layout.item_action_button);
      sKeys.put("layout/item_category_0", com.zallelix.yodayo.R.layout.item_category);
      sKeys.put("layout/item_character_preview_0", com.zallelix.yodayo.R.layout.item_character_preview);
      sKeys.put("layout/item_character_preview_fixed_0", com.zallelix.yodayo.R.layout.item_character_preview_fixed);
      sKeys.put("layout/item_character_summary_category_0", com.zallelix.yodayo.R.layout.item_character_summary_category);
      sKeys.put("layout/item_character_summary_field_0", com.zallelix.yodayo.R.layout.item_character_summary_field);
      sKeys.put("layout/item_character_summary_public_status_0", com.zallelix.yodayo.R.layout.item_character_summary_public_status);
      sKeys.put("layout/item_chat_message_0", com.zallelix.yodayo.R.layout.item_chat_message);
      // Keys are whole strings, so "layout/item_chat_message_0" and
      // "layout/item_chat_message_v2_0" are hashed and compared on their own. Neither lookup can
      // return the other's ID.
      sKeys.put("layout/item_chat_message_v2_0", com.zallelix.yodayo.R.layout.item_chat_message_v2);
      sKeys.put("layout/item_chat_preview_0", com.zallelix.yodayo.R.layout.item_chat_preview);
      sKeys.put("layout/item_chat_preview_line_0", com.zallelix.yodayo.R.layout.item_chat_preview_line);
      sKeys.put("layout/item_checkbox_0", com.zallelix.yodayo.R.layout.item_checkbox);
      sKeys.put("layout/item_collapsed_text_view_0", com.zallelix.yodayo.R.layout.item_collapsed_text_view);
      sKeys.put("layout/item_control_net_photos_0", com.zallelix.yodayo.R.layout.item_control_net_photos);
      sKeys.put("layout/item_control_net_type_0", com.zallelix.yodayo.R.layout.item_control_net_type);
      sKeys.put("layout/item_divider_0", com.zallelix.yodayo.R.layout.item_divider);
      sKeys.put("layout/item_full_screen_image_0", com.zallelix.yodayo.R.layout.item_full_screen_image);
      sKeys.put("layout/item_generated_image_0", com.zallelix.yodayo.R.layout.item_generated_image);
      sKeys.put("layout/item_generated_image_model_0", com.zallelix.yodayo.R.layout.item_generated_image_model);
      sKeys.put("layout/item_generated_image_settings_0", com.zallelix.yodayo.R.layout.item_generated_image_settings);
      sKeys.put("layout/item_generated_image_settings_container_0", com.zallelix.yodayo.R.layout.item_generated_image_settings_container);
      sKeys.put("layout/item_generated_image_spell_0", com.zallelix.yodayo.R.layout.item_generated_image_spell);
      sKeys.put("layout/item_generated_image_spell_pair_0", com.zallelix.yodayo.R.layout.item_generated_image_spell_pair);
      sKeys.put("layout/item_generated_image_spells_container_0", com.zallelix.yodayo.R.layout.item_generated_image_spells_container);
      sKeys.put("layout/item_generation_history_grid_view_0", com.zallelix.yodayo.R.layout.item_generation_history_grid_view);
      sKeys.put("layout/item_generation_history_line_view_0", com.zallelix.yodayo.R.layout.item_generation_history_line_view);
      sKeys.put("layout/item_generation_img_to_img_0", com.zallelix.yodayo.R.layout.item_generation_img_to_img);
      sKeys.put("layout/item_generation_model_preview_0", com.zallelix.yodayo.R.layout.item_generation_model_preview);
      sKeys.put("layout/item_generation_model_preview_full_width_0", com.zallelix.yodayo.R.layout.item_generation_model_preview_full_width);
      sKeys.put("layout/item_generation_model_preview_full_width_v2_0", com.zallelix.yodayo.R.layout.item_generation_model_preview_full_width_v2);
      sKeys.put("layout/item_generation_models_0", com.zallelix.yodayo.R.layout.item_generation_models);
      sKeys.put("layout/item_generation_negative_prompt_field_0", com.zallelix.yodayo.R.layout.item_generation_negative_prompt_field);
      sKeys.put("layout/item_generation_process_0", com.zallelix.yodayo.R.layout.item_generation_process);
      sKeys.put("layout/item_generation_prompt_field_0", com.zallelix.yodayo.R.layout.item_generation_prompt_field);
      sKeys.put("layout/item_generation_settings_0", com.zallelix.yodayo.R.layout.item_generation_settings);
      sKeys.put("layout/item_generation_settings_canvas_size_0", com.zallelix.yodayo.R.layout.item_generation_settings_canvas_size);
      sKeys.put("layout/item_generation_settings_input_0", com.zallelix.yodayo.R.layout.item_generation_settings_input);
      sKeys.put("layout/item_generation_settings_selector_0", com.zallelix.yodayo.R.layout.item_generation_settings_selector);
      sKeys.put("layout/item_generation_settings_slider_0", com.zallelix.yodayo.R.layout.item_generation_settings_slider);
      sKeys.put("layout/item_generation_settings_slider_v2_0", com.zallelix.yodayo.R.layout.item_generation_settings_slider_v2);
      sKeys.put("layout/item_generation_settings_switch_0", com.zallelix.yodayo.R.layout.item_generation_settings_switch);
      sKeys.put("layout/item_generation_spell_preview_0", com.zallelix.yodayo.R.layout.item_generation_spell_preview);
      sKeys.put("layout/item_generation_spell_preview_full_width_0", com.zallelix.yodayo.R.layout.item_generation_spell_preview_full_width);
      sKeys.put("layout/item_generation_spells_0", com.zallelix.yodayo.R.layout.item_generation_spells);
      sKeys.put("layout/item_header_title_0", com.zallelix.yodayo.R.layout.item_header_title);
      sKeys.put("layout/item_image_for_viewpager_0", com.zallelix.yodayo.R.layout.item_image_for_viewpager);
      sKeys.put("layout/item_image_generation_control_net_0", com.zallelix.yodayo.R.layout.item_image_generation_control_net);
      sKeys.put("layout/item_imported_media_card_0", com.zallelix.yodayo.R.layout.item_imported_media_card);
      sKeys.put("layout/item_into_title_subtitle_0", com.zallelix.yodayo.R.layout.item_into_title_subtitle);
      sKeys.put("layout/item_llm_model_preview_0", com.zallelix.yodayo.R.layout.item_llm_model_preview);
      sKeys.put("layout/item_load_state_0", com.zallelix.yodayo.R.layout.item_load_state);
      sKeys.put("layout/item_lora_info_0", com.zallelix.yodayo.R.layout.item_lora_info);
      sKeys.put("layout/item_lora_info_v2_0", com.zallelix.yodayo.R.layout.item_lora_info_v2);
      sKeys.put("layout/item_menu_0", com.zallelix.yodayo.R.layout.item_menu);
      sKeys.put("layout/item_model_hub_author_0", com.zallelix.yodayo.R.layout.item_model_hub_author);
      sKeys.put("layout/item_notification_0", com.zallelix.yodayo.R.layout.item_notification);
      sKeys.put("layout/item_post_author_0", com.zallelix.yodayo.R.layout.item_post_author);
      sKeys.put("layout/item_post_card_0", com.zallelix.yodayo.R.layout.item_post_card);
      sKeys.put("layout/item_post_card_backup_0", com.zallelix.yodayo.R.layout.item_post_card_backup);
      sKeys.put("layout/item_post_comment_0", com.zallelix.yodayo.R.layout.item_post_comment);
      sKeys.put("layout/item_post_comment_header_0", com.zallelix.yodayo.R.layout.item_post_comment_header);
      sKeys.put("layout/item_post_creation_hashtags_0", com.zallelix.yodayo.R.layout.item_post_creation_hashtags);
      sKeys.put("layout/item_post_creation_input_field_0", com.zallelix.yodayo.R.layout.item_post_creation_input_field);
      sKeys.put("layout/item_post_creation_media_0", com.zallelix.yodayo.R.layout.item_post_creation_media);
      sKeys.put("layout/item_post_image_0", com.zallelix.yodayo.R.layout.item_post_image);
      sKeys.put("layout/item_post_image_actions_0", com.zallelix.yodayo.R.layout.item_post_image_actions);
      sKeys.put("layout/item_post_summary_info_0", com.zallelix.yodayo.R.layout.item_post_summary_info);
      sKeys.put("layout/item_post_view_more_0", com.zallelix.yodayo.R.layout.item_post_view_more);
      sKeys.put("layout/item_profile_edit_footer_0", com.zallelix.yodayo.R.layout.item_profile_edit_footer);
      sKeys.put("layout/item_profile_edit_header_0", com.zallelix.yodayo.R.layout.item_profile_edit_header);
      sKeys.put("layout/item_profile_menu_footer_0", com.zallelix.yodayo.R.layout.item_profile_menu_footer);
      sKeys.put("layout/item_profile_menu_header_0", com.zallelix.yodayo.R.layout.item_profile_menu_header);
      sKeys.put("layout/item_selectable_0", com.zallelix.yodayo.R.layout.item_selectable);
      sKeys.put("layout/item_spell_trigger_words_container_0", com.zallelix.yodayo.R.layout.item_spell_trigger_words_container);
      sKeys.put("layout/item_title_0", com.zallelix.yodayo.R.layout.item_title);
      sKeys.put("layout/item_trigger_wrods_header_0", com.zallelix.yodayo.R.layout.item_trigger_wrods_header);
      sKeys.put("layout/item_user_preview_0", com.zallelix.yodayo.R.layout.item_user_preview);
      sKeys.put("layout/item_video_for_viewpager_0", com.zallelix.yodayo.R.layout.item_video_for_viewpager);
      sKeys.put("layout/layout_base_input_field_0", com.zallelix.yodayo.R.layout.layout_base_input_field);
      sKeys.put("layout/layout_beans_info_0", com.zallelix.yodayo.R.layout.layout_beans_info);
      sKeys.put("layout/layout_beans_summary_0", com.zallelix.yodayo.R.layout.layout_beans_summary);
      sKeys.put("layout/layout_character_creation_avatar_0", com.zallelix.yodayo.R.layout.layout_character_creation_avatar);
      sKeys.put("layout/layout_character_creation_background_0", com.zallelix.yodayo.R.layout.layout_character_creation_background);
      sKeys.put("layout/layout_character_creation_background_items_0", com.zallelix.yodayo.R.layout.layout_character_creation_background_items);
      sKeys.put("layout/layout_character_publish_status_tab_0", com.zallelix.yodayo.R.layout.layout_character_publish_status_tab);
      sKeys.put("layout/layout_control_net_row_0", com.zallelix.yodayo.R.layout.layout_control_net_row);
      sKeys.put("layout/layout_media_action_0", com.zallelix.yodayo.R.layout.layout_media_action);
      sKeys.put("layout/layout_media_action_horizontal_0", com.zallelix.yodayo.R.layout.layout_media_action_horizontal);
      sKeys.put("layout/layout_media_action_horizontal_small_0", com.zallelix.yodayo.R.layout.layout_media_action_horizontal_small);
      sKeys.put("layout/layout_nsfw_0", com.zallelix.yodayo.R.layout.layout_nsfw);
      sKeys.put("layout/layout_sign_in_root_0", com.zallelix.yodayo.R.layout.layout_sign_in_root);
      sKeys.put("layout/layout_tag_0", com.zallelix.yodayo.R.layout.layout_tag);
      sKeys.put("layout/layout_tag_with_image_0", com.zallelix.yodayo.R.layout.layout_tag_with_image);
      sKeys.put("layout/layout_tavern_last_chats_container_0", com.zallelix.yodayo.R.layout.layout_tavern_last_chats_container);
      sKeys.put("layout/layout_twin_menu_buttons_0", com.zallelix.yodayo.R.layout.layout_twin_menu_buttons);
      // The 161st entry. With it, the map's size equals both the number of LAYOUT_ constants and
      // the number of entries in INTERNAL_LAYOUT_ID_LOOKUP, one key per layout.
      sKeys.put("layout/toast_layout_0", com.zallelix.yodayo.R.layout.toast_layout);
    }
  }
}
