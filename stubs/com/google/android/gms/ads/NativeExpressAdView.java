/*
 * Stand-in for the ad SDK's NativeExpressAdView, which no registry here serves: CubeControlActivity
 * only names the type. It fetches and shows no ad.
 */
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
