// Stand-in for the native game: receives crClass's callBack... natives under Robolectric
// (listed in robolectric.properties), records each call with its value, in order, and prints it.
package nativegame;

import cr.logics.runfishrun2.crClass;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(crClass.class)
public class ShadowCrClass {
    /** Every call received, as "callBackName value". */
    public static final List<String> calls = new ArrayList<String>();

    private static void receive(String name, String value) {
        calls.add(name + " " + value);
        System.out.println("native game < " + name + "(" + value + ")");
    }

    @Implementation
    public static void callBackAdShown(String sValue) { receive("callBackAdShown", sValue); }

    @Implementation
    public static void callBackAdWatch(String sValue) { receive("callBackAdWatch", sValue); }

    @Implementation
    public static void callBackAdWatchLoad(String sValue) { receive("callBackAdWatchLoad", sValue); }

    @Implementation
    public static void callBackLoadLanguage(String sValue) { receive("callBackLoadLanguage", sValue); }

    @Implementation
    public static void callBackScreenshot(String sValue) { receive("callBackScreenshot", sValue); }

    @Implementation
    public static void callBackScreenshotPath(String sValue) { receive("callBackScreenshotPath", sValue); }

    @Implementation
    public static void callBackPurchase(String sValue) { receive("callBackPurchase", sValue); }

    @Implementation
    public static void callBackGameCenterLogin(String sValue) { receive("callBackGameCenterLogin", sValue); }
}
