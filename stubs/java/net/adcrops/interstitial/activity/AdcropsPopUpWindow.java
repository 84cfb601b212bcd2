/*
 * Stand-in for the Adcrops SDK (no ad service here): an interstitial popup holding one plain
 * box, shown over the anchor.
 */
package net.adcrops.interstitial.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class AdcropsPopUpWindow extends PopupWindow {

    public AdcropsPopUpWindow(Context context) {
        super(context);
        TextView box = new TextView(context);
        box.setText("AD");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.rgb(0x1e, 0x6f, 0xd9));
        box.setTextColor(Color.WHITE);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show(View anchor, int type) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
