// Stand-in for an ad-service dependency that AdServiceFactory hands on to AdService.
package com.google.android.gms.internal.ads;

public class h90 {
}
