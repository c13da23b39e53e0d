/*
 * Lazily creates one shared SoaAdapter; getInstance is synchronized, so concurrent first calls
 * still build a single instance.
 */
package com.welreria.soa;

import android.util.Log;

public class SoaAdapter {
    private static final String TAG = "SoaAdapter";
    private static final boolean DBG = true;

    private static SoaAdapter sSoaAdapter;

    private SoaAdapter() {
        Log.d(TAG,"construction");
    }

    public static synchronized SoaAdapter getInstance() {
        if (sSoaAdapter == null)
            sSoaAdapter = new SoaAdapter();
        return sSoaAdapter;
    }
}
