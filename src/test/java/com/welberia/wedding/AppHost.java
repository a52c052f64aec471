package com.welberia.wedding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.PhoneLoginData;
import com.welberia.wedding.data.net.client.WeddingRetrofit;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.SharedPrefenceUtil;
import com.welberia.wedding.util.SignUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * The host's part of running the app under Robolectric, for the start and the tests: the backend
 * replacement server, the setting that points the app at it, the ARouter route classes that a
 * device finds by scanning its dex files, activities created from the intents the app starts,
 * a visible window, a clock that moves, and what the screen shows.
 */
public final class AppHost {

    public static BackendServer server;

    /** The activity launched last: its window gets a frame drawn as the clock moves. */
    public static Activity current;

    private AppHost() {
    }

    /** Starts the server (once per JVM) and wires the app, which Robolectric has created, to it. */
    public static void boot() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        String base = server.baseUrl();
        SharedPrefenceUtil.putStringPref(RuntimeEnvironment.getApplication(), WeddingRetrofit.API_END_POINT_KEY, base);
        System.setProperty("upyun.api.host", base.replaceFirst("^http://([^/]+)/.*$", "$1"));
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String name : new String[] {"com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"}) {
            register.invoke(null, name);
        }
        // WApplication.onCreate ran ARouter.init before the routes were known: fetch its services again.
        ReflectionHelpers.callStaticMethod(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "afterInit");
        // A later test of the same JVM has a new application, but ARouter keeps the first one it was given.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // So do blankj's utils, with the preferences of that application.
        Utils.init(RuntimeEnvironment.getApplication());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(SPUtils.class, "SP_UTILS_MAP")).clear();
        ARouter.getInstance();
    }

    /** Creates, starts and resumes the activity, makes its window visible and lets it settle. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        T activity = controller.setup().get();
        current = activity;
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        if (root != null) {
            ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        }
        settle(1500);
        return activity;
    }

    /**
     * Logs in with a seed account through the app's own API and LoginUtils.saveLogin, as the
     * login screen does on success (its own test covers that screen). Seed passwords: 123456.
     */
    public static void loginAs(String phone) {
        String deviceId = DeviceUtils.getAndroidID();
        long now = System.currentTimeMillis();
        String sign = SignUtil.signRequest(phone, "123456", deviceId, now, "22");
        StatusResultResp<LoginResult> response = RemoteRepository.getInstance(RuntimeEnvironment.getApplication())
                .getWeddingApi().phoneLogin(new PhoneLoginData(phone, "123456", deviceId, now, sign)).blockingFirst();
        LoginUtils.saveLogin(response.data.user, response.data.authToken);
    }

    /** Taps the list row at the adapter position with a real down and up, as a finger would. */
    public static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    /** The activity goes to the background as another screen opens over it (paused, stopped). */
    public static void leave(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** The activity comes back to the front (restarted, resumed with its fragments), and settles. */
    public static void returnTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        ReflectionHelpers.callInstanceMethod(activity, "onPostResume");
        current = activity;
        settle(500);
    }

    /** The activity the app started last, created from its intent; null if none was started. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Moves the clock by about the given milliseconds, letting background work reach the main
     * thread, and draws frames as a device would (scrolling views finish their scroll in draw).
     */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (t % 200 == 0 && current != null && !current.isFinishing()) {
                draw(current);
            }
        }
    }

    /** Settles until the condition holds, at most about ten seconds of real time. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            settle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * The texts of the visible views, a line each (a list row's texts stand on one line), then
     * those of each dialog the app shows.
     */
    public static String screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), lines);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                lines.add("--- dialog ---");
                collect(dialog.getWindow().getDecorView(), lines);
            }
        }
        return String.join("\n", lines);
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (view instanceof RecyclerView) {
                    List<String> row = new ArrayList<>();
                    collect(child, row);
                    if (!row.isEmpty()) {
                        lines.add("  [" + String.join(" | ", row) + "]");
                    }
                } else {
                    collect(child, lines);
                }
            }
        }
    }

    /** The first visible text view that shows the text, or null. */
    public static TextView findText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the window into a PNG file (real pixels only under native graphics). */
    public static File savePng(Activity activity, File file) throws Exception {
        Bitmap bitmap = draw(activity);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
