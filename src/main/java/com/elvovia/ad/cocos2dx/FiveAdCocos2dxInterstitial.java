/*
 * Keeps a registry of interstitial ads keyed by a caller-supplied long objId so that static calls
 * can create, query, load and show them. put builds an interstitial on the current Cocos2dx
 * activity, attaches a FiveAdCocos2dxListener made from the same objId, and stores it. Every later
 * call looks the id up first; when it is absent, the call logs and returns a fallback instead of
 * throwing. The map is the only shared state, and show hops to the UI thread while the calling
 * thread waits for the result.
 */
package com.elvovia.ad.cocos2dx;

import android.util.Log;

import com.elvovia.ad.FiveAdInterstitial;
import com.elvovia.ad.FiveAdState;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.cocos2dx.lib.Cocos2dxHelper;

public class FiveAdCocos2dxInterstitial {
    private static final String TAG = FiveAdCocos2dxInterstitial.class.toString();
    /**
     * Holds one entry per objId; calling put again with the same id replaces the earlier
     * interstitial, and remove simply drops it.
     */
    private static final ConcurrentHashMap<Long, FiveAdInterstitial> objIdMap = new ConcurrentHashMap<Long, FiveAdInterstitial>();

    public static void put(long objId, String slotId) {
        FiveAdInterstitial interstitial = new FiveAdInterstitial(Cocos2dxHelper.getActivity(), slotId);
        interstitial.setListener(new FiveAdCocos2dxListener(objId));
        objIdMap.put(objId, interstitial);
    }

    public static void remove(long objId) {
        objIdMap.remove(objId);
    }

    public static boolean isSoundEnabled(long objId) {
        FiveAdInterstitial interstitial = objIdMap.get(objId);
        if (interstitial == null) {
            Log.d(TAG, "isSoundEnabled called with no exisiting objId: " + objId);
            return false;
        }
        return interstitial.isSoundEnabled();
    }

    public static void enableSound(long objId, final boolean bEnable) {
        FiveAdInterstitial interstitial = objIdMap.get(objId);
        if (interstitial == null) {
            Log.d(TAG, "enableSound called with no exisiting objId: " + objId);
            return;
        }
        interstitial.enableSound(bEnable);
    }

    public static int getState(long objId) {
        FiveAdInterstitial interstitial = objIdMap.get(objId);
        if (interstitial == null) {
            Log.d(TAG, "isLoaded called with no exisiting objId: " + objId);
            // A missing id is reported as the ERROR state, so callers cannot tell it apart from an
            // ad that failed.
            return FiveAdState.ERROR.toInt();
        }
        return interstitial.getState().toInt();
    }

    public static void loadAd(long objId) {
        FiveAdInterstitial interstitial = objIdMap.get(objId);
        if (interstitial == null) {
            Log.d(TAG, "loadAd called with no exisiting objId: " + objId);
            return;
        }
        interstitial.loadAd();
    }

    public static boolean show(long objId) {
        final FiveAdInterstitial interstitial = objIdMap.get(objId);
        if (interstitial == null) {
            Log.d(TAG, "show called with no exisiting objId: " + objId);
            return false;
        }
        // A FutureTask wraps show() so that its boolean result, produced on the UI thread, can be
        // handed back to this thread.
        final FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return interstitial.show();
            }
        });
        Cocos2dxHelper.getActivity().runOnUiThread(task);
        try {
            // Blocks until the UI thread has run the task; if already on the UI thread,
            // runOnUiThread runs it at once, so get returns directly.
            return task.get();
        } catch (Throwable e) {
            Log.d(TAG, "failed to show().task.get()", e);
        }
        return false;
    }
}
