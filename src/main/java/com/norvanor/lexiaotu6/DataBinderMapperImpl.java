/*
 * Picks and builds the view-binding class for an inflated layout, and converts between layout
 * tags, layout resource ids and the numeric ids handled by convertBrIdToString. A layout resource
 * id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small index from 1 to 64. getDataBinder
 * switches on that index, checks that the root view's tag is the matching "layout/<name>_0"
 * string, and then constructs the binding. getLayoutId runs the other way, turning such a tag back
 * into the resource id, and convertBrIdToString names an id from a fixed table of 25. All three
 * tables are static, filled once, and only read afterwards.
 */
package com.norvanor.lexiaotu6;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvanor.lexiaotu6.databinding.ActivityBaseBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityCategoryDetailBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityConnectBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityDataSelectionBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityFeedbackBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityFileReceiverBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityFileSenderBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityFsjsDetailListBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityHomeBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityJsqBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityRedianBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySdtBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySelectDevicetpeBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySelectZltypeBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySet1BindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySetBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySmyBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySplBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivitySummaryBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityTabBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityTransferBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityTransferHistoryDetailBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityTransferHistoryHostBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityTransferResultCategoryBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityWebBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityWnlBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityZlDetailListBindingImpl;
import com.norvanor.lexiaotu6.databinding.ActivityZlListBindingImpl;
import com.norvanor.lexiaotu6.databinding.ControItemLayoutBindingImpl;
import com.norvanor.lexiaotu6.databinding.DialogBwlBindingImpl;
import com.norvanor.lexiaotu6.databinding.DialogLjqrBindingImpl;
import com.norvanor.lexiaotu6.databinding.DialogXyBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentBaseBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentConnectingBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentHotspotGuideBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentHsjBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentHwjBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentMatcheddeviceslistBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentMineBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentQrGeneratorBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentQrScannerBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentSenderConnectBindingImpl;
import com.norvanor.lexiaotu6.databinding.FragmentTransferHistoryBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemAppBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemBrandBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemBwlListBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemCategoryCardBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemContactBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemCsjsDetailBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemFileBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewMediaBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemHistoryPreviewTextBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemKnowledgeBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemKnowledgeDetailBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemLxrlistDetailBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemMediaGridBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemReceivedApkBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemResultAppBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemSummaryBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemTransferHeaderBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemTransferHistoryBindingImpl;
import com.norvanor.lexiaotu6.databinding.ItemTransferProgressBindingImpl;
import com.norvanor.lexiaotu6.databinding.SyDialogItemBindingImpl;
import com.norvanor.lexiaotu6.databinding.TabItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance behaves the same. Each method reads only the static
 * tables, which all instances share.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not one of these layouts", so no layout may be given index 0.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCATEGORYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCONNECT = 3;

  private static final int LAYOUT_ACTIVITYDATASELECTION = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFILERECEIVER = 6;

  private static final int LAYOUT_ACTIVITYFILESENDER = 7;

  private static final int LAYOUT_ACTIVITYFSJSDETAILLIST = 8;

  private static final int LAYOUT_ACTIVITYJSQ = 9;

  private static final int LAYOUT_ACTIVITYREDIAN = 10;

  private static final int LAYOUT_ACTIVITYSDT = 11;

  private static final int LAYOUT_ACTIVITYSELECTDEVICETPE = 12;

  private static final int LAYOUT_ACTIVITYSELECTZLTYPE = 13;

  private static final int LAYOUT_ACTIVITYSET = 14;

  /**
   * LAYOUT_ACTIVITYSET (14) and LAYOUT_ACTIVITYSET1 (15) are separate layouts with separate cases.
   * Their tags differ only by the "1", and equals compares whole strings, so
   * "layout/activity_set_0" never satisfies the set1 case.
   */
  private static final int LAYOUT_ACTIVITYSET1 = 15;

  private static final int LAYOUT_ACTIVITYSMY = 16;

  private static final int LAYOUT_ACTIVITYSPL = 17;

  private static final int LAYOUT_ACTIVITYSUMMARY = 18;

  private static final int LAYOUT_ACTIVITYTAB = 19;

  private static final int LAYOUT_ACTIVITYTRANSFER = 20;

  private static final int LAYOUT_ACTIVITYTRANSFERHISTORYDETAIL = 21;

  private static final int LAYOUT_ACTIVITYTRANSFERHISTORYHOST = 22;

  private static final int LAYOUT_ACTIVITYTRANSFERRESULTCATEGORY = 23;

  private static final int LAYOUT_ACTIVITYWEB = 24;

  private static final int LAYOUT_ACTIVITYWNL = 25;

  private static final int LAYOUT_ACTIVITYZLDETAILLIST = 26;

  private static final int LAYOUT_ACTIVITYZLLIST = 27;

  /**
   * The code uses an index only as a lookup value and a switch label, so the number itself has no
   * other effect. It only has to be positive and unique.
   */
  private static final int LAYOUT_CONTROITEMLAYOUT = 28;

  private static final int LAYOUT_DIALOGBWL = 29;

  private static final int LAYOUT_DIALOGLJQR = 30;

  private static final int LAYOUT_DIALOGXY = 31;

  private static final int LAYOUT_FRAGMENTBASE = 32;

  private static final int LAYOUT_FRAGMENTCONNECTING = 33;

  private static final int LAYOUT_FRAGMENTHOTSPOTGUIDE = 34;

  private static final int LAYOUT_FRAGMENTHSJ = 35;

  private static final int LAYOUT_FRAGMENTHWJ = 36;

  private static final int LAYOUT_FRAGMENTMATCHEDDEVICESLIST = 37;

  private static final int LAYOUT_FRAGMENTMINE = 38;

  private static final int LAYOUT_FRAGMENTQRGENERATOR = 39;

  private static final int LAYOUT_FRAGMENTQRSCANNER = 40;

  private static final int LAYOUT_FRAGMENTSENDERCONNECT = 41;

  private static final int LAYOUT_FRAGMENTTRANSFERHISTORY = 42;

  /**
   * Indices 43 to 63 cover the item_, sy_ and tab_ layouts. Every index from 1 to 64 is used
   * exactly once, with no gaps.
   */
  private static final int LAYOUT_ITEMAPP = 43;

  private static final int LAYOUT_ITEMBRAND = 44;

  private static final int LAYOUT_ITEMBWLLIST = 45;

  private static final int LAYOUT_ITEMCATEGORYCARD = 46;

  private static final int LAYOUT_ITEMCONTACT = 47;

  private static final int LAYOUT_ITEMCSJSDETAIL = 48;

  private static final int LAYOUT_ITEMFILE = 49;

  private static final int LAYOUT_ITEMHISTORYPREVIEWMEDIA = 50;

  private static final int LAYOUT_ITEMHISTORYPREVIEWTEXT = 51;

  private static final int LAYOUT_ITEMKNOWLEDGE = 52;

  private static final int LAYOUT_ITEMKNOWLEDGEDETAIL = 53;

  private static final int LAYOUT_ITEMLXRLISTDETAIL = 54;

  private static final int LAYOUT_ITEMMEDIAGRID = 55;

  private static final int LAYOUT_ITEMRECEIVEDAPK = 56;

  private static final int LAYOUT_ITEMRESULTAPP = 57;

  private static final int LAYOUT_ITEMSUMMARY = 58;

  private static final int LAYOUT_ITEMTRANSFERHEADER = 59;

  private static final int LAYOUT_ITEMTRANSFERHISTORY = 60;

  private static final int LAYOUT_ITEMTRANSFERPROGRESS = 61;

  private static final int LAYOUT_SYDIALOGITEM = 62;

  private static final int LAYOUT_TABITEM = 63;

  /**
   * LAYOUT_ACTIVITYHOME takes 64, after LAYOUT_TABITEM, rather than a place among the other
   * activity indices, and that order is harmless. What matters is that every value differs,
   * because two switch labels with the same constant value would not compile.
   */
  private static final int LAYOUT_ACTIVITYHOME = 64;

  /**
   * Maps a resource id from R.layout to the local LAYOUT_ index that the switch in getDataBinder
   * works on. The capacity of 63 is a hint; 64 layouts are registered below. Adding a layout
   * means one entry here, a new constant, a new switch case, and a new tag key in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // This static initializer runs once, when the class is initialized, before any method can read
    // the table, so getDataBinder never sees a half-filled map. Each put is keyed by an R.layout
    // resource id and stores the local index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_category_detail, LAYOUT_ACTIVITYCATEGORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_connect, LAYOUT_ACTIVITYCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_data_selection, LAYOUT_ACTIVITYDATASELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_file_receiver, LAYOUT_ACTIVITYFILERECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_file_sender, LAYOUT_ACTIVITYFILESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_fsjs_detail_list, LAYOUT_ACTIVITYFSJSDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_jsq, LAYOUT_ACTIVITYJSQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_redian, LAYOUT_ACTIVITYREDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_sdt, LAYOUT_ACTIVITYSDT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_select_devicetpe, LAYOUT_ACTIVITYSELECTDEVICETPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_select_zltype, LAYOUT_ACTIVITYSELECTZLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_set, LAYOUT_ACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_set1, LAYOUT_ACTIVITYSET1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_smy, LAYOUT_ACTIVITYSMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_spl, LAYOUT_ACTIVITYSPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_summary, LAYOUT_ACTIVITYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_tab, LAYOUT_ACTIVITYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_transfer_history_detail, LAYOUT_ACTIVITYTRANSFERHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_transfer_history_host, LAYOUT_ACTIVITYTRANSFERHISTORYHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_transfer_result_category, LAYOUT_ACTIVITYTRANSFERRESULTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_wnl, LAYOUT_ACTIVITYWNL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_zl_detail_list, LAYOUT_ACTIVITYZLDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_zl_list, LAYOUT_ACTIVITYZLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.contro_item_layout, LAYOUT_CONTROITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.dialog_bwl, LAYOUT_DIALOGBWL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.dialog_ljqr, LAYOUT_DIALOGLJQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.dialog_xy, LAYOUT_DIALOGXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_connecting, LAYOUT_FRAGMENTCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_hotspot_guide, LAYOUT_FRAGMENTHOTSPOTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_hsj, LAYOUT_FRAGMENTHSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_hwj, LAYOUT_FRAGMENTHWJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_matcheddeviceslist, LAYOUT_FRAGMENTMATCHEDDEVICESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_qr_generator, LAYOUT_FRAGMENTQRGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_sender_connect, LAYOUT_FRAGMENTSENDERCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.fragment_transfer_history, LAYOUT_FRAGMENTTRANSFERHISTORY);
    // A layout that has a constant and a case but no put here would look up as 0. Its case would
    // then never run and getDataBinder would return null for it, so this put is what makes the
    // case reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_brand, LAYOUT_ITEMBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_bwl_list, LAYOUT_ITEMBWLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_category_card, LAYOUT_ITEMCATEGORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_csjs_detail, LAYOUT_ITEMCSJSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_history_preview_media, LAYOUT_ITEMHISTORYPREVIEWMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_history_preview_text, LAYOUT_ITEMHISTORYPREVIEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_knowledge, LAYOUT_ITEMKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_knowledge_detail, LAYOUT_ITEMKNOWLEDGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_lxrlist_detail, LAYOUT_ITEMLXRLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_media_grid, LAYOUT_ITEMMEDIAGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_received_apk, LAYOUT_ITEMRECEIVEDAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_result_app, LAYOUT_ITEMRESULTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_summary, LAYOUT_ITEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_transfer_header, LAYOUT_ITEMTRANSFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_transfer_history, LAYOUT_ITEMTRANSFERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.item_transfer_progress, LAYOUT_ITEMTRANSFERPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.sy_dialog_item, LAYOUT_SYDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.tab_item, LAYOUT_TABITEM);
    // Put order does not affect lookups, because SparseIntArray keeps its keys sorted and finds
    // them by binary search. activity_home being last only changes where it is inserted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.norvanor.lexiaotu6.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
  }

  /**
   * Builds the binding for a single root view and returns null only when layoutId is not in the
   * lookup. For a known layout it either returns a new binding or throws. Trace for item_file:
   * R.layout.item_file looks up to 49, the tag must equal "layout/item_file_0", and then an
   * ItemFileBindingImpl is built from the component and the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id that was not put in the static block, including 0, comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The index is tested before the tag is read, so a view for an unknown layout is never
    // inspected. An untagged view of such a layout therefore yields null, not an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only from the view passed in, and its value decides whether the view and
      // layoutId agree.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here with a plain RuntimeException, before any case runs. A catch of
        // IllegalArgumentException sees only the wrong-tag failures from the cases, while a catch
        // of RuntimeException sees both kinds.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default label, yet control cannot leave the switch without returning or
      // throwing. Every value the lookup can return, 1 to 64, has its own case, and each case ends
      // in a return or a throw.
      switch(localizedLayoutId) {
        // Each case follows one pattern: compare the tag with "layout/", the layout name and "_0".
        // On a match it constructs that layout's binding class; otherwise it throws with the
        // received tag. Calling equals on the literal keeps the test false, rather than failing,
        // when the tag is a non-String object.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // The message includes the tag that was actually received. For example, a root tagged
          // "layout/item_app_0" passed with R.layout.activity_base ends here and reports that tag.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGORYDETAIL: {
          if ("layout/activity_category_detail_0".equals(tag)) {
            return new ActivityCategoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_category_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECT: {
          if ("layout/activity_connect_0".equals(tag)) {
            return new ActivityConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDATASELECTION: {
          if ("layout/activity_data_selection_0".equals(tag)) {
            return new ActivityDataSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILERECEIVER: {
          if ("layout/activity_file_receiver_0".equals(tag)) {
            return new ActivityFileReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILESENDER: {
          if ("layout/activity_file_sender_0".equals(tag)) {
            return new ActivityFileSenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_sender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFSJSDETAILLIST: {
          if ("layout/activity_fsjs_detail_list_0".equals(tag)) {
            return new ActivityFsjsDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fsjs_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJSQ: {
          if ("layout/activity_jsq_0".equals(tag)) {
            return new ActivityJsqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jsq is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREDIAN: {
          if ("layout/activity_redian_0".equals(tag)) {
            return new ActivityRedianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_redian is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSDT: {
          if ("layout/activity_sdt_0".equals(tag)) {
            return new ActivitySdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sdt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTDEVICETPE: {
          if ("layout/activity_select_devicetpe_0".equals(tag)) {
            return new ActivitySelectDevicetpeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_devicetpe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTZLTYPE: {
          if ("layout/activity_select_zltype_0".equals(tag)) {
            return new ActivitySelectZltypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_zltype is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET: {
          if ("layout/activity_set_0".equals(tag)) {
            return new ActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSET1: {
          if ("layout/activity_set1_0".equals(tag)) {
            return new ActivitySet1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMY: {
          if ("layout/activity_smy_0".equals(tag)) {
            return new ActivitySmyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPL: {
          if ("layout/activity_spl_0".equals(tag)) {
            return new ActivitySplBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spl is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUMMARY: {
          if ("layout/activity_summary_0".equals(tag)) {
            return new ActivitySummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_summary is invalid. Received: " + tag);
        }
        // activity_tab (19) and tab_item (63) are different layouts with different tags. The
        // layoutId decides which case runs, and the tag must then equal that case's string
        // exactly.
        case  LAYOUT_ACTIVITYTAB: {
          if ("layout/activity_tab_0".equals(tag)) {
            return new ActivityTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        // Several layouts share the transfer_history words: this detail activity, the host
        // activity, the fragment and the list item. Each has its own index and full tag, so a view
        // of one passed with another's id throws.
        case  LAYOUT_ACTIVITYTRANSFERHISTORYDETAIL: {
          if ("layout/activity_transfer_history_detail_0".equals(tag)) {
            return new ActivityTransferHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERHISTORYHOST: {
          if ("layout/activity_transfer_history_host_0".equals(tag)) {
            return new ActivityTransferHistoryHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_history_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERRESULTCATEGORY: {
          if ("layout/activity_transfer_result_category_0".equals(tag)) {
            return new ActivityTransferResultCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_result_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWNL: {
          if ("layout/activity_wnl_0".equals(tag)) {
            return new ActivityWnlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wnl is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZLDETAILLIST: {
          if ("layout/activity_zl_detail_list_0".equals(tag)) {
            return new ActivityZlDetailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zl_detail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZLLIST: {
          if ("layout/activity_zl_list_0".equals(tag)) {
            return new ActivityZlListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zl_list is invalid. Received: " + tag);
        }
        // The "_0" suffix is appended to the full layout name, including its own "_layout" ending,
        // which gives "layout/contro_item_layout_0".
        case  LAYOUT_CONTROITEMLAYOUT: {
          if ("layout/contro_item_layout_0".equals(tag)) {
            return new ControItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contro_item_layout is invalid. Received: " + tag);
        }
        // Dialog layouts go through the same tag check as activity and fragment layouts; nothing
        // in the method depends on where the view is shown.
        case  LAYOUT_DIALOGBWL: {
          if ("layout/dialog_bwl_0".equals(tag)) {
            return new DialogBwlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bwl is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLJQR: {
          if ("layout/dialog_ljqr_0".equals(tag)) {
            return new DialogLjqrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ljqr is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGXY: {
          if ("layout/dialog_xy_0".equals(tag)) {
            return new DialogXyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_xy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNECTING: {
          if ("layout/fragment_connecting_0".equals(tag)) {
            return new FragmentConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTSPOTGUIDE: {
          if ("layout/fragment_hotspot_guide_0".equals(tag)) {
            return new FragmentHotspotGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotspot_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHSJ: {
          if ("layout/fragment_hsj_0".equals(tag)) {
            return new FragmentHsjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hsj is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHWJ: {
          if ("layout/fragment_hwj_0".equals(tag)) {
            return new FragmentHwjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hwj is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHEDDEVICESLIST: {
          if ("layout/fragment_matcheddeviceslist_0".equals(tag)) {
            return new FragmentMatcheddeviceslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matcheddeviceslist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRGENERATOR: {
          if ("layout/fragment_qr_generator_0".equals(tag)) {
            return new FragmentQrGeneratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_generator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCANNER: {
          if ("layout/fragment_qr_scanner_0".equals(tag)) {
            return new FragmentQrScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDERCONNECT: {
          if ("layout/fragment_sender_connect_0".equals(tag)) {
            return new FragmentSenderConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sender_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERHISTORY: {
          if ("layout/fragment_transfer_history_0".equals(tag)) {
            return new FragmentTransferHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_history is invalid. Received: " + tag);
        }
        // Each successful call constructs a new binding object and nothing here caches one. A list
        // that binds many rows of this layout therefore gets one binding per call.
        case  LAYOUT_ITEMAPP: {
          if ("layout/item_app_0".equals(tag)) {
            return new ItemAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRAND: {
          if ("layout/item_brand_0".equals(tag)) {
            return new ItemBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBWLLIST: {
          if ("layout/item_bwl_list_0".equals(tag)) {
            return new ItemBwlListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bwl_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYCARD: {
          if ("layout/item_category_card_0".equals(tag)) {
            return new ItemCategoryCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCSJSDETAIL: {
          if ("layout/item_csjs_detail_0".equals(tag)) {
            return new ItemCsjsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_csjs_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYPREVIEWMEDIA: {
          if ("layout/item_history_preview_media_0".equals(tag)) {
            return new ItemHistoryPreviewMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_preview_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYPREVIEWTEXT: {
          if ("layout/item_history_preview_text_0".equals(tag)) {
            return new ItemHistoryPreviewTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_preview_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKNOWLEDGE: {
          if ("layout/item_knowledge_0".equals(tag)) {
            return new ItemKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge is invalid. Received: " + tag);
        }
        // Because equals needs the whole string, a view tagged "layout/item_knowledge_0" fails
        // this case and throws, even though the two names start alike.
        case  LAYOUT_ITEMKNOWLEDGEDETAIL: {
          if ("layout/item_knowledge_detail_0".equals(tag)) {
            return new ItemKnowledgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_knowledge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLXRLISTDETAIL: {
          if ("layout/item_lxrlist_detail_0".equals(tag)) {
            return new ItemLxrlistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lxrlist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAGRID: {
          if ("layout/item_media_grid_0".equals(tag)) {
            return new ItemMediaGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECEIVEDAPK: {
          if ("layout/item_received_apk_0".equals(tag)) {
            return new ItemReceivedApkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_received_apk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESULTAPP: {
          if ("layout/item_result_app_0".equals(tag)) {
            return new ItemResultAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_result_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARY: {
          if ("layout/item_summary_0".equals(tag)) {
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERHEADER: {
          if ("layout/item_transfer_header_0".equals(tag)) {
            return new ItemTransferHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERHISTORY: {
          if ("layout/item_transfer_history_0".equals(tag)) {
            return new ItemTransferHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFERPROGRESS: {
          if ("layout/item_transfer_progress_0".equals(tag)) {
            return new ItemTransferProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SYDIALOGITEM: {
          if ("layout/sy_dialog_item_0".equals(tag)) {
            return new SyDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sy_dialog_item is invalid. Received: " + tag);
        }
        // This case matches index 63, the capacity of the lookup
        // table and of the tag map.
        case  LAYOUT_TABITEM: {
          if ("layout/tab_item_0".equals(tag)) {
            return new TabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
        }
        // Index 64 exceeds no limit. Indices are values stored in the SparseIntArray, not
        // positions in it, so the table's size does not bound how large an index may be.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning layoutId was never put in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. A null or empty array returns
   * null at once, before any lookup or tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, so the same ids count as known and any other
    // id returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the first view only; the other views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag throws here, before the switch is reached.
        throw new RuntimeException("view must have a tag");
      }
      // This switch holds no cases, so any known layout that passes the tag check returns null
      // below. For example, a known id with views[0] tagged "layout/item_file_0" gives null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a tag to a layout resource id, the reverse of the tag check in getDataBinder; for
   * example, "layout/activity_web_0" gives R.layout.activity_web. A null tag returns 0 without
   * touching InnerLayoutIdLookup, so that call does not initialize the nested class.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not in the map, such as "layout/activity_web_1".
    // The next line turns that into 0, the same value the SparseIntArray lookup uses for absent,
    // and unboxes a found Integer to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * 12 gives "homeVm" and 0 gives "_all". Any id outside 0 to 24, such as 25 or -1, gives null
   * from SparseArray.get, and that null is returned as it is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of three mappers on each call, in this order: the data binding library's
   * base-adapters mapper, then two mappers from other packages. The capacity of 3 equals the
   * number added, so the list never grows, and fresh mapper objects are built each time rather
   * than reused.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.special.integration.DataBinderMapperImpl());
    result.add(new com.special.synthesize.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Java initializes a nested class the first time one of its static fields is read,
   * so this table is built on the first convertBrIdToString call rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 25 matches the 25 ids, 0 through 24, put below, so filling it needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Keys are dense from 0 upward. Names come back exactly as stored, including case: 24 gives
      // "webVM" while 12 gives "homeVm".
      sKeys.put(0, "_all");
      sKeys.put(1, "KnowledgeViewVm");
      sKeys.put(2, "brandData");
      sKeys.put(3, "feedBackVm");
      sKeys.put(4, "fragDetailVm");
      sKeys.put(5, "fragKlVm");
      sKeys.put(6, "fragKlVm1");
      sKeys.put(7, "fragKlVm2");
      sKeys.put(8, "fragfsjsDetailVm");
      sKeys.put(9, "fragfsjsItemDetailVm");
      sKeys.put(10, "fraghsjVm");
      sKeys.put(11, "fraghwjVm");
      sKeys.put(12, "homeVm");
      sKeys.put(13, "itemKnowledge");
      sKeys.put(14, "itemKnowledgeDetail");
      sKeys.put(15, "itembwl");
      sKeys.put(16, "mineVm");
      sKeys.put(17, "rdVm");
      sKeys.put(18, "receivelVm");
      sKeys.put(19, "selectdeviceVm");
      sKeys.put(20, "selectroomVm");
      sKeys.put(21, "setVm");
      sKeys.put(22, "smyVm");
      sKeys.put(23, "splVm");
      sKeys.put(24, "webVM");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, built the first time getLayoutId reads sKeys with a
   * non-null tag. Each tag must match, character for character, the literal in its getDataBinder
   * case, and each resource id must also be a key in INTERNAL_LAYOUT_ID_LOOKUP. Trace:
   * "layout/dialog_xy_0" gives R.layout.dialog_xy, the lookup gives 31, and case LAYOUT_DIALOGXY
   * compares against that same string.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, HashMap rounds the requested capacity of 63 up to a
     * table of 64 slots with a resize threshold of 48. The 49th put below doubles the table to
     * 128, which changes no lookup result.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Every key is a distinct string, so no put replaces an earlier one. The map ends with 64
      // entries, one for each layout constant.
      sKeys.put("layout/activity_base_0", com.norvanor.lexiaotu6.R.layout.activity_base);
      sKeys.put("layout/activity_category_detail_0", com.norvanor.lexiaotu6.R.layout.activity_category_detail);
      sKeys.put("layout/activity_connect_0", com.norvanor.lexiaotu6.R.layout.activity_connect);
      sKeys.put("layout/activity_data_selection_0", com.norvanor.lexiaotu6.R.layout.activity_data_selection);
      sKeys.put("layout/activity_feedback_0", com.norvanor.lexiaotu6.R.layout.activity_feedback);
      sKeys.put("layout/activity_file_receiver_0", com.norvanor.lexiaotu6.R.layout.activity_file_receiver);
      sKeys.put("layout/activity_file_sender_0", com.norvanor.lexiaotu6.R.layout.activity_file_sender);
      sKeys.put("layout/activity_fsjs_detail_list_0", com.norvanor.lexiaotu6.R.layout.activity_fsjs_detail_list);
      sKeys.put("layout/activity_jsq_0", com.norvanor.lexiaotu6.R.layout.activity_jsq);
      sKeys.put("layout/activity_redian_0", com.norvanor.lexiaotu6.R.layout.activity_redian);
      sKeys.put("layout/activity_sdt_0", com.norvanor.lexiaotu6.R.layout.activity_sdt);
      sKeys.put("layout/activity_select_devicetpe_0", com.norvanor.lexiaotu6.R.layout.activity_select_devicetpe);
      sKeys.put("layout/activity_select_zltype_0", com.norvanor.lexiaotu6.R.layout.activity_select_zltype);
      sKeys.put("layout/activity_set_0", com.norvanor.lexiaotu6.R.layout.activity_set);
      sKeys.put("layout/activity_set1_0", com.norvanor.lexiaotu6.R.layout.activity_set1);
      sKeys.put("layout/activity_smy_0", com.norvanor.lexiaotu6.R.layout.activity_smy);
      sKeys.put("layout/activity_spl_0", com.norvanor.lexiaotu6.R.layout.activity_spl);
      sKeys.put("layout/activity_summary_0", com.norvanor.lexiaotu6.R.layout.activity_summary);
      sKeys.put("layout/activity_tab_0", com.norvanor.lexiaotu6.R.layout.activity_tab);
      sKeys.put("layout/activity_transfer_0", com.norvanor.lexiaotu6.R.layout.activity_transfer);
      sKeys.put("layout/activity_transfer_history_detail_0", com.norvanor.lexiaotu6.R.layout.activity_transfer_history_detail);
      sKeys.put("layout/activity_transfer_history_host_0", com.norvanor.lexiaotu6.R.layout.activity_transfer_history_host);
      sKeys.put("layout/activity_transfer_result_category_0", com.norvanor.lexiaotu6.R.layout.activity_transfer_result_category);
      sKeys.put("layout/activity_web_0", com.norvanor.lexiaotu6.R.layout.activity_web);
      sKeys.put("layout/activity_wnl_0", com.norvanor.lexiaotu6.R.layout.activity_wnl);
      sKeys.put("layout/activity_zl_detail_list_0", com.norvanor.lexiaotu6.R.layout.activity_zl_detail_list);
      sKeys.put("layout/activity_zl_list_0", com.norvanor.lexiaotu6.R.layout.activity_zl_list);
      sKeys.put("layout/contro_item_layout_0", com.norvanor.lexiaotu6.R.layout.contro_item_layout);
      sKeys.put("layout/dialog_bwl_0", com.norvanor.lexiaotu6.R.layout.dialog_bwl);
      sKeys.put("layout/dialog_ljqr_0", com.norvanor.lexiaotu6.R.layout.dialog_ljqr);
      sKeys.put("layout/dialog_xy_0", com.norvanor.lexiaotu6.R.layout.dialog_xy);
      sKeys.put("layout/fragment_base_0", com.norvanor.lexiaotu6.R.layout.fragment_base);
      sKeys.put("layout/fragment_connecting_0", com.norvanor.lexiaotu6.R.layout.fragment_connecting);
      sKeys.put("layout/fragment_hotspot_guide_0", com.norvanor.lexiaotu6.R.layout.fragment_hotspot_guide);
      sKeys.put("layout/fragment_hsj_0", com.norvanor.lexiaotu6.R.layout.fragment_hsj);
      sKeys.put("layout/fragment_hwj_0", com.norvanor.lexiaotu6.R.layout.fragment_hwj);
      sKeys.put("layout/fragment_matcheddeviceslist_0", com.norvanor.lexiaotu6.R.layout.fragment_matcheddeviceslist);
      sKeys.put("layout/fragment_mine_0", com.norvanor.lexiaotu6.R.layout.fragment_mine);
      sKeys.put("layout/fragment_qr_generator_0", com.norvanor.lexiaotu6.R.layout.fragment_qr_generator);
      sKeys.put("layout/fragment_qr_scanner_0", com.norvanor.lexiaotu6.R.layout.fragment_qr_scanner);
      sKeys.put("layout/fragment_sender_connect_0", com.norvanor.lexiaotu6.R.layout.fragment_sender_connect);
      sKeys.put("layout/fragment_transfer_history_0", com.norvanor.lexiaotu6.R.layout.fragment_transfer_history);
      sKeys.put("layout/item_app_0", com.norvanor.lexiaotu6.R.layout.item_app);
      sKeys.put("layout/item_brand_0", com.norvanor.lexiaotu6.R.layout.item_brand);
      sKeys.put("layout/item_bwl_list_0", com.norvanor.lexiaotu6.R.layout.item_bwl_list);
      sKeys.put("layout/item_category_card_0", com.norvanor.lexiaotu6.R.layout.item_category_card);
      sKeys.put("layout/item_contact_0", com.norvanor.lexiaotu6.R.layout.item_contact);
      sKeys.put("layout/item_csjs_detail_0", com.norvanor.lexiaotu6.R.layout.item_csjs_detail);
      sKeys.put("layout/item_file_0", com.norvanor.lexiaotu6.R.layout.item_file);
      sKeys.put("layout/item_history_preview_media_0", com.norvanor.lexiaotu6.R.layout.item_history_preview_media);
      sKeys.put("layout/item_history_preview_text_0", com.norvanor.lexiaotu6.R.layout.item_history_preview_text);
      sKeys.put("layout/item_knowledge_0", com.norvanor.lexiaotu6.R.layout.item_knowledge);
      sKeys.put("layout/item_knowledge_detail_0", com.norvanor.lexiaotu6.R.layout.item_knowledge_detail);
      sKeys.put("layout/item_lxrlist_detail_0", com.norvanor.lexiaotu6.R.layout.item_lxrlist_detail);
      sKeys.put("layout/item_media_grid_0", com.norvanor.lexiaotu6.R.layout.item_media_grid);
      sKeys.put("layout/item_received_apk_0", com.norvanor.lexiaotu6.R.layout.item_received_apk);
      sKeys.put("layout/item_result_app_0", com.norvanor.lexiaotu6.R.layout.item_result_app);
      sKeys.put("layout/item_summary_0", com.norvanor.lexiaotu6.R.layout.item_summary);
      sKeys.put("layout/item_transfer_header_0", com.norvanor.lexiaotu6.R.layout.item_transfer_header);
      sKeys.put("layout/item_transfer_history_0", com.norvanor.lexiaotu6.R.layout.item_transfer_history);
      sKeys.put("layout/item_transfer_progress_0", com.norvanor.lexiaotu6.R.layout.item_transfer_progress);
      sKeys.put("layout/sy_dialog_item_0", com.norvanor.lexiaotu6.R.layout.sy_dialog_item);
      sKeys.put("layout/tab_item_0", com.norvanor.lexiaotu6.R.layout.tab_item);
      // activity_home is last here as in the other two tables. Insertion order in a HashMap has no
      // effect on get, so it only needs to be present.
      sKeys.put("layout/activity_home_0", com.norvanor.lexiaotu6.R.layout.activity_home);
    }
  }
}
