package com.welberia.wedding.lib.wheelcitychoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.ui.my.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile's city picker: the province wheel's adapter shows raw/provinces, dragging it a row
 * at a time moves the current item and swaps the city wheel's adapter, and 确定 saves the choice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelCityTest {

    /** A finger drags the wheel up by about the given rows, slowly. */
    private static void drag(WheelView wheel, int rows) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        int distance = rows * wheel.itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - distance * i / 8f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, y - distance, 0));
        // the dialog's frames, in which the wheel settles on the nearest row
        View decor = wheel.getRootView();
        for (int i = 0; i < 20; i++) {
            AppHost.settle(50);
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Whether the band of the wheel's current row has drawn text in it. */
    private static boolean showsCurrentRow(WheelView wheel) {
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        int top = (wheel.getHeight() - wheel.itemHeight) / 2;
        for (int y = top + 2; y < top + wheel.itemHeight - 2; y++) {
            for (int x = 0; x < wheel.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0 && Color.red(bitmap.getPixel(x, y)) < 0xA0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void provincesTurnAndTheirCitiesFollow() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        UserInfoActivity activity = AppHost.launch(UserInfoActivity.class, null);
        activity.findViewById(R.id.user_info_city_lay).performClick();
        AppHost.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView provinces = dialog.findViewById(R.id.wheelcity_province);
        WheelView cities = dialog.findViewById(R.id.wheelcity_city);

        AbstractWheelTextAdapter adapter = provinces.getViewAdapter();
        assertEquals(34, adapter.getItemsCount());
        TextView row = (TextView) adapter.setItem(2, null, new FrameLayout(activity))
                .findViewById(R.id.wheelcity_country_name);
        assertEquals("河北省", row.getText().toString());
        // a row is as tall as its layout says (40dp)
        assertEquals(Math.round(40 * activity.getResources().getDisplayMetrics().density), provinces.itemHeight);
        assertEquals(null, adapter.setItem(34, null, new FrameLayout(activity)));
        assertEquals("北京市", cities.getViewAdapter().getItemText(0));

        drag(provinces, 2);
        assertEquals(2, provinces.getCurrentItem());
        assertEquals(3, cities.getViewAdapter().getItemsCount());
        assertEquals("石家庄市", cities.getViewAdapter().getItemText(cities.getCurrentItem()));
        drag(cities, 1);
        assertEquals("唐山市", cities.getViewAdapter().getItemText(cities.getCurrentItem()));
        assertTrue(showsCurrentRow(cities));

        AppHost.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.waitFor(() -> "河北省-唐山市".equals(((TextView) activity.findViewById(R.id.user_info_city)).getText().toString())));
        assertEquals("13_1302", RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi()
                .getUserInfo(WApplication.getInstance().getUserCache().getUserId(), 0).blockingFirst().data.location);
    }
}
