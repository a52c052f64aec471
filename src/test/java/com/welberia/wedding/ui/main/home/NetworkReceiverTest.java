/*
 * Checks that the home feed's offline bar follows connectivity broadcasts. The test launches
 * MainActivity with consent preset and keeps the active NetworkInfo as it was at launch. It then
 * swaps in a disconnected Wi-Fi info on the shadow ConnectivityManager and sends
 * CONNECTIVITY_ACTION, after which the bar and its message must show. Putting the saved info back
 * and broadcasting again must hide the bar.
 */
package com.welberia.wedding.ui.main.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The home feed's offline bar follows the connectivity broadcasts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkReceiverTest {

    @Test
    public void theOfflineBarShowsWhenTheNetworkGoesAndHidesWhenItComesBack() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Saved before any change so the same object can be restored later.
        NetworkInfo online = ((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // At launch the network is up, so the bar starts hidden.
        assertFalse(main.findViewById(R.id.home_no_network_lay).isShown());

        // Arguments: detailed state, Wi-Fi type, subtype 0, available true, state DISCONNECTED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone notifies nothing; the broadcast is what the receiver reacts
        // to, and settle lets it run.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(100);
        assertTrue(main.findViewById(R.id.home_no_network_lay).isShown());
        assertTrue(AppHost.screen(main).contains("网络不可用，请检查网络设置"));

        // Restoring the saved info, rather than building a connected one, returns exactly the
        // launch state.
        connectivity.setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle(100);
        assertFalse(main.findViewById(R.id.home_no_network_lay).isShown());
    }
}
