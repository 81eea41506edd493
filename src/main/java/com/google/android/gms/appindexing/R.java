package com.google.android.gms.appindexing;

public final class R
{
  public static final class attr
  {
    public static final int buttonSize = 2130772578;
    public static final int circleCrop = 2130772423;
    public static final int colorScheme = 2130772579;
    public static final int imageAspectRatio = 2130772422;
    public static final int imageAspectRatioAdjust = 2130772421;
    public static final int scopeUris = 2130772580;
  }

  public static final class color
  {
    public static final int common_action_bar_splitter = 2131755057;
    public static final int common_google_signin_btn_text_dark = 2131755209;
    public static final int common_google_signin_btn_text_dark_default = 2131755058;
    public static final int common_google_signin_btn_text_dark_disabled = 2131755059;
    public static final int common_google_signin_btn_text_dark_focused = 2131755060;
    public static final int common_google_signin_btn_text_dark_pressed = 2131755061;
    public static final int common_google_signin_btn_text_light = 2131755210;
    public static final int common_google_signin_btn_text_light_default = 2131755062;
    public static final int common_google_signin_btn_text_light_disabled = 2131755063;
    public static final int common_google_signin_btn_text_light_focused = 2131755064;
    public static final int common_google_signin_btn_text_light_pressed = 2131755065;
    public static final int common_plus_signin_btn_text_dark = 2131755211;
    public static final int common_plus_signin_btn_text_dark_default = 2131755066;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131755067;
    public static final int common_plus_signin_btn_text_dark_focused = 2131755068;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131755069;
    public static final int common_plus_signin_btn_text_light = 2131755212;
    public static final int common_plus_signin_btn_text_light_default = 2131755070;
    public static final int common_plus_signin_btn_text_light_disabled = 2131755071;
    public static final int common_plus_signin_btn_text_light_focused = 2131755072;
    public static final int common_plus_signin_btn_text_light_pressed = 2131755073;
  }

  public static final class drawable
  {
    public static final int common_full_open_on_phone = 2130837773;
    public static final int common_google_signin_btn_icon_dark = 2130837774;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837775;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837776;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837777;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837778;
    public static final int common_google_signin_btn_icon_light = 2130837779;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837780;
    public static final int common_google_signin_btn_icon_light_focused = 2130837781;
    public static final int common_google_signin_btn_icon_light_normal = 2130837782;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837783;
    public static final int common_google_signin_btn_text_dark = 2130837784;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837785;
    public static final int common_google_signin_btn_text_dark_focused = 2130837786;
    public static final int common_google_signin_btn_text_dark_normal = 2130837787;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837788;
    public static final int common_google_signin_btn_text_light = 2130837789;
    public static final int common_google_signin_btn_text_light_disabled = 2130837790;
    public static final int common_google_signin_btn_text_light_focused = 2130837791;
    public static final int common_google_signin_btn_text_light_normal = 2130837792;
    public static final int common_google_signin_btn_text_light_pressed = 2130837793;
    public static final int common_ic_googleplayservices = 2130837794;
    public static final int common_plus_signin_btn_icon_dark = 2130837795;
    public static final int common_plus_signin_btn_icon_dark_disabled = 2130837796;
    public static final int common_plus_signin_btn_icon_dark_focused = 2130837797;
    public static final int common_plus_signin_btn_icon_dark_normal = 2130837798;
    public static final int common_plus_signin_btn_icon_dark_pressed = 2130837799;
    public static final int common_plus_signin_btn_icon_light = 2130837800;
    public static final int common_plus_signin_btn_icon_light_disabled = 2130837801;
    public static final int common_plus_signin_btn_icon_light_focused = 2130837802;
    public static final int common_plus_signin_btn_icon_light_normal = 2130837803;
    public static final int common_plus_signin_btn_icon_light_pressed = 2130837804;
    public static final int common_plus_signin_btn_text_dark = 2130837805;
    public static final int common_plus_signin_btn_text_dark_disabled = 2130837806;
    public static final int common_plus_signin_btn_text_dark_focused = 2130837807;
    public static final int common_plus_signin_btn_text_dark_normal = 2130837808;
    public static final int common_plus_signin_btn_text_dark_pressed = 2130837809;
    public static final int common_plus_signin_btn_text_light = 2130837810;
    public static final int common_plus_signin_btn_text_light_disabled = 2130837811;
    public static final int common_plus_signin_btn_text_light_focused = 2130837812;
    public static final int common_plus_signin_btn_text_light_normal = 2130837813;
    public static final int common_plus_signin_btn_text_light_pressed = 2130837814;
  }

  public static final class id
  {
    public static final int adjust_height = 2131820655;
    public static final int adjust_width = 2131820656;
    public static final int auto = 2131820629;
    public static final int dark = 2131820681;
    public static final int icon_only = 2131820678;
    public static final int light = 2131820682;
    public static final int none = 2131820601;
    public static final int normal = 2131820597;
    public static final int standard = 2131820679;
    public static final int wide = 2131820680;
    public static final int wrap_content = 2131820619;
  }

  public static final class integer
  {
    public static final int google_play_services_version = 2131689480;
  }

  public static final class string
  {
    public static final int accept = 2131362179;
    public static final int auth_google_play_services_client_facebook_display_name = 2131362186;
    public static final int auth_google_play_services_client_google_display_name = 2131362187;
    public static final int common_google_play_services_api_unavailable_text = 2131361819;
    public static final int common_google_play_services_enable_button = 2131361820;
    public static final int common_google_play_services_enable_text = 2131361821;
    public static final int common_google_play_services_enable_title = 2131361822;
    public static final int common_google_play_services_install_button = 2131361823;
    public static final int common_google_play_services_install_text_phone = 2131361824;
    public static final int common_google_play_services_install_text_tablet = 2131361825;
    public static final int common_google_play_services_install_title = 2131361826;
    public static final int common_google_play_services_invalid_account_text = 2131361827;
    public static final int common_google_play_services_invalid_account_title = 2131361828;
    public static final int common_google_play_services_network_error_text = 2131361829;
    public static final int common_google_play_services_network_error_title = 2131361830;
    public static final int common_google_play_services_notification_ticker = 2131361831;
    public static final int common_google_play_services_restricted_profile_text = 2131361832;
    public static final int common_google_play_services_restricted_profile_title = 2131361833;
    public static final int common_google_play_services_sign_in_failed_text = 2131361834;
    public static final int common_google_play_services_sign_in_failed_title = 2131361835;
    public static final int common_google_play_services_unknown_issue = 2131361836;
    public static final int common_google_play_services_unsupported_text = 2131361837;
    public static final int common_google_play_services_unsupported_title = 2131361838;
    public static final int common_google_play_services_update_button = 2131361839;
    public static final int common_google_play_services_update_text = 2131361840;
    public static final int common_google_play_services_update_title = 2131361841;
    public static final int common_google_play_services_updating_text = 2131361842;
    public static final int common_google_play_services_updating_title = 2131361843;
    public static final int common_google_play_services_wear_update_text = 2131361844;
    public static final int common_open_on_phone = 2131361845;
    public static final int common_signin_button_text = 2131361846;
    public static final int common_signin_button_text_long = 2131361847;
  }

  public static final class styleable
  {
    public static final int[] LoadingImageView = { 2130772421, 2130772422, 2130772423 };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] SignInButton = { 2130772578, 2130772579, 2130772580 };
    public static final int SignInButton_buttonSize = 0;
    public static final int SignInButton_colorScheme = 1;
    public static final int SignInButton_scopeUris = 2;
  }
}
