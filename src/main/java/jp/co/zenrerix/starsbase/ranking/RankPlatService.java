package jp.co.zenrerix.starsbase.ranking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Ranking service started by StarsMainActivity.onCreate; it binds nothing.
 */
public class RankPlatService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
