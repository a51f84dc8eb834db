/*
 * Holds fixed lookup tables and three small static or callback methods. Two parallel string arrays
 * pair readable analytics event names with shorter codes, and mapCodeToEvent and mapEventToCode
 * translate in either direction by handing those arrays to AppUtils.findMatchingValue in opposite
 * order. Most of the class is int arrays of attribute resource ids, grouped per widget or theme,
 * which no code in this class reads. The class also serves as a failure listener that logs
 * asset-pack sync errors at warning level, and as a sync-state provider that fetches its value
 * through AssetPackService.supplier on every call. It has no instance fields, so both shared
 * instances behave alike.
 */
package app.resources;

import android.util.Log;

import app.util.AppUtils;

import service.AssetPackService;

import sync.OnFailureListener;

import logging.Logs;

import provider.SyncStateProvider;

/**
 * Final and without instance fields. Each behaviour is either a static lookup or one of the two
 * interface callbacks, and neither callback reads anything from the object, so any instance can
 * fill either role.
 */
public final class ThemeAttributes implements OnFailureListener, SyncStateProvider {
    /**
     * Shared instance exposed with the concrete type, so callers can use it as an
     * OnFailureListener and as a SyncStateProvider. It is a separate object from the instance
     * field further down, but with no fields the two act the same.
     */
    public static final ThemeAttributes INSTANCE = new ThemeAttributes();

    /**
     * Readable event names, 33 entries. Entry i here lines up with entry i of eventCodes: index 0
     * 'ad_activeview' sits beside '_aa', and index 18 'first_open' sits beside '_f'. Inserting,
     * removing or reordering an entry in one array without the other shifts every later pairing.
     */
    public static final String[] eventNames = {
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_query",
            "ad_reward",
            "adunit_exposure",
            "app_background",
            "app_clear_data",
            "app_exception",
            "app_remove",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "app_upgrade",
            "app_update",
            "ga_campaign",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "session_start",
            "session_start_with_rollout",
            "user_engagement",
            "ad_impression",
            "screen_view",
            "ga_extra_parameter",
            "firebase_campaign"
    };
    /**
     * One-element array holding just 'ad_impression', the same string as eventNames index 29,
     * which pairs there with '_ai'. No code in this class reads it.
     */
    public static final String[] adImpressionEventName = {"ad_impression"};
    /**
     * Short codes matching eventNames position by position, also 33 entries. Four entries,
     * app_store_refund and the three app_store_subscription values, are identical to their names,
     * so the paired value is the same string as the input. '_cmp' appears twice: at index 16
     * beside 'ga_campaign' and at index 32 beside 'firebase_campaign'. Looking up '_cmp' therefore
     * has two candidate names, and which one comes back depends on which match findMatchingValue
     * takes.
     */
    public static final String[] eventCodes = {
            "_aa",
            "_ac",
            "_xa",
            "_aq",
            "_ar",
            "_xu",
            "_ab",
            "_cd",
            "_ae",
            "_ui",
            "app_store_refund",
            "app_store_subscription_cancel",
            "app_store_subscription_convert",
            "app_store_subscription_renew",
            "_ug",
            "_au",
            "_cmp",
            "_err",
            "_f",
            "_v",
            "_iap",
            "_nd",
            "_nf",
            "_no",
            "_nr",
            "_ou",
            "_s",
            "_ssr",
            "_e",
            "_ai",
            "_vs",
            "_ep",
            "_cmp"
    };
    /**
     * Twenty e-commerce event names with no lookup in this class. None of them appears in
     * eventNames or eventCodes, so neither mapping method holds a pair for any of them.
     * 'purchase', for example, is distinct from 'in_app_purchase'.
     */
    public static final String[] ecommerceEventNames = {
            "purchase",
            "refund",
            "add_payment_info",
            "add_shipping_info",
            "add_to_cart",
            "add_to_wishlist",
            "begin_checkout",
            "remove_from_cart",
            "select_item",
            "select_promotion",
            "view_cart",
            "view_item",
            "view_item_list",
            "view_promotion",
            "ecommerce_purchase",
            "purchase_refund",
            "set_checkout_option",
            "checkout_progress",
            "select_content",
            "view_search_results"
    };

    /**
     * Attribute ids for an action bar: 29 entries, all from the app's own R.attr. When an int
     * array like this is given to Context.obtainStyledAttributes, values in the returned
     * TypedArray are read by position. Here index 0 is background and index 28 is titleTextStyle,
     * so reordering shifts every index a reader relies on.
     */
    public static final int[] actionBarAttrs = {
            com.musicplayer.mp3player.music.player.tet.R.attr.background,
            com.musicplayer.mp3player.music.player.tet.R.attr.backgroundSplit,
            com.musicplayer.mp3player.music.player.tet.R.attr.backgroundStacked,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetEnd,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetEndWithActions,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetLeft,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetRight,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetStart,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetStartWithNavigation,
            com.musicplayer.mp3player.music.player.tet.R.attr.customNavigationLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.displayOptions,
            com.musicplayer.mp3player.music.player.tet.R.attr.divider,
            com.musicplayer.mp3player.music.player.tet.R.attr.elevation,
            com.musicplayer.mp3player.music.player.tet.R.attr.height,
            com.musicplayer.mp3player.music.player.tet.R.attr.hideOnContentScroll,
            com.musicplayer.mp3player.music.player.tet.R.attr.homeAsUpIndicator,
            com.musicplayer.mp3player.music.player.tet.R.attr.homeLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.icon,
            com.musicplayer.mp3player.music.player.tet.R.attr.indeterminateProgressStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.itemPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.logo,
            com.musicplayer.mp3player.music.player.tet.R.attr.navigationMode,
            com.musicplayer.mp3player.music.player.tet.R.attr.popupTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.progressBarPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.progressBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitle,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitleTextStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.title,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleTextStyle
    };
    /**
     * Single framework attribute layout_gravity, so index 0 is the only slot.
     */
    public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
    /**
     * Single framework attribute minWidth at index 0.
     */
    public static final int[] minWidthAttrs = {android.R.attr.minWidth};
    /**
     * Six app attributes for a contextual bar. It reuses background, backgroundSplit, height,
     * subtitleTextStyle and titleTextStyle from actionBarAttrs, but at other positions: height is
     * index 13 there and index 3 here. An index taken from one array cannot be used with the
     * other.
     */
    public static final int[] actionBarContextAttrs = {
            com.musicplayer.mp3player.music.player.tet.R.attr.background,
            com.musicplayer.mp3player.music.player.tet.R.attr.backgroundSplit,
            com.musicplayer.mp3player.music.player.tet.R.attr.closeItemLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.height,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitleTextStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleTextStyle
    };
    /**
     * Framework layout first, then seven app attributes for alert dialog layouts. That makes eight
     * entries, with android.R.attr.layout at index 0, showTitle at index 6 and
     * singleChoiceItemLayout at index 7.
     */
    public static final int[] alertDialogLayoutAttrs = {
            android.R.attr.layout,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonIconDimen,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonPanelSideLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.listItemLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.listLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.multiChoiceItemLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.showTitle,
            com.musicplayer.mp3player.music.player.tet.R.attr.singleChoiceItemLayout
    };
    /**
     * Framework src followed by the app's srcCompat, tint and tintMode. src and srcCompat are
     * separate ids in different namespaces, so they occupy separate slots, 0 and 1.
     */
    public static final int[] imageViewAttrs = {
            android.R.attr.src,
            com.musicplayer.mp3player.music.player.tet.R.attr.srcCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.tint,
            com.musicplayer.mp3player.music.player.tet.R.attr.tintMode
    };
    /**
     * Framework thumb at index 0, then the app's tickMark, tickMarkTint and tickMarkTintMode at
     * indexes 1 to 3.
     */
    public static final int[] seekBarAttrs = {
            android.R.attr.thumb,
            com.musicplayer.mp3player.music.player.tet.R.attr.tickMark,
            com.musicplayer.mp3player.music.player.tet.R.attr.tickMarkTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.tickMarkTintMode
    };
    /**
     * Seven framework-only ids: textAppearance at index 0, then the six drawable placements in the
     * order top, bottom, left, right, start, end.
     */
    public static final int[] textAppearanceDrawableAttrs = {
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd
    };
    /**
     * 22 entries: framework textAppearance at index 0, then 21 app attributes covering auto-size,
     * compat drawables and their tint, emoji, baseline heights, font, line height, caps and
     * locale. The fontFamily here, at index 16, is the app's id and not android.R.attr.fontFamily.
     */
    public static final int[] appCompatTextViewAttrs = {
            android.R.attr.textAppearance,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoSizeMaxTextSize,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoSizeMinTextSize,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoSizePresetSizes,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoSizeStepGranularity,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoSizeTextType,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableBottomCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableEndCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableLeftCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableRightCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableStartCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableTintMode,
            com.musicplayer.mp3player.music.player.tet.R.attr.drawableTopCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.emojiCompatEnabled,
            com.musicplayer.mp3player.music.player.tet.R.attr.firstBaselineToTopHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.fontFamily,
            com.musicplayer.mp3player.music.player.tet.R.attr.fontVariationSettings,
            com.musicplayer.mp3player.music.player.tet.R.attr.lastBaselineToBottomHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.lineHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAllCaps,
            com.musicplayer.mp3player.music.player.tet.R.attr.textLocale
    };
    /**
     * Largest table. Framework windowIsFloating and windowAnimationStyle sit at indexes 0 and 1.
     * App theme attributes follow for action bars, action modes, dialogs, buttons, colours, lists,
     * popups, text appearances, tooltips and window sizing, ending with windowNoTitle. Readers
     * address entries by position, so inserting an id mid-list moves every later index.
     */
    public static final int[] windowThemeAttrs = {
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarDivider,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarItemBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarPopupTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarSize,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarSplitStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarTabBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarTabStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarTabTextStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionBarWidgetTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionDropDownStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionMenuTextAppearance,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionMenuTextColor,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeCloseButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeCloseContentDescription,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeCloseDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeCopyDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeCutDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeFindDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModePasteDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModePopupWindowStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeSelectAllDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeShareDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeSplitBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionModeWebSearchDrawable,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionOverflowButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionOverflowMenuStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.activityChooserViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.alertDialogButtonGroupStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.alertDialogCenterButtons,
            com.musicplayer.mp3player.music.player.tet.R.attr.alertDialogStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.alertDialogTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.autoCompleteTextViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.borderlessButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonBarButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonBarNegativeButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonBarNeutralButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonBarPositiveButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonStyleSmall,
            com.musicplayer.mp3player.music.player.tet.R.attr.checkboxStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.checkedTextViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorAccent,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorBackgroundFloating,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorButtonNormal,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorControlActivated,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorControlHighlight,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorControlNormal,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorError,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorPrimary,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorPrimaryDark,
            com.musicplayer.mp3player.music.player.tet.R.attr.colorSwitchThumbNormal,
            com.musicplayer.mp3player.music.player.tet.R.attr.controlBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.dialogCornerRadius,
            com.musicplayer.mp3player.music.player.tet.R.attr.dialogPreferredPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.dialogTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.dividerHorizontal,
            com.musicplayer.mp3player.music.player.tet.R.attr.dividerVertical,
            com.musicplayer.mp3player.music.player.tet.R.attr.dropDownListViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.dropdownListPreferredItemHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.editTextBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.editTextColor,
            com.musicplayer.mp3player.music.player.tet.R.attr.editTextStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.homeAsUpIndicator,
            com.musicplayer.mp3player.music.player.tet.R.attr.imageButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.listChoiceBackgroundIndicator,
            com.musicplayer.mp3player.music.player.tet.R.attr.listChoiceIndicatorMultipleAnimated,
            com.musicplayer.mp3player.music.player.tet.R.attr.listChoiceIndicatorSingleAnimated,
            com.musicplayer.mp3player.music.player.tet.R.attr.listDividerAlertDialog,
            com.musicplayer.mp3player.music.player.tet.R.attr.listMenuViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPopupWindowStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemHeightLarge,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemHeightSmall,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemPaddingEnd,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemPaddingLeft,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemPaddingRight,
            com.musicplayer.mp3player.music.player.tet.R.attr.listPreferredItemPaddingStart,
            com.musicplayer.mp3player.music.player.tet.R.attr.panelBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.panelMenuListTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.panelMenuListWidth,
            com.musicplayer.mp3player.music.player.tet.R.attr.popupMenuStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.popupWindowStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.radioButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.ratingBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.ratingBarStyleIndicator,
            com.musicplayer.mp3player.music.player.tet.R.attr.ratingBarStyleSmall,
            com.musicplayer.mp3player.music.player.tet.R.attr.searchViewStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.seekBarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.selectableItemBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.selectableItemBackgroundBorderless,
            com.musicplayer.mp3player.music.player.tet.R.attr.spinnerDropDownItemStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.spinnerStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.switchStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceLargePopupMenu,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceListItem,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceListItemSecondary,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceListItemSmall,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearancePopupMenuHeader,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceSearchResultSubtitle,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceSearchResultTitle,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAppearanceSmallPopupMenu,
            com.musicplayer.mp3player.music.player.tet.R.attr.textColorAlertDialogListItem,
            com.musicplayer.mp3player.music.player.tet.R.attr.textColorSearchUrl,
            com.musicplayer.mp3player.music.player.tet.R.attr.toolbarNavigationButtonStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.toolbarStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.tooltipForegroundColor,
            com.musicplayer.mp3player.music.player.tet.R.attr.tooltipFrameBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.viewInflaterClass,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowActionBar,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowActionBarOverlay,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowActionModeOverlay,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowFixedHeightMajor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowFixedHeightMinor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowFixedWidthMajor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowFixedWidthMinor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowMinWidthMajor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowMinWidthMinor,
            com.musicplayer.mp3player.music.player.tet.R.attr.windowNoTitle
    };
    /**
     * Single app attribute allowStacking at index 0.
     */
    public static final int[] allowStackingAttrs = {com.musicplayer.mp3player.music.player.tet.R.attr.allowStacking};
    /**
     * Framework checkMark at index 0, then the app's checkMarkCompat, checkMarkTint and
     * checkMarkTintMode, four entries in all.
     */
    public static final int[] checkedTextViewAttrs = {
            android.R.attr.checkMark,
            com.musicplayer.mp3player.music.player.tet.R.attr.checkMarkCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.checkMarkTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.checkMarkTintMode
    };
    /**
     * Same shape as checkedTextViewAttrs, applied to a compound button: framework button at index
     * 0, then buttonCompat, buttonTint and buttonTintMode.
     */
    public static final int[] compoundButtonAttrs = {
            android.R.attr.button,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonCompat,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonTintMode
    };
    /**
     * Five framework LinearLayout attributes: gravity, orientation, the two baseline-alignment ids
     * and weightSum. Four app attributes follow. The divider at index 5 is the app's id, separate
     * from any framework divider.
     */
    public static final int[] linearLayoutAttrs = {
            android.R.attr.gravity,
            android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum,
            com.musicplayer.mp3player.music.player.tet.R.attr.divider,
            com.musicplayer.mp3player.music.player.tet.R.attr.dividerPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.measureWithLargestChild,
            com.musicplayer.mp3player.music.player.tet.R.attr.showDividers
    };
    /**
     * Framework drop-down offsets: horizontal at index 0, vertical at index 1.
     */
    public static final int[] listPopupWindowAttrs = {
            android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset
    };
    /**
     * Six framework ids for menu item state and grouping. They are a subset of menuItemAttrs but
     * at different positions: enabled is index 0 here and index 1 there.
     */
    public static final int[] menuItemStateAttrs = {
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
    };
    /**
     * 23 entries: 13 framework menu-item attributes from icon through onClick, then 10 app
     * attributes for action views, shortcut modifiers, content description, icon tint,
     * showAsAction and tooltip text. The app's actionLayout is at index 13.
     */
    public static final int[] menuItemAttrs = {
            android.R.attr.icon,
            android.R.attr.enabled,
            android.R.attr.id,
            android.R.attr.checked,
            android.R.attr.visible,
            android.R.attr.menuCategory,
            android.R.attr.orderInCategory,
            android.R.attr.title,
            android.R.attr.titleCondensed,
            android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut,
            android.R.attr.checkable,
            android.R.attr.onClick,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionProviderClass,
            com.musicplayer.mp3player.music.player.tet.R.attr.actionViewClass,
            com.musicplayer.mp3player.music.player.tet.R.attr.alphabeticModifiers,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentDescription,
            com.musicplayer.mp3player.music.player.tet.R.attr.iconTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.iconTintMode,
            com.musicplayer.mp3player.music.player.tet.R.attr.numericModifiers,
            com.musicplayer.mp3player.music.player.tet.R.attr.showAsAction,
            com.musicplayer.mp3player.music.player.tet.R.attr.tooltipText
    };
    /**
     * Seven framework menu-view attributes, starting with windowAnimationStyle and ending with
     * itemIconDisabledAlpha at index 6. The app's preserveIconSpacing and subMenuArrow follow at
     * indexes 7 and 8.
     */
    public static final int[] menuViewAttrs = {
            android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider,
            android.R.attr.verticalDivider,
            android.R.attr.headerBackground,
            android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha,
            com.musicplayer.mp3player.music.player.tet.R.attr.preserveIconSpacing,
            com.musicplayer.mp3player.music.player.tet.R.attr.subMenuArrow
    };
    /**
     * Framework popupBackground and popupAnimationStyle, plus the app's overlapAnchor at index 2.
     */
    public static final int[] popupWindowAttrs = {
            android.R.attr.popupBackground,
            android.R.attr.popupAnimationStyle,
            com.musicplayer.mp3player.music.player.tet.R.attr.overlapAnchor
    };
    /**
     * Two app padding attributes: paddingBottomNoButtons at index 0 and paddingTopNoTitle at index
     * 1.
     */
    public static final int[] buttonBarLayoutAttrs = {
            com.musicplayer.mp3player.music.player.tet.R.attr.paddingBottomNoButtons,
            com.musicplayer.mp3player.music.player.tet.R.attr.paddingTopNoTitle
    };
    /**
     * Four framework ids (focusable, maxWidth, inputType, imeOptions), then 13 app attributes for
     * a search view's icons, hints, layouts and backgrounds. layout at index 9 is the app's id,
     * distinct from android.R.attr.layout.
     */
    public static final int[] searchViewAttrs = {
            android.R.attr.focusable,
            android.R.attr.maxWidth,
            android.R.attr.inputType,
            android.R.attr.imeOptions,
            com.musicplayer.mp3player.music.player.tet.R.attr.closeIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.commitIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.defaultQueryHint,
            com.musicplayer.mp3player.music.player.tet.R.attr.goIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.iconifiedByDefault,
            com.musicplayer.mp3player.music.player.tet.R.attr.layout,
            com.musicplayer.mp3player.music.player.tet.R.attr.queryBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.queryHint,
            com.musicplayer.mp3player.music.player.tet.R.attr.searchHintIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.searchIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.submitBackground,
            com.musicplayer.mp3player.music.player.tet.R.attr.suggestionRowLayout,
            com.musicplayer.mp3player.music.player.tet.R.attr.voiceIcon
    };
    /**
     * Framework entries, popupBackground, prompt and dropDownWidth at indexes 0 to 3, then the
     * app's popupTheme at index 4.
     */
    public static final int[] spinnerAttrs = {
            android.R.attr.entries,
            android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth,
            com.musicplayer.mp3player.music.player.tet.R.attr.popupTheme
    };

    /**
     * 14 entries: framework textOn, textOff and thumb, then 11 app attributes for showing text,
     * splitting the track, minimum width, padding, text appearance, and thumb and track tint.
     * Framework thumb (index 2) and app track (index 11) are separate slots.
     */
    public static final int[] switchCompatAttrs = {
            android.R.attr.textOn,
            android.R.attr.textOff,
            android.R.attr.thumb,
            com.musicplayer.mp3player.music.player.tet.R.attr.showText,
            com.musicplayer.mp3player.music.player.tet.R.attr.splitTrack,
            com.musicplayer.mp3player.music.player.tet.R.attr.switchMinWidth,
            com.musicplayer.mp3player.music.player.tet.R.attr.switchPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.switchTextAppearance,
            com.musicplayer.mp3player.music.player.tet.R.attr.thumbTextPadding,
            com.musicplayer.mp3player.music.player.tet.R.attr.thumbTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.thumbTintMode,
            com.musicplayer.mp3player.music.player.tet.R.attr.track,
            com.musicplayer.mp3player.music.player.tet.R.attr.trackTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.trackTintMode
    };
    /**
     * 16 entries: 12 framework text-appearance ids from textSize to textFontWeight, then four app
     * ids. android.R.attr.fontFamily (index 10) and the app's fontFamily (index 12) are different
     * ids, so each is read from its own slot.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.fontFamily,
            com.musicplayer.mp3player.music.player.tet.R.attr.fontVariationSettings,
            com.musicplayer.mp3player.music.player.tet.R.attr.textAllCaps,
            com.musicplayer.mp3player.music.player.tet.R.attr.textLocale
    };
    /**
     * 30 entries: framework gravity and minHeight, then app toolbar attributes. The six
     * contentInset ids match actionBarAttrs by name, but they sit at indexes 5 to 10 here instead
     * of 3 to 8, and titleTextColor closes the list at index 29.
     */
    public static final int[] toolbarAttrs = {
            android.R.attr.gravity,
            android.R.attr.minHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.buttonGravity,
            com.musicplayer.mp3player.music.player.tet.R.attr.collapseContentDescription,
            com.musicplayer.mp3player.music.player.tet.R.attr.collapseIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetEnd,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetEndWithActions,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetLeft,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetRight,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetStart,
            com.musicplayer.mp3player.music.player.tet.R.attr.contentInsetStartWithNavigation,
            com.musicplayer.mp3player.music.player.tet.R.attr.logo,
            com.musicplayer.mp3player.music.player.tet.R.attr.logoDescription,
            com.musicplayer.mp3player.music.player.tet.R.attr.maxButtonHeight,
            com.musicplayer.mp3player.music.player.tet.R.attr.menu,
            com.musicplayer.mp3player.music.player.tet.R.attr.navigationContentDescription,
            com.musicplayer.mp3player.music.player.tet.R.attr.navigationIcon,
            com.musicplayer.mp3player.music.player.tet.R.attr.popupTheme,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitle,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitleTextAppearance,
            com.musicplayer.mp3player.music.player.tet.R.attr.subtitleTextColor,
            com.musicplayer.mp3player.music.player.tet.R.attr.title,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMargin,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMarginBottom,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMarginEnd,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMarginStart,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMarginTop,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleMargins,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleTextAppearance,
            com.musicplayer.mp3player.music.player.tet.R.attr.titleTextColor
    };
    /**
     * Framework theme and focusable, then the app's paddingEnd, paddingStart and theme. The two
     * theme entries are different ids, at indexes 0 and 4.
     */
    public static final int[] viewStubCompatAttrs = {
            android.R.attr.theme,
            android.R.attr.focusable,
            com.musicplayer.mp3player.music.player.tet.R.attr.paddingEnd,
            com.musicplayer.mp3player.music.player.tet.R.attr.paddingStart,
            com.musicplayer.mp3player.music.player.tet.R.attr.theme
    };
    /**
     * Framework background at index 0, then the app's backgroundTint and backgroundTintMode.
     */
    public static final int[] backgroundTintAttrs = {
            android.R.attr.background,
            com.musicplayer.mp3player.music.player.tet.R.attr.backgroundTint,
            com.musicplayer.mp3player.music.player.tet.R.attr.backgroundTintMode
    };
    /**
     * Framework id, layout and inflatedId, three entries.
     */
    public static final int[] viewStubAttrs = {
            android.R.attr.id,
            android.R.attr.layout,
            android.R.attr.inflatedId
    };

    /**
     * Second shared object, typed only as SyncStateProvider, so code using this field sees only
     * getSyncState. It is not the same object as INSTANCE, so an identity comparison between the
     * two is false.
     */
    public static final SyncStateProvider instance = new ThemeAttributes();

    /**
     * Turns a short code into its readable event name by passing eventCodes as the array to search
     * and eventNames as the array to answer from. For example, '_s' sits at index 26 beside
     * 'session_start'. AppUtils.findMatchingValue decides what comes back for an unknown or null
     * code.
     */
    public static String mapCodeToEvent(String code) {
        return AppUtils.findMatchingValue(code, eventCodes, eventNames);
    }

    /**
     * Reverse of mapCodeToEvent: the same helper with the two arrays swapped, so 'user_engagement'
     * at index 28 yields '_e'. Both 'ga_campaign' and 'firebase_campaign' lead to '_cmp', so a
     * code produced here does not record which of the two names was given.
     */
    public static String mapEventToCode(String event) {
        return AppUtils.findMatchingValue(event, eventNames, eventCodes);
    }

    /**
     * Callback for a failed asset pack sync. It only logs and does not rethrow, so nothing further
     * is signalled from here.
     */
    @Override
    public final void onFailure(Exception e) {
        // The exception is folded into the message with %s, which uses its toString, so its class
        // name and message appear in the text. The exception object itself is not passed as an
        // argument, so no separate stack trace is handed over, and a null exception prints as
        // 'null'. The empty Object array supplies no extra arguments.
        Logs.logger.log(Log.WARN, String.format("Could not sync active asset packs. %s", e), new Object[0]);
    }

    /**
     * Fetches the current value through the supplier on every call, with nothing cached here. Two
     * calls can therefore return different values if the underlying state changes between them.
     * Anything thrown by the supplier or by getValue reaches the caller.
     */
    @Override
    public final Object getSyncState() {
        return AssetPackService.supplier.get().getValue();
    }


    /**
     * Shifts a state numbered 0 to 6 up by one, giving 1 to 7, and maps every other input,
     * negatives included, to 0. For example, 3 becomes 4 and 6 becomes 7, while 7 and -1 both
     * become 0. A result of 0 therefore always means the input was outside 0 to 6, never that it
     * was state 0.
     */
    public static int toOneBased(int zeroBasedSyncState) {
        // Arrow cases in a switch expression do not fall through: each case yields its value
        // directly, so no break is needed between them.
        return switch (zeroBasedSyncState) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            case 6 -> 7;
            // Catches 7 and above and every negative value. A switch expression over int must
            // cover all values, so without this default the method would not compile.
            default -> 0;
        };
    }
}
