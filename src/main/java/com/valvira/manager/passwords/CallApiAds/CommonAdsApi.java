/*
 * Keeps process-wide ad state in public static fields: one interstitial reference, lists of ad
 * unit id strings grouped by screen or format, and a timestamp. Any class can read or replace
 * these fields, and their values last until the process ends.
 */
package com.valvira.manager.passwords.CallApiAds;

import java.util.ArrayList;

import wrapper.InterstitialAd;

public class CommonAdsApi {
    public static InterstitialAd mInterstitialAd;
    public static ArrayList<String> listIDAdsOpenSplash = new ArrayList<>();
    public static ArrayList<String> listIDAdsInterIntro = new ArrayList<>();
    public static ArrayList<String> listIDAdsIAll = new ArrayList<>();
    public static ArrayList<String> listIDAdsNative_intro = new ArrayList<>();
    /**
     * LanguageStartActivity loads its native ad only when this list is not empty, so the list has
     * to be filled before that screen opens.
     */
    public static ArrayList<String> listIDAdsNative_lang = new ArrayList<>();
    public static ArrayList<String> listIDAdsNative_per = new ArrayList<>();
    public static ArrayList<String> listIDAdsBanner = new ArrayList<>();
    public static ArrayList<String> listIDAdsNative_All = new ArrayList<>();
    public static ArrayList<String> listDriveID = new ArrayList<>();

    public static ArrayList<String> banner_splash = new ArrayList<>();
    public static ArrayList<String> inter_splash = new ArrayList<>();
    public static ArrayList<String> inter_permission = new ArrayList<>();
    public static ArrayList<String> native_readytouse= new ArrayList<>();
    public static ArrayList<String> banner_collapsible= new ArrayList<>();

    public static long timeOld = 0;
}
