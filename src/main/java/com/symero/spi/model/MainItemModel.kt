/*
 * Declares string keys for reward units and for ad platforms, with the ad keys split into base
 * platforms, interstitial variants and banner variants. Most variant keys append "_in" or
 * "_banner" to a base key, and every key in the file is a different string.
 */
package com.symero.spi.model

/**
 * Reward unit keys; each is a distinct lowercase string that matches none of the ad platform keys.
 */
const val UNIT_DIAMOND = "diamond"

const val UNIT_CASH = "cash"

const val UNIT_TOKEN = "token"

/***************Advertiser********************************/
const val AD_PLATFORM_APPLOVIN = "applovin"

const val AD_PLATFORM_GOOGLE = "google"

const val AD_PLATFORM_FACEBOOK = "facebook"

const val AD_PLATFORM_INMOB = "inmobi"

const val AD_PLATFORM_IRON_SOURCE = "ironsource"

const val AD_PLATFORM_UNITYADS = "unityads"

const val AD_PLATFORM_TAPJOY = "tapjoy"

const val AD_PLATFORM_VUNNGLE = "vungle"

const val AD_PLATFORM_CHARTBOOST = "chartboost"

/**
 * Uses "max" rather than an applovin prefix; its banner form below is "max_banner".
 */
const val AD_PLATFORM_APPLOVIN_MAX = "max"

const val AD_PLATFORM_ADCOLONY = "adcolony"

const val AD_PLATFORM_ADCOLONY_BANNER = "adcolony_banner"

const val AD_PLATFORM_ADCOLONY_INTERSTITIAL = "adcolony_in"

const val AD_PLATFORM_FYBER = "fyber"

const val AD_PLATFORM_FYBER_AD = "fyber_ad"

const val AD_PLATFORM_MOPUB = "mopub"

const val AD_POllFish= "pollfish"

const val AD_PLATFORM_HYPR_MX = "hyprmx"

const val AD_PLATFORM_FACEBOOK_NATIVE = "facebook_native"

const val AD_PLATFORM_MINTEGRAL = "mintegral"

// Ad impl interstitial
const val AD_PLATFORM_FACEBOOK_INTERSTITIAL = "facebook_in"

const val AD_PLATFORM_APPLOVIN_INTERSTITIAL = "applovin_in"

/**
 * This interstitial key is built on "admob", not on the "google" base key declared above.
 */
const val AD_PLATFORM_INTERSTITIAL = "admob_in"

const val AD_PLATFORM_VUNNGLE_INTERSTITIAL = "vungle_in"

const val AD_PLATFORM_IRON_SOURCE_INTERSTITIAL = "ironsource_in"

const val AD_PLATFORM_UNITYADS_INTERSTITIAL = "unityads_in"

// Ad impl banner
const val AD_PLATFORM_FACEBOOK_BANNER = "facebook_banner"

const val AD_PLATFORM_APPLOVIN_BANNER = "applovin_banner"

const val AD_PLATFORM_VUNNGLE_BANNER = "vungle_banner"

const val AD_PLATFORM_IRON_SOURCE_BANNER = "ironsource_banner"

const val AD_PLATFORM_UNITYADS_BANNER = "unityads_banner"

const val AD_PLATFORM_APPLOVIN_MAX_BANNER = "max_banner"

const val AD_PLATFORM_MINTEGRAL_BANNER = "mintegral_banner"

// Ad impl mintegral
const val AD_PLATFORM_MINTEGRAL_IN = "mintegral_in"
