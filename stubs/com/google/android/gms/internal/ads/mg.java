// Stand-in for the service an ng provider gives to AdServiceFactory.
package com.google.android.gms.internal.ads;

public class mg {
}
