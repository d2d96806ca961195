package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK (not served here, and no ad server is rebuilt): an ad request.
 */
public final class AdRequest {
}
