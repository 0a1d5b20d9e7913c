package com.symero.ad

/** An analytics callback handed to the banner and native preloaders. */
interface PlatformAdEventPost
