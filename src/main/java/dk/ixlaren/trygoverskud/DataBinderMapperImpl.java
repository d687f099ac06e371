/*
 * Maps Android layout resource ids to data-binding classes. getDataBinder turns a resource id into
 * an internal number from 1 to 76 through INTERNAL_LAYOUT_ID_LOOKUP, picks one of two switch
 * methods by blocks of 50, and there checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the binding. A wrong tag throws
 * IllegalArgumentException, a missing tag throws RuntimeException, and a resource id not in the
 * lookup yields null. getLayoutId maps a tag string back to a resource id, convertBrIdToString
 * turns a BR id into its field name, and collectDependencies hands the runtime one further mapper.
 * The constants, the resource-id lookup, the switch cases and the tag map hold the same 76 layouts
 * and must be changed together.
 */
package dk.ixlaren.trygoverskud;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.*;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings. Every field here
 * is static and only read after class initialisation, so separate instances of this mapper behave
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run from 1 to 76 with no gaps, in the order of the lookup puts. 0 is never
   * assigned because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as
   * "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAPPLOADING = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYCLAIMCASHBACK = 4;

  private static final int LAYOUT_ACTIVITYCLAIMCASHBACKCOMMENT = 5;

  private static final int LAYOUT_ACTIVITYCLAIMCASHBACKSEARCHLOCATION = 6;

  private static final int LAYOUT_ACTIVITYDEBUGMENU = 7;

  private static final int LAYOUT_ACTIVITYGAME = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONWELCOME = 11;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONS = 12;

  private static final int LAYOUT_ACTIVITYONBOARDINGADDCARD = 13;

  private static final int LAYOUT_ACTIVITYONBOARDINGADDCARDMANUALLY = 14;

  private static final int LAYOUT_ACTIVITYONBOARDINGADDCARDWELCOME = 15;

  private static final int LAYOUT_ACTIVITYONBOARDINGCOLLECTOTHERPERSONAL = 16;

  private static final int LAYOUT_ACTIVITYONBOARDINGEMAILPASSWORD = 17;

  private static final int LAYOUT_ACTIVITYONBOARDINGSIGNUPCODEANDNAME = 18;

  private static final int LAYOUT_ACTIVITYONBOARDINGTERMSANDMARKETING = 19;

  private static final int LAYOUT_ACTIVITYONBOARDINGWELCOME = 20;

  private static final int LAYOUT_ACTIVITYPAYMENTCARD3DSWEBVIEW = 21;

  private static final int LAYOUT_ACTIVITYPAYMENTCARDS = 22;

  private static final int LAYOUT_ACTIVITYTRANSACTIONS = 23;

  private static final int LAYOUT_ACTIVITYUSERINFORMATION = 24;

  /**
   * Number 25, so (25 - 1) / 50 = 0 and activity_web is built by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYWEB = 25;

  private static final int LAYOUT_CUSTOMWEBVIEWLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTADDCARD = 27;

  private static final int LAYOUT_FRAGMENTCAMPAIGNDETAILS = 28;

  private static final int LAYOUT_FRAGMENTCAMPAIGNS = 29;

  private static final int LAYOUT_FRAGMENTCLAIMCASHBACKFILE = 30;

  private static final int LAYOUT_FRAGMENTDISCOUNTMAP = 31;

  private static final int LAYOUT_FRAGMENTGETTINGSTARTED = 32;

  private static final int LAYOUT_FRAGMENTLOCATIONDETAILS = 33;

  private static final int LAYOUT_FRAGMENTLOCATIONFILTER = 34;

  private static final int LAYOUT_FRAGMENTLOCATIONLIST = 35;

  private static final int LAYOUT_FRAGMENTLOGIN = 36;

  private static final int LAYOUT_FRAGMENTPROFILEMAIN = 37;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 38;

  private static final int LAYOUT_FRAGMENTSEARCH = 39;

  private static final int LAYOUT_FRAGMENTSEARCHFILTER = 40;

  private static final int LAYOUT_FRAGMENTTRAVEL = 41;

  private static final int LAYOUT_FRAGMENTWELCOME = 42;

  private static final int LAYOUT_FRAGMENTWELCOMEBACKGROUND = 43;

  private static final int LAYOUT_ITEMBRAND = 44;

  private static final int LAYOUT_ITEMBRANDHEADER = 45;

  private static final int LAYOUT_ITEMBRANDNGO = 46;

  private static final int LAYOUT_ITEMCAMPAIGNLARGE = 47;

  private static final int LAYOUT_ITEMCAMPAIGNSECTION = 48;

  private static final int LAYOUT_ITEMCAMPAIGNSMALL = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, because (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMFAQ = 50;

  /**
   * 51 is the first number served by internalGetViewDataBinding1, because (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMHISTORYHEADER = 51;

  private static final int LAYOUT_ITEMONBOARDINGTEASER = 52;

  private static final int LAYOUT_ITEMPAYMENTCARD = 53;

  private static final int LAYOUT_ITEMPROFILEMENU = 54;

  private static final int LAYOUT_ITEMSEARCHCATEGORY = 55;

  private static final int LAYOUT_ITEMSEARCHLOADING = 56;

  private static final int LAYOUT_ITEMSEARCHRESULT = 57;

  private static final int LAYOUT_ITEMSEARCHSORTCATEGORY = 58;

  private static final int LAYOUT_ITEMTRANSACTION = 59;

  private static final int LAYOUT_NOTENOUGHMONEYFRAGMENT = 60;

  private static final int LAYOUT_POPUPHELPVIEW = 61;

  private static final int LAYOUT_VIEWBRANDDETAILACTION = 62;

  private static final int LAYOUT_VIEWBRANDDETAILWEBSITE = 63;

  private static final int LAYOUT_VIEWDISCOUNTTOOLBAR = 64;

  private static final int LAYOUT_VIEWMAPLOCATIONINFOWINDOW = 65;

  private static final int LAYOUT_VIEWPAGEINDICATOR = 66;

  private static final int LAYOUT_VIEWPAYOUTDIALOG = 67;

  private static final int LAYOUT_VIEWPROMPTPAYMENT = 68;

  private static final int LAYOUT_VIEWSEARCHBAR = 69;

  private static final int LAYOUT_VIEWSEARCHTYPESELECTOR = 70;

  private static final int LAYOUT_VIEWSERVICEANNOUNCEMENTDIALOG = 71;

  private static final int LAYOUT_VIEWTEASERS = 72;

  private static final int LAYOUT_VIEWTOOLBAR = 73;

  private static final int LAYOUT_VIEWTOOLBARONBOARDING = 74;

  private static final int LAYOUT_VIEWTOOLBARTRANSPARENT = 75;

  /**
   * 76 is the highest number, and (76 - 1) / 50 = 1. A number above 100 would give block index 2,
   * match neither case in getDataBinder, and make it return null.
   */
  private static final int LAYOUT_VIEWTOOLBARTRANSPARENTWITHEXIT = 76;

  /**
   * Keyed by R.layout resource id, holding the internal number. The capacity of 76 equals the
   * number of puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Filled once during class initialisation, before any getDataBinder call can read it. Each
    // resource id must appear only once, because a second put for the same key would silently
    // replace the earlier number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_loading, LAYOUT_ACTIVITYAPPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_cashback, LAYOUT_ACTIVITYCLAIMCASHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_cashback_comment, LAYOUT_ACTIVITYCLAIMCASHBACKCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_cashback_search_location, LAYOUT_ACTIVITYCLAIMCASHBACKSEARCHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_menu, LAYOUT_ACTIVITYDEBUGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
    // Maps the activity_main resource id to 10. The same 10 selects the MainActivityBinding case
    // in internalGetViewDataBinding0, so this entry and that case must agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_welcome, LAYOUT_ACTIVITYNOTIFICATIONWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifications, LAYOUT_ACTIVITYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_add_card, LAYOUT_ACTIVITYONBOARDINGADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_add_card_manually, LAYOUT_ACTIVITYONBOARDINGADDCARDMANUALLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_add_card_welcome, LAYOUT_ACTIVITYONBOARDINGADDCARDWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_collect_other_personal, LAYOUT_ACTIVITYONBOARDINGCOLLECTOTHERPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_email_password, LAYOUT_ACTIVITYONBOARDINGEMAILPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_signup_code_and_name, LAYOUT_ACTIVITYONBOARDINGSIGNUPCODEANDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_terms_and_marketing, LAYOUT_ACTIVITYONBOARDINGTERMSANDMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding_welcome, LAYOUT_ACTIVITYONBOARDINGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_card_3ds_web_view, LAYOUT_ACTIVITYPAYMENTCARD3DSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_cards, LAYOUT_ACTIVITYPAYMENTCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transactions, LAYOUT_ACTIVITYTRANSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_information, LAYOUT_ACTIVITYUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_webview_layout, LAYOUT_CUSTOMWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_details, LAYOUT_FRAGMENTCAMPAIGNDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaigns, LAYOUT_FRAGMENTCAMPAIGNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_cashback_file, LAYOUT_FRAGMENTCLAIMCASHBACKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount_map, LAYOUT_FRAGMENTDISCOUNTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_getting_started, LAYOUT_FRAGMENTGETTINGSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_details, LAYOUT_FRAGMENTLOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_filter, LAYOUT_FRAGMENTLOCATIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_list, LAYOUT_FRAGMENTLOCATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_in, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_main, LAYOUT_FRAGMENTPROFILEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_filter, LAYOUT_FRAGMENTSEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_travel, LAYOUT_FRAGMENTTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_background, LAYOUT_FRAGMENTWELCOMEBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand, LAYOUT_ITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_header, LAYOUT_ITEMBRANDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_ngo, LAYOUT_ITEMBRANDNGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_large, LAYOUT_ITEMCAMPAIGNLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_section, LAYOUT_ITEMCAMPAIGNSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_small, LAYOUT_ITEMCAMPAIGNSMALL);
    // Last entry numbered in the first block of 50. The order of these puts does not affect
    // lookups, since each put names its number explicitly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, LAYOUT_ITEMFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_header, LAYOUT_ITEMHISTORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding_teaser, LAYOUT_ITEMONBOARDINGTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_card, LAYOUT_ITEMPAYMENTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_menu, LAYOUT_ITEMPROFILEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_category, LAYOUT_ITEMSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_loading, LAYOUT_ITEMSEARCHLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_sort_category, LAYOUT_ITEMSEARCHSORTCATEGORY);
    // Maps item_transaction to 59. getDataBinder sends it to the second block because (59 - 1) /
    // 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction, LAYOUT_ITEMTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_enough_money_fragment, LAYOUT_NOTENOUGHMONEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_help_view, LAYOUT_POPUPHELPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brand_detail_action, LAYOUT_VIEWBRANDDETAILACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brand_detail_website, LAYOUT_VIEWBRANDDETAILWEBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_discount_toolbar, LAYOUT_VIEWDISCOUNTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_location_info_window, LAYOUT_VIEWMAPLOCATIONINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_page_indicator, LAYOUT_VIEWPAGEINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payout_dialog, LAYOUT_VIEWPAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_prompt_payment, LAYOUT_VIEWPROMPTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_bar, LAYOUT_VIEWSEARCHBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_type_selector, LAYOUT_VIEWSEARCHTYPESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_service_announcement_dialog, LAYOUT_VIEWSERVICEANNOUNCEMENTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_teasers, LAYOUT_VIEWTEASERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar_onboarding, LAYOUT_VIEWTOOLBARONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar_transparent, LAYOUT_VIEWTOOLBARTRANSPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar_transparent_with_exit, LAYOUT_VIEWTOOLBARTRANSPARENTWITHEXIT);
  }

  /**
   * Returns a new list on each call, holding one mapper from the androidx base adapters library.
   * This lets the data binding runtime also resolve layouts and BR ids that this class does not
   * list. The list capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a layout with a single root: resource id, then internal number, then
   * block method, then tag check, then a new binding. Worked example: R.layout.item_faq gives 50,
   * and (50 - 1) / 50 = 0, so internalGetViewDataBinding0 builds a FaqItemBinding if the view's
   * tag is "layout/item_faq_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids that were never put into the lookup come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. For anything else the tag is never read and the
    // method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so each block method compares it without
      // touching the view again.
      final Object tag = view.getTag();
      // A root with no tag fails with RuntimeException before dispatch. A wrong tag instead fails
      // inside the block methods with IllegalArgumentException, so callers can tell the two cases
      // apart by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 land here. For example, 1 gives 0 / 50 = 0 and 50 gives 49 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 76 land here. For example, 76 gives 75 / 50 = 1. Integer division floors
        // the quotient because n - 1 is never negative once n > 0.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the resource id is not in the lookup, or when a block index is neither 0 nor 1.
    // The caller gets null rather than an exception.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It reads the tag from the first root
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always has an
    // element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout known to this mapper, a missing tag on the first root raises the same
    // RuntimeException as the single-view path.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is constructed on this path, so every call that does not throw returns null.
    return null;
  }

  /**
   * Reads the name through InnerBrLookup, which is initialised the first time it is accessed here.
   * An id that is not one of its nine keys makes SparseArray.get return null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverse of the tag check in getDataBinder. For example, "layout/item_faq_0" maps to
   * R.layout.item_faq. An unknown tag or a null tag maps to 0.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal directly for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for internal numbers 1 to 50. Each case accepts one tag string and throws
   * IllegalArgumentException otherwise, so a known number paired with the wrong tag is an error,
   * never a null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases are keyed by the internal number, not the resource id, which is why the lookup must
    // run before this method is called.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // The string literal is the receiver of equals, so a tag of another type or a different
        // string simply fails the test instead of throwing. The caller has already rejected a null
        // tag.
        if("layout/activity_about_0".equals(tag)) {
          return new ToolbarScreenBinding(component, view);
        }
        // The message is built with string concatenation, which calls the tag's toString. It
        // therefore shows whatever object was attached to the view.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLOADING: {
        if("layout/activity_app_loading_0".equals(tag)) {
          return new ImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if("layout/activity_change_password_0".equals(tag)) {
          return new FormScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMCASHBACK: {
        if("layout/activity_claim_cashback_0".equals(tag)) {
          return new ClaimCashbackBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_cashback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMCASHBACKCOMMENT: {
        if("layout/activity_claim_cashback_comment_0".equals(tag)) {
          return new ToolbarFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_cashback_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLAIMCASHBACKSEARCHLOCATION: {
        if("layout/activity_claim_cashback_search_location_0".equals(tag)) {
          return new SearchResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_claim_cashback_search_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGMENU: {
        if("layout/activity_debug_menu_0".equals(tag)) {
          return new ActivityDebugMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAME: {
        if("layout/activity_game_0".equals(tag)) {
          return new WebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_log_in_0".equals(tag)) {
          return new ActivityLogInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONWELCOME: {
        if("layout/activity_notification_welcome_0".equals(tag)) {
          return new ToolbarScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONS: {
        if("layout/activity_notifications_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifications is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGADDCARD: {
        if("layout/activity_onboarding_add_card_0".equals(tag)) {
          return new MainFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGADDCARDMANUALLY: {
        if("layout/activity_onboarding_add_card_manually_0".equals(tag)) {
          return new ActivityOnboardingAddCardManuallyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_add_card_manually is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGADDCARDWELCOME: {
        if("layout/activity_onboarding_add_card_welcome_0".equals(tag)) {
          return new SimpleDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_add_card_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGCOLLECTOTHERPERSONAL: {
        if("layout/activity_onboarding_collect_other_personal_0".equals(tag)) {
          return new OnboardingFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_collect_other_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGEMAILPASSWORD: {
        if("layout/activity_onboarding_email_password_0".equals(tag)) {
          // Binding class names here do not follow layout names. When a layout's binding changes,
          // change only the class in its case, and keep the tag string identical to the one in
          // InnerLayoutIdLookup.
          return new ClaimCashbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_email_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGSIGNUPCODEANDNAME: {
        if("layout/activity_onboarding_signup_code_and_name_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_signup_code_and_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGTERMSANDMARKETING: {
        if("layout/activity_onboarding_terms_and_marketing_0".equals(tag)) {
          return new OnboardingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_terms_and_marketing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDINGWELCOME: {
        if("layout/activity_onboarding_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCARD3DSWEBVIEW: {
        if("layout/activity_payment_card_3ds_web_view_0".equals(tag)) {
          return new ToolbarWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_card_3ds_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCARDS: {
        if("layout/activity_payment_cards_0".equals(tag)) {
          return new ActivityPaymentCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_cards is invalid. Received: " + tag);
      }
      // Trace: R.layout.activity_transactions gives 23, and (23 - 1) / 50 = 0, which leads to this
      // case and an ActivityTransactionsBinding when the tag matches.
      case  LAYOUT_ACTIVITYTRANSACTIONS: {
        if("layout/activity_transactions_0".equals(tag)) {
          return new ActivityTransactionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transactions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERINFORMATION: {
        if("layout/activity_user_information_0".equals(tag)) {
          return new ActivityUserInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if("layout/activity_web_0".equals(tag)) {
          return new WebViewBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMWEBVIEWLAYOUT: {
        if("layout/custom_webview_layout_0".equals(tag)) {
          return new WebPageContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCARD: {
        if("layout/fragment_add_card_0".equals(tag)) {
          // PlainLayoutBinding is also constructed for popup_help_view in the second block.
          // Changes to that class affect both layouts.
          return new PlainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNDETAILS: {
        if("layout/fragment_campaign_details_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaign_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMPAIGNS: {
        if("layout/fragment_campaigns_0".equals(tag)) {
          return new ProgressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_campaigns is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLAIMCASHBACKFILE: {
        if("layout/fragment_claim_cashback_file_0".equals(tag)) {
          return new ButtonPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_claim_cashback_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOUNTMAP: {
        if("layout/fragment_discount_map_0".equals(tag)) {
          return new FragmentHostBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGETTINGSTARTED: {
        if("layout/fragment_getting_started_0".equals(tag)) {
          return new TitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_getting_started is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONDETAILS: {
        if("layout/fragment_location_details_0".equals(tag)) {
          return new FragmentLocationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONFILTER: {
        if("layout/fragment_location_filter_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONLIST: {
        if("layout/fragment_location_list_0".equals(tag)) {
          return new FragmentLocationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if("layout/fragment_log_in_0".equals(tag)) {
          return new CredentialsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMAIN: {
        if("layout/fragment_profile_main_0".equals(tag)) {
          return new ProfileMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if("layout/fragment_reset_password_0".equals(tag)) {
          return new InputFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if("layout/fragment_search_0".equals(tag)) {
          return new SearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHFILTER: {
        if("layout/fragment_search_filter_0".equals(tag)) {
          return new SearchFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAVEL: {
        if("layout/fragment_travel_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_travel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOME: {
        if("layout/fragment_welcome_0".equals(tag)) {
          return new TextPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEBACKGROUND: {
        if("layout/fragment_welcome_background_0".equals(tag)) {
          return new ImagePairBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_welcome_background is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRAND: {
        if("layout/item_brand_0".equals(tag)) {
          return new BrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDHEADER: {
        if("layout/item_brand_header_0".equals(tag)) {
          return new LabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDNGO: {
        if("layout/item_brand_ngo_0".equals(tag)) {
          return new ItemBrandNgoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_ngo is invalid. Received: " + tag);
      }
      // Number 47. Its tag must end in "_0" to match, just like every other tag checked in these
      // switches.
      case  LAYOUT_ITEMCAMPAIGNLARGE: {
        if("layout/item_campaign_large_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_large is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNSECTION: {
        if("layout/item_campaign_section_0".equals(tag)) {
          return new ItemCampaignSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMPAIGNSMALL: {
        if("layout/item_campaign_small_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_campaign_small is invalid. Received: " + tag);
      }
      // Last case of this block. Numbers from 51 upward never arrive here, because getDataBinder
      // routes them to internalGetViewDataBinding1.
      case  LAYOUT_ITEMFAQ: {
        if("layout/item_faq_0".equals(tag)) {
          return new FaqItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
      }
    }
    // Only reachable for a number without a case. The block split in getDataBinder keeps this from
    // happening for numbers 1 to 50.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 76. It uses the same check-the-tag-or-throw pattern
   * as the first block.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 51 is the first number whose block index is 1.
      case  LAYOUT_ITEMHISTORYHEADER: {
        if("layout/item_history_header_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMONBOARDINGTEASER: {
        if("layout/item_onboarding_teaser_0".equals(tag)) {
          return new TextSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_onboarding_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTCARD: {
        if("layout/item_payment_card_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEMENU: {
        if("layout/item_profile_menu_0".equals(tag)) {
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCATEGORY: {
        if("layout/item_search_category_0".equals(tag)) {
          return new CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLOADING: {
        if("layout/item_search_loading_0".equals(tag)) {
          return new ProgressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULT: {
        if("layout/item_search_result_0".equals(tag)) {
          return new DetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSORTCATEGORY: {
        if("layout/item_search_sort_category_0".equals(tag)) {
          // item_search_category and item_search_sort_category use different classes,
          // CardTextBinding and CardTextBindingImpl. Each tag selects only its own class.
          return new CardTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_sort_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRANSACTION: {
        if("layout/item_transaction_0".equals(tag)) {
          return new ItemTransactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTENOUGHMONEYFRAGMENT: {
        if("layout/not_enough_money_fragment_0".equals(tag)) {
          return new FooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for not_enough_money_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPHELPVIEW: {
        if("layout/popup_help_view_0".equals(tag)) {
          // Second use of PlainLayoutBinding. Its tag still differs from the one for
          // fragment_add_card, so each root must carry the tag of its own layout.
          return new PlainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_help_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBRANDDETAILACTION: {
        if("layout/view_brand_detail_action_0".equals(tag)) {
          return new BrandItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for view_brand_detail_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBRANDDETAILWEBSITE: {
        if("layout/view_brand_detail_website_0".equals(tag)) {
          return new BrandItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_brand_detail_website is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDISCOUNTTOOLBAR: {
        if("layout/view_discount_toolbar_0".equals(tag)) {
          return new ToolbarFrameBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_discount_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAPLOCATIONINFOWINDOW: {
        if("layout/view_map_location_info_window_0".equals(tag)) {
          return new MapInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_map_location_info_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAGEINDICATOR: {
        if("layout/view_page_indicator_0".equals(tag)) {
          return new RadioGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_page_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYOUTDIALOG: {
        if("layout/view_payout_dialog_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROMPTPAYMENT: {
        if("layout/view_prompt_payment_0".equals(tag)) {
          return new ItemSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_prompt_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHBAR: {
        if("layout/view_search_bar_0".equals(tag)) {
          return new SearchFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEARCHTYPESELECTOR: {
        if("layout/view_search_type_selector_0".equals(tag)) {
          return new StatsCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_search_type_selector is invalid. Received: " + tag);
      }
      // Trace: view_service_announcement_dialog gives 71, and (71 - 1) / 50 = 1, which leads to
      // this block and a CardItemBinding when the tag matches.
      case  LAYOUT_VIEWSERVICEANNOUNCEMENTDIALOG: {
        if("layout/view_service_announcement_dialog_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_announcement_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEASERS: {
        if("layout/view_teasers_0".equals(tag)) {
          return new OnboardingTeaserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_teasers is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOOLBAR: {
        if("layout/view_toolbar_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOOLBARONBOARDING: {
        if("layout/view_toolbar_onboarding_0".equals(tag)) {
          return new ViewToolbarOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOOLBARTRANSPARENT: {
        if("layout/view_toolbar_transparent_0".equals(tag)) {
          return new ToolbarBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar_transparent is invalid. Received: " + tag);
      }
      // Highest number, 76. A new layout numbered 77 to 100 would need its own case in this
      // switch, or it would fall through to the null below.
      case  LAYOUT_VIEWTOOLBARTRANSPARENTWITHEXIT: {
        if("layout/view_toolbar_transparent_with_exit_0".equals(tag)) {
          return new ToolbarOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar_transparent_with_exit is invalid. Received: " + tag);
      }
    }
    // Returned only for a number in this block that has no case.
    return null;
  }

  /**
   * Holder for BR id names. As a nested static class it is initialised on first use, so the table
   * is built when convertBrIdToString first runs, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 9 equals the nine puts below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(9);

    static {
      // Keys are the BR field ids and values are the field names as text. For example,
      // convertBrIdToString(BR.title) returns "title".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.drawable, "drawable");
      sKeys.put(BR.textData, "textData");
      sKeys.put(BR.value, "value");
      sKeys.put(BR.navigation, "navigation");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.title, "title");
      sKeys.put(BR.label, "label");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId. Like InnerBrLookup, it is
   * initialised on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 76 up to a table of 128 slots, which has a threshold of 96 at
     * the default load factor of 0.75. The 76 puts therefore never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Each tag here must equal the string tested in the matching switch case, and each value
      // must be a key in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise getLayoutId and getDataBinder would
      // disagree about a layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_app_loading_0", R.layout.activity_app_loading);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_claim_cashback_0", R.layout.activity_claim_cashback);
      sKeys.put("layout/activity_claim_cashback_comment_0", R.layout.activity_claim_cashback_comment);
      sKeys.put("layout/activity_claim_cashback_search_location_0", R.layout.activity_claim_cashback_search_location);
      sKeys.put("layout/activity_debug_menu_0", R.layout.activity_debug_menu);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_log_in_0", R.layout.activity_log_in);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_notification_welcome_0", R.layout.activity_notification_welcome);
      sKeys.put("layout/activity_notifications_0", R.layout.activity_notifications);
      sKeys.put("layout/activity_onboarding_add_card_0", R.layout.activity_onboarding_add_card);
      sKeys.put("layout/activity_onboarding_add_card_manually_0", R.layout.activity_onboarding_add_card_manually);
      sKeys.put("layout/activity_onboarding_add_card_welcome_0", R.layout.activity_onboarding_add_card_welcome);
      sKeys.put("layout/activity_onboarding_collect_other_personal_0", R.layout.activity_onboarding_collect_other_personal);
      sKeys.put("layout/activity_onboarding_email_password_0", R.layout.activity_onboarding_email_password);
      sKeys.put("layout/activity_onboarding_signup_code_and_name_0", R.layout.activity_onboarding_signup_code_and_name);
      sKeys.put("layout/activity_onboarding_terms_and_marketing_0", R.layout.activity_onboarding_terms_and_marketing);
      sKeys.put("layout/activity_onboarding_welcome_0", R.layout.activity_onboarding_welcome);
      sKeys.put("layout/activity_payment_card_3ds_web_view_0", R.layout.activity_payment_card_3ds_web_view);
      sKeys.put("layout/activity_payment_cards_0", R.layout.activity_payment_cards);
      sKeys.put("layout/activity_transactions_0", R.layout.activity_transactions);
      sKeys.put("layout/activity_user_information_0", R.layout.activity_user_information);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/custom_webview_layout_0", R.layout.custom_webview_layout);
      sKeys.put("layout/fragment_add_card_0", R.layout.fragment_add_card);
      sKeys.put("layout/fragment_campaign_details_0", R.layout.fragment_campaign_details);
      sKeys.put("layout/fragment_campaigns_0", R.layout.fragment_campaigns);
      sKeys.put("layout/fragment_claim_cashback_file_0", R.layout.fragment_claim_cashback_file);
      sKeys.put("layout/fragment_discount_map_0", R.layout.fragment_discount_map);
      sKeys.put("layout/fragment_getting_started_0", R.layout.fragment_getting_started);
      sKeys.put("layout/fragment_location_details_0", R.layout.fragment_location_details);
      sKeys.put("layout/fragment_location_filter_0", R.layout.fragment_location_filter);
      sKeys.put("layout/fragment_location_list_0", R.layout.fragment_location_list);
      sKeys.put("layout/fragment_log_in_0", R.layout.fragment_log_in);
      sKeys.put("layout/fragment_profile_main_0", R.layout.fragment_profile_main);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_filter_0", R.layout.fragment_search_filter);
      sKeys.put("layout/fragment_travel_0", R.layout.fragment_travel);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_background_0", R.layout.fragment_welcome_background);
      sKeys.put("layout/item_brand_0", R.layout.item_brand);
      sKeys.put("layout/item_brand_header_0", R.layout.item_brand_header);
      sKeys.put("layout/item_brand_ngo_0", R.layout.item_brand_ngo);
      sKeys.put("layout/item_campaign_large_0", R.layout.item_campaign_large);
      sKeys.put("layout/item_campaign_section_0", R.layout.item_campaign_section);
      sKeys.put("layout/item_campaign_small_0", R.layout.item_campaign_small);
      sKeys.put("layout/item_faq_0", R.layout.item_faq);
      sKeys.put("layout/item_history_header_0", R.layout.item_history_header);
      sKeys.put("layout/item_onboarding_teaser_0", R.layout.item_onboarding_teaser);
      sKeys.put("layout/item_payment_card_0", R.layout.item_payment_card);
      sKeys.put("layout/item_profile_menu_0", R.layout.item_profile_menu);
      sKeys.put("layout/item_search_category_0", R.layout.item_search_category);
      sKeys.put("layout/item_search_loading_0", R.layout.item_search_loading);
      sKeys.put("layout/item_search_result_0", R.layout.item_search_result);
      sKeys.put("layout/item_search_sort_category_0", R.layout.item_search_sort_category);
      sKeys.put("layout/item_transaction_0", R.layout.item_transaction);
      sKeys.put("layout/not_enough_money_fragment_0", R.layout.not_enough_money_fragment);
      sKeys.put("layout/popup_help_view_0", R.layout.popup_help_view);
      sKeys.put("layout/view_brand_detail_action_0", R.layout.view_brand_detail_action);
      sKeys.put("layout/view_brand_detail_website_0", R.layout.view_brand_detail_website);
      sKeys.put("layout/view_discount_toolbar_0", R.layout.view_discount_toolbar);
      sKeys.put("layout/view_map_location_info_window_0", R.layout.view_map_location_info_window);
      sKeys.put("layout/view_page_indicator_0", R.layout.view_page_indicator);
      sKeys.put("layout/view_payout_dialog_0", R.layout.view_payout_dialog);
      sKeys.put("layout/view_prompt_payment_0", R.layout.view_prompt_payment);
      sKeys.put("layout/view_search_bar_0", R.layout.view_search_bar);
      sKeys.put("layout/view_search_type_selector_0", R.layout.view_search_type_selector);
      sKeys.put("layout/view_service_announcement_dialog_0", R.layout.view_service_announcement_dialog);
      sKeys.put("layout/view_teasers_0", R.layout.view_teasers);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
      sKeys.put("layout/view_toolbar_onboarding_0", R.layout.view_toolbar_onboarding);
      sKeys.put("layout/view_toolbar_transparent_0", R.layout.view_toolbar_transparent);
      // Last of the 76 entries, matching LAYOUT_VIEWTOOLBARTRANSPARENTWITHEXIT = 76.
      sKeys.put("layout/view_toolbar_transparent_with_exit_0", R.layout.view_toolbar_transparent_with_exit);
    }
  }
}
