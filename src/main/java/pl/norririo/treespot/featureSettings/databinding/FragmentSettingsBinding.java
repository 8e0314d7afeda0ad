/*
 * Wraps the settings screen layout and gives callers typed references to its child views, so
 * screen code reaches them without looking each one up by id again. Both inflate overloads end in
 * bind, which finds every required child under the given root and only then builds an instance
 * through the private constructor. That instance keeps the references in final fields for as long
 * as it lives. The root view must be a CoordinatorLayout, because bind casts it to that type. A
 * child that cannot be found stops binding with a NullPointerException naming the first id that
 * was absent.
 */
package pl.norririo.treespot.featureSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import pl.norririo.treespot.featureSettings.R;
import pl.norririo.treespot.featureSettings.view.OfflineAudioDataView;
import pl.norririo.treespot.featureSettings.view.OfflineMapDataView;
import pl.norririo.treespot.featureSettings.view.OfflinePanoramaDataView;
import pl.norririo.treespot.featureSettings.view.OfflinePhotosDataView;
import pl.norririo.treespot.featureSettings.view.OfflineQuestsDataView;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private;
 * getRoot satisfies the ViewBinding contract by handing back the CoordinatorLayout that was bound.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is CoordinatorLayout because bind
   * casts the root view to it before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and set once in the constructor; the NonNull annotations hold
   * because bind returns an instance only after each lookup came back non-null.
   */
  @NonNull
  public final TextView aboutApp;

  @NonNull
  public final ImageView aboutAppArrow;

  @NonNull
  public final TextView accessibilityHeaderText;

  @NonNull
  public final ImageView accessibilityIc;

  @NonNull
  public final TextView accessibilitySettings;

  @NonNull
  public final TextView accessibilityStatement;

  @NonNull
  public final ImageView accessibilityStatementArrow;

  @NonNull
  public final TextView accessibilityText;

  @NonNull
  public final ImageView accessibiltyIcon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView additionalInfoIc;

  @NonNull
  public final TextView additionalInfoText;

  @NonNull
  public final TextView applicationVersion;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The three bottom bar references are typed as plain View, so any view class in the layout
   * satisfies them and no narrower cast is applied at lookup.
   */
  @NonNull
  public final View bottomBar1;

  @NonNull
  public final View bottomBar2;

  @NonNull
  public final View bottomBar3;

  @NonNull
  public final ImageView databaseIc;

  @NonNull
  public final TextView databaseText;

  @NonNull
  public final SwitchMaterial highContrast;

  @NonNull
  public final TextView highContrastMode;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView languageEn;

  @NonNull
  public final ImageView languageHeader;

  @NonNull
  public final TextView languageInfoText;

  @NonNull
  public final ImageView languagePl;

  /**
   * The offline data fields use the feature's own view classes, so the layout must declare exactly
   * these classes (or subclasses) under the matching ids for bind to succeed.
   */
  @NonNull
  public final OfflineAudioDataView offlineAudio;

  @NonNull
  public final ImageView offlineDataIc;

  @NonNull
  public final TextView offlineDataInfo;

  @NonNull
  public final TextView offlineDataText;

  @NonNull
  public final OfflineMapDataView offlineMaps;

  @NonNull
  public final OfflinePanoramaDataView offlinePanorama;

  @NonNull
  public final OfflinePhotosDataView offlinePhotos;

  @NonNull
  public final OfflineQuestsDataView offlineQuests;

  @NonNull
  public final SwitchMaterial overWifi;

  @NonNull
  public final TextView policyPrivacy;

  @NonNull
  public final ImageView policyPrivacyArrow;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Looked up by id under the root like every other child, so this is a separate view from the
   * CoordinatorLayout returned by getRoot, not another handle to it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView synchronizeWifiText;

  /**
   * Parameter order must match the argument order in bind's constructor call; many parameters
   * share a type such as TextView or ImageView, so a swapped pair would still compile but leave
   * fields pointing at the wrong views.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView aboutApp,
      @NonNull ImageView aboutAppArrow, @NonNull TextView accessibilityHeaderText,
      @NonNull ImageView accessibilityIc, @NonNull TextView accessibilitySettings,
      @NonNull TextView accessibilityStatement, @NonNull ImageView accessibilityStatementArrow,
      @NonNull TextView accessibilityText, @NonNull ImageView accessibiltyIcon,
      @NonNull MaterialButton actionButton, @NonNull ImageView additionalInfoIc,
      @NonNull TextView additionalInfoText, @NonNull TextView applicationVersion,
      @NonNull BottomAppBar bottomAppBar, @NonNull View bottomBar1, @NonNull View bottomBar2,
      @NonNull View bottomBar3, @NonNull ImageView databaseIc, @NonNull TextView databaseText,
      @NonNull SwitchMaterial highContrast, @NonNull TextView highContrastMode,
      @NonNull TextView infoText, @NonNull ImageView languageEn, @NonNull ImageView languageHeader,
      @NonNull TextView languageInfoText, @NonNull ImageView languagePl,
      @NonNull OfflineAudioDataView offlineAudio, @NonNull ImageView offlineDataIc,
      @NonNull TextView offlineDataInfo, @NonNull TextView offlineDataText,
      @NonNull OfflineMapDataView offlineMaps, @NonNull OfflinePanoramaDataView offlinePanorama,
      @NonNull OfflinePhotosDataView offlinePhotos, @NonNull OfflineQuestsDataView offlineQuests,
      @NonNull SwitchMaterial overWifi, @NonNull TextView policyPrivacy,
      @NonNull ImageView policyPrivacyArrow, @NonNull ProgressBar progressView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout settingsLayout,
      @NonNull TextView synchronizeWifiText) {
    this.rootView = rootView;
    this.aboutApp = aboutApp;
    this.aboutAppArrow = aboutAppArrow;
    this.accessibilityHeaderText = accessibilityHeaderText;
    this.accessibilityIc = accessibilityIc;
    this.accessibilitySettings = accessibilitySettings;
    this.accessibilityStatement = accessibilityStatement;
    this.accessibilityStatementArrow = accessibilityStatementArrow;
    this.accessibilityText = accessibilityText;
    this.accessibiltyIcon = accessibiltyIcon;
    this.actionButton = actionButton;
    this.additionalInfoIc = additionalInfoIc;
    this.additionalInfoText = additionalInfoText;
    this.applicationVersion = applicationVersion;
    this.bottomAppBar = bottomAppBar;
    this.bottomBar1 = bottomBar1;
    this.bottomBar2 = bottomBar2;
    this.bottomBar3 = bottomBar3;
    this.databaseIc = databaseIc;
    this.databaseText = databaseText;
    this.highContrast = highContrast;
    this.highContrastMode = highContrastMode;
    this.infoText = infoText;
    this.languageEn = languageEn;
    this.languageHeader = languageHeader;
    this.languageInfoText = languageInfoText;
    this.languagePl = languagePl;
    this.offlineAudio = offlineAudio;
    this.offlineDataIc = offlineDataIc;
    this.offlineDataInfo = offlineDataInfo;
    this.offlineDataText = offlineDataText;
    this.offlineMaps = offlineMaps;
    this.offlinePanorama = offlinePanorama;
    this.offlinePhotos = offlinePhotos;
    this.offlineQuests = offlineQuests;
    this.overWifi = overWifi;
    this.policyPrivacy = policyPrivacy;
    this.policyPrivacyArrow = policyPrivacyArrow;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.settingsLayout = settingsLayout;
    this.synchronizeWifiText = synchronizeWifiText;
  }

  /**
   * Narrows the View return type declared by ViewBinding to CoordinatorLayout, letting callers use
   * coordinator-specific API without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent; attaching is then done by hand below, keeping the value handed to
    // bind correct in both cases.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // If attachToParent is true while parent is null, addView is called on null and a
    // NullPointerException is thrown after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any externally supplied view, so
    // both inflate paths share one validation route.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block exists only to be left by break; its last statement is a return, so
    // falling out of it normally cannot happen and every exit to the code after it comes from a
    // failed lookup.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the failing id;
      // for example if about_app is found but about_app_arrow is not, id equals
      // R.id.about_app_arrow when the throw below reports it.
      id = R.id.about_app;
      TextView aboutApp = ViewBindings.findChildViewById(rootView, id);
      if (aboutApp == null) {
        break missingId;
      }

      id = R.id.about_app_arrow;
      ImageView aboutAppArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_header_text;
      TextView accessibilityHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityHeaderText == null) {
        break missingId;
      }

      id = R.id.accessibility_ic;
      ImageView accessibilityIc = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityIc == null) {
        break missingId;
      }

      id = R.id.accessibility_settings;
      TextView accessibilitySettings = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettings == null) {
        break missingId;
      }

      id = R.id.accessibility_statement;
      TextView accessibilityStatement = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatement == null) {
        break missingId;
      }

      id = R.id.accessibility_statement_arrow;
      ImageView accessibilityStatementArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityStatementArrow == null) {
        break missingId;
      }

      id = R.id.accessibility_text;
      TextView accessibilityText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityText == null) {
        break missingId;
      }

      id = R.id.accessibilty_icon;
      ImageView accessibiltyIcon = ViewBindings.findChildViewById(rootView, id);
      if (accessibiltyIcon == null) {
        break missingId;
      }

      id = R.id.action_button;
      // findChildViewById returns a generic type, so assigning its result to a MaterialButton
      // local inserts a cast; a view of another class under action_button would raise
      // ClassCastException here rather than a null.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.additional_info_ic;
      ImageView additionalInfoIc = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoIc == null) {
        break missingId;
      }

      id = R.id.additional_info_text;
      TextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoText == null) {
        break missingId;
      }

      id = R.id.application_version;
      TextView applicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (applicationVersion == null) {
        break missingId;
      }

      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_1;
      View bottomBar1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar1 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_2;
      View bottomBar2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar2 == null) {
        break missingId;
      }

      id = R.id.bottom_bar_3;
      View bottomBar3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar3 == null) {
        break missingId;
      }

      id = R.id.database_ic;
      ImageView databaseIc = ViewBindings.findChildViewById(rootView, id);
      if (databaseIc == null) {
        break missingId;
      }

      id = R.id.database_text;
      TextView databaseText = ViewBindings.findChildViewById(rootView, id);
      if (databaseText == null) {
        break missingId;
      }

      id = R.id.high_contrast;
      // Both switches are typed as SwitchMaterial, so the layout must use that class (or a
      // subclass) under high_contrast and over_wifi, otherwise the assignment cast fails.
      SwitchMaterial highContrast = ViewBindings.findChildViewById(rootView, id);
      if (highContrast == null) {
        break missingId;
      }

      id = R.id.high_contrast_mode;
      TextView highContrastMode = ViewBindings.findChildViewById(rootView, id);
      if (highContrastMode == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.language_en;
      ImageView languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.language_header;
      ImageView languageHeader = ViewBindings.findChildViewById(rootView, id);
      if (languageHeader == null) {
        break missingId;
      }

      id = R.id.language_info_text;
      TextView languageInfoText = ViewBindings.findChildViewById(rootView, id);
      if (languageInfoText == null) {
        break missingId;
      }

      id = R.id.language_pl;
      ImageView languagePl = ViewBindings.findChildViewById(rootView, id);
      if (languagePl == null) {
        break missingId;
      }

      id = R.id.offline_audio;
      // The same assignment cast applies to the custom offline data views; a plain view left under
      // offline_audio in the layout fails here with ClassCastException, not with the missing-view
      // exception.
      OfflineAudioDataView offlineAudio = ViewBindings.findChildViewById(rootView, id);
      if (offlineAudio == null) {
        break missingId;
      }

      id = R.id.offline_data_ic;
      ImageView offlineDataIc = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataIc == null) {
        break missingId;
      }

      id = R.id.offline_data_info;
      TextView offlineDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataInfo == null) {
        break missingId;
      }

      id = R.id.offline_data_text;
      TextView offlineDataText = ViewBindings.findChildViewById(rootView, id);
      if (offlineDataText == null) {
        break missingId;
      }

      id = R.id.offline_maps;
      OfflineMapDataView offlineMaps = ViewBindings.findChildViewById(rootView, id);
      if (offlineMaps == null) {
        break missingId;
      }

      id = R.id.offline_panorama;
      OfflinePanoramaDataView offlinePanorama = ViewBindings.findChildViewById(rootView, id);
      if (offlinePanorama == null) {
        break missingId;
      }

      id = R.id.offline_photos;
      OfflinePhotosDataView offlinePhotos = ViewBindings.findChildViewById(rootView, id);
      if (offlinePhotos == null) {
        break missingId;
      }

      id = R.id.offline_quests;
      OfflineQuestsDataView offlineQuests = ViewBindings.findChildViewById(rootView, id);
      if (offlineQuests == null) {
        break missingId;
      }

      id = R.id.over_wifi;
      SwitchMaterial overWifi = ViewBindings.findChildViewById(rootView, id);
      if (overWifi == null) {
        break missingId;
      }

      id = R.id.policy_privacy;
      TextView policyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacy == null) {
        break missingId;
      }

      id = R.id.policy_privacy_arrow;
      ImageView policyPrivacyArrow = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacyArrow == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // progressView is required like every other child, so a layout that omits the progress bar
      // cannot be bound at all, even if the screen never shows it.
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // Checked in the same sequence as the rest; the lookup order only decides which id is
      // reported when several are missing, because the first absence ends the block.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.synchronize_wifi_text;
      TextView synchronizeWifiText = ViewBindings.findChildViewById(rootView, id);
      if (synchronizeWifiText == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded; the cast of rootView throws ClassCastException
      // if bind was handed some other view, such as one of the inner layouts, instead of the
      // layout's root.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, aboutApp, aboutAppArrow,
          accessibilityHeaderText, accessibilityIc, accessibilitySettings, accessibilityStatement,
          accessibilityStatementArrow, accessibilityText, accessibiltyIcon, actionButton,
          additionalInfoIc, additionalInfoText, applicationVersion, bottomAppBar, bottomBar1,
          bottomBar2, bottomBar3, databaseIc, databaseText, highContrast, highContrastMode,
          infoText, languageEn, languageHeader, languageInfoText, languagePl, offlineAudio,
          offlineDataIc, offlineDataInfo, offlineDataText, offlineMaps, offlinePanorama,
          offlinePhotos, offlineQuests, overWifi, policyPrivacy, policyPrivacyArrow, progressView,
          rootLayout, settingsLayout, synchronizeWifiText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message; it throws Resources.NotFoundException if the id does not belong to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers get either a fully
    // populated binding or an exception, never a partly filled one; a message reads like "Missing
    // required view with ID: package:id/over_wifi".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
