/*
 * Loads a list of package names from an XML file on the system partition once, when the single
 * instance is built, and walks that list when the mode is switched on or off. getInstance creates
 * the instance lazily under a class lock. The field initializer parses the file, and the
 * constructor then logs every entry. Init must succeed before EnableMode or DisableMode, because
 * both need the network management service and the context that Init stores. Each mode method
 * calls the firewall helper with false, then resolves every listed package to a uid and logs the
 * outcome.
 */
package com.welreria.firewallmanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.INetworkManagementService;
import android.os.ServiceManager;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public class BlackListMode {
    /**
     * Declared before mBlacklistApps, so it is already set when readBlacklistApp logs during field
     * initialization.
     */
    private String TAG = "BlackListMode";
    /**
     * Assigned only inside getInstance while the class lock is held.
     */
    static BlackListMode sInstance;
    private INetworkManagementService mNetworkService;
    private Context mContext;

    private static final String BLACKLIST_FILE = "/system/etc/firewallbalcklist.xml";
    private static final String ROOT_NODE = "permissions";
    private static final String PACKAGE_NODE = "package";
    /**
     * Filled while the instance is being constructed, before the constructor body runs. It is
     * never null, because readBlacklistApp returns an empty list when the file is missing or has
     * no permissions element.
     */
    private ArrayList<String> mBlacklistApps = readBlacklistApp();

    public static BlackListMode getInstance() {
        synchronized (BlackListMode.class) {
            if (sInstance == null) {
                sInstance = new BlackListMode();
            }
            return sInstance;
        }
    }

    BlackListMode() {
        dumpBlacklistApp();
    }

    private void dumpBlacklistApp() {
        for (String pkg : mBlacklistApps) {
            Log.i(TAG, "dumpBlacklistApp pkg = " + pkg);
        }
    }

    /**
     * Streams the file with a pull parser. A permissions start tag creates a new list and turns on
     * matching, and the text of each later package tag is appended. Any exception ends the parse
     * and keeps whatever was collected. For example,
     * <permissions><package>a.b</package><package>c.d</package></permissions> yields [a.b, c.d],
     * while a package tag that comes before any permissions tag is skipped.
     */
    private ArrayList<String> readBlacklistApp() {
        InputStream inputStream = null;
        ArrayList<String> applist = null;
        String value = null;
        boolean match = false;
        try {
            inputStream = new FileInputStream(BLACKLIST_FILE);
            final XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(inputStream, "utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                case XmlPullParser.START_TAG:
                    final String localName = xmlParser.getName();
                    // A second permissions start tag replaces the list, which drops the entries
                    // gathered under the first one.
                    if (ROOT_NODE.equals(localName)) {
                        match = true;
                        applist = new ArrayList<String>();
                    }

                    if (match && PACKAGE_NODE.equals(localName)) {
                        // nextText consumes the text and the matching end tag, so the next() at
                        // the bottom of the loop moves past the package element.
                        value = xmlParser.nextText();
                        Log.i(TAG, "add  value = " + value);
                        applist.add(value);
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if (ROOT_NODE.equals(xmlParser.getName())) {
                        Log.i(TAG, "XmlPullParser end");
                    }
                    break;
                }
                evtType = xmlParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Still null when the file cannot be opened or contains no permissions element.
        if (applist == null) {
            applist = new ArrayList<String>();
        }

        return applist;
    }

    /**
     * Only a call made while mNetworkService is null stores the context and looks the service up.
     * Once the service is found, later calls keep the first context. When the lookup yields null,
     * the next call tries again. The return value tells whether the service is available.
     */
    public boolean Init(Context context) {
        Log.d(TAG, "Init getPackageName : " + context.getPackageName());
        if (null == mNetworkService) {
            mContext = context;
            mNetworkService = INetworkManagementService.Stub
                    .asInterface(ServiceManager.getService("network_management"));
        }
        return (null != mNetworkService);
    }

    public boolean EnableMode() {

        // Init sets mContext in the same step that assigns the service, so passing this check also
        // means the context is set.
        if (null == mNetworkService) {
            Log.e(TAG, "Init mNetworkService is null, retry init");
            return false;
        }

        Log.d(TAG, "EnableMode : " + mContext.getPackageName());
        FireWallUtils.setFirewallEnabled(mNetworkService, false);

        String pkgName;
        int uid;
        PackageManager pm = mContext.getPackageManager();

        Iterator<String> itrPkg = mBlacklistApps.iterator();
        while (itrPkg.hasNext()) {
            pkgName = itrPkg.next();
            uid = FireWallUtils.getUidFromPackageName(pm, pkgName);
            // A uid above zero counts as resolved. Zero or below is logged as a failure, and the
            // loop moves on to the next package.
            if (uid > 0) {
                Log.d(TAG, "EnableMode Successful uid=" + uid + "**pkgName=" + pkgName);
            } else {
                Log.d(TAG, "EnableMode failded uid=" + uid + "**pkgName=" + pkgName);
            }
        }
        return true;
    }

    public boolean DisableMode() {
        if (null == mNetworkService) {
            Log.e(TAG, "Init mNetworkService is null, retry init");
            return false;
        }

        Log.d(TAG, "DisableMode : " + mContext.getPackageName());
        FireWallUtils.setFirewallEnabled(mNetworkService, false);
        String pkgName;
        int uid;
        PackageManager pm = mContext.getPackageManager();
        Iterator<String> itrPkg = mBlacklistApps.iterator();
        while (itrPkg.hasNext()) {
            pkgName = itrPkg.next();
            // Same resolution and logging as in EnableMode, with the DisableMode prefix.
            uid = FireWallUtils.getUidFromPackageName(pm, pkgName);
            if (uid > 0) {
                Log.d(TAG, "DisableMode uid=" + uid + "**pkgName=" + pkgName);
            } else {
                Log.d(TAG, "DisableMode failded uid=" + uid + "**pkgName=" + pkgName);
            }
        }

        return true;
    }

}
