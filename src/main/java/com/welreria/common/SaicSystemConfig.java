/*
 * Keeps two package-name whitelists in memory behind a lazily built singleton and answers
 * membership questions against them. Both lists come from XML files under /system/etc, parsed once
 * when the single instance is created. From then on the two isIn methods only scan the cached
 * lists, so later edits to the files are not seen until the process restarts. A list that could
 * not be loaded stays null, and every query against it returns false.
 */
package com.welreria.common;

import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SaicSystemConfig {

    private static final String TAG = SaicSystemConfig.class.getSimpleName();
    private static final String WHITELIST_FILE = "/system/etc/whitelist.xml";
    private static final String NOTIFICATION_WHITELIST_FILE = "/system/etc/notification_whitelist.xml";
    private static final String PACKAGE_NODE = "package";
    private static final String ROOT_NODE = "permissions";

    /**
     * Field initialisers run inside the first getInstance call, while the class lock is held, so
     * both files are parsed exactly once per process.
     */
    private ArrayList<String>  mWhitelist = getSaicWhitelist(WHITELIST_FILE);
    private ArrayList<String> mNotificationWhiteList = getSaicWhitelist(NOTIFICATION_WHITELIST_FILE);

    static SaicSystemConfig sInstance;

    public static SaicSystemConfig getInstance() {
        // Locking on the class serialises creation, so concurrent first callers cannot build and
        // parse twice.
        synchronized (SaicSystemConfig.class) {
            if (sInstance == null) {
                sInstance = new SaicSystemConfig();
            }
            return sInstance;
        }
    }
    SaicSystemConfig() { }


    /**
     * Linear scan with exact, case-sensitive equality; a null argument or a null or empty list
     * gives false.
     */
    public boolean isInPermissionsWhiteList(String packagename) {
        boolean isInWhiteList = false;
        if (mWhitelist != null && mWhitelist.size() > 0) {
            for (int i = 0; i < mWhitelist.size(); i++) {
                if (mWhitelist.get(i).equals(packagename)) {
                    isInWhiteList = true;
                    break;
                }
            }
        }
        return isInWhiteList;
    }

    public boolean isInNotificationWhiteList(String packagename) {
        boolean isInWhiteList = false;
        if (mNotificationWhiteList != null && mNotificationWhiteList.size() > 0) {
            for (int i = 0; i < mNotificationWhiteList.size(); i++) {
                if (mNotificationWhiteList.get(i).equals(packagename)) {
                    isInWhiteList = true;
                    break;
                }
            }
        }
        return isInWhiteList;
    }

    /**
     * Collects the text of package elements once a permissions element has opened; a later
     * permissions element replaces the list.
     */
    private ArrayList<String> getSaicWhitelist(String whiteListPath) {

        InputStream xmlFile = null;
        ArrayList<String> whitelist = null;
        boolean match = false;
        try {
            xmlFile = new FileInputStream(whiteListPath);

            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(xmlFile, "utf-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xmlPullParser.getName();
                        if (ROOT_NODE.equals(nodeName)) {
                            match = true;
                            whitelist = new ArrayList<>();
                        }

                        // match is never cleared, so package elements after the closing
                        // permissions tag are still added. The text is not trimmed, so surrounding
                        // whitespace must match exactly.
                        if (match && PACKAGE_NODE.equals(nodeName)) {
                            String value = xmlPullParser.nextText();
                            Log.i(TAG, "add  value = " + value);
                            whitelist.add(value);
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        if (ROOT_NODE.equals(xmlPullParser.getName())) {
                            Log.i(TAG, "XmlPullParser end");
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (xmlFile != null) {
                try {
                    xmlFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when the file cannot be opened or no permissions element appears.
        return whitelist;
    }

}
