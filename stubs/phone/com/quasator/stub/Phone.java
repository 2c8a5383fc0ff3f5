/*
 * Runs the app inside one Robolectric test, keeps its own list of Screen entries as the back stack
 * and takes commands from standard input, but it behaves unlike a device in several ways. Only
 * Activities of the app's own package are started. An Intent that resolves to another package, or
 * to nothing, is held until photo answers it, whereas Android would open that app or throw
 * ActivityNotFoundException. Launch modes from the manifest are never read, so every screen stacks
 * as a standard one.
 */
package com.quasator.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone's screen and touch: starts the stub server, then runs the app under Robolectric and acts
 * as a person would, one typed command a line (click, type, row, scroll, swipe (a pager to page N), back, wait, open, photo, push, notify, screen, quit),
 * printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Phone {

    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("subsidy.server", server.url());
        boolean ok = true;
        for (Failure f : JUnitCore.runClasses(Phone.class).getFailures()) {
            System.out.println(f.getTrace());
            ok = false;
        }
        server.stop();
        System.exit(ok ? 0 : 1);
    }

    /** An Activity on the back stack, with the Activity that started it and how. */
    static class Screen {
        ActivityController<Activity> c;
        Activity caller;
        Intent request;
        boolean forResult;
    }

    private final List<Screen> stack = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity pendingCaller;
    private Intent pendingRequest;
    private Toast shownToast;

    @Test
    public void run() throws Exception {
        // the person has allowed the app's permissions
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ResolveInfo camera = new ResolveInfo(); // a camera app, so that the app's capture requests resolve (see photo)
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // a map app for navigation (geo: links), and voice notes that play for 3 seconds
        ComponentName map = new ComponentName("com.example.maps", "com.example.maps.NavActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, geo);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), false);
        settle();
        screen(false);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split(" +", 2);
            String arg = w.length > 1 ? w[1] : "";
            try {
                command(w[0], arg);
                settle();
            } catch (Throwable t) {
                System.out.println("!! " + t);
                t.printStackTrace();
            }
            screen(w[0].equals("screen"));
        }
    }

    private void command(String cmd, String arg) throws Exception {
        String[] a = arg.split(" +", 2);
        if ((cmd.equals("click") || cmd.equals("row")) && top() != null) {
            // a tap lands outside the field in focus first (screens watch that to close the keyboard)
            top().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
            top().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, -1, -1, 0));
            shadowOf(top()).setCurrentFocus(null);
        }
        switch (cmd) {
            case "click":
                View v = find(arg);
                while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
                    v = v.getParent() instanceof View ? (View) v.getParent() : null;
                }
                if (v == null) {
                    throw new IllegalArgumentException("nothing to click: " + arg);
                } else if (!v.isEnabled()) {
                    throw new IllegalStateException("not enabled: " + arg);
                } else if (v.getParent() instanceof AdapterView && !v.isClickable()) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int n = list.getPositionForView(v);
                    list.performItemClick(v, n, list.getItemIdAtPosition(n));
                } else {
                    v.performClick();
                }
                break;
            case "type":
                TextView t = (TextView) find(a[0]);
                t.requestFocus();
                shadowOf(top()).setCurrentFocus(t);
                t.setText(a.length > 1 ? a[1] : "");
                break;
            case "row":
                row(list(find(a[0])), Integer.parseInt(a[1].trim()));
                break;
            case "scroll":
                if (!scroll(find(arg))) {
                    throw new IllegalArgumentException("no list in " + arg);
                }
                break;
            case "back":
                Object w = top() == null ? null : new ArrayList<>(windows().values()).get(windows().size() - 1);
                if (w instanceof PopupWindow) {
                    ((PopupWindow) w).dismiss();
                } else if (w instanceof Dialog) {
                    ((Dialog) w).onBackPressed();
                } else { // the back key, as the system hands it to the Activity
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "swipe":
                ((ViewPager) find(a[0])).setCurrentItem(Integer.parseInt(a[1].trim()), false);
                break;
            case "wait":
                org.robolectric.shadows.ShadowLooper.shadowMainLooper()
                        .idleFor(Duration.ofMillis((long) (Double.parseDouble(arg) * 1000)));
                break;
            case "open":
                String[] kv = arg.split(" +");
                Intent open = new Intent().setComponent(new ComponentName(app, activityClass(kv[0])));
                for (int i = 1; i < kv.length; i++) {
                    String k = kv[i].substring(0, kv[i].indexOf('=')), value = kv[i].substring(kv[i].indexOf('=') + 1);
                    if (value.startsWith("int:")) { // an int extra: k=int:2
                        open.putExtra(k, Integer.parseInt(value.substring(4)));
                    } else {
                        open.putExtra(k, value);
                    }
                }
                follow(open, false);
                break;
            case "photo":
                photo(new File(arg));
                break;
            case "push":
                Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName());
                push.putExtra("cn.jpush.android.MESSAGE", arg);
                app.sendBroadcast(push);
                break;
            case "notify":
                Notification latest = null;
                for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    if (latest == null || n.when >= latest.when) {
                        latest = n;
                    }
                }
                if (latest == null) {
                    throw new IllegalStateException("no notification");
                }
                System.out.println("(notification: " + latest.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + latest.extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
                latest.contentIntent.send();
                break;
            case "screen":
                break;
            default:
                throw new IllegalArgumentException("commands: click X | type ID TEXT | row LIST N | scroll LIST | swipe PAGER N | back | wait S | "
                        + "open ACTIVITY [k=v ...] | photo FILE | push JSON | notify | screen | quit");
        }
    }

    // the back stack

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).c.get();
    }

    /** Starts the Activity an Intent names, over the current one; other Intents wait for the system's answer (photo). */
    @SuppressWarnings("unchecked")
    private void follow(Intent intent, boolean forResult) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            cn = r == null || r.activityInfo == null ? null : new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
            pendingCaller = top();
            pendingRequest = intent;
            System.out.println("(asks the system: " + intent + ")");
            return;
        }
        // FLAG_ACTIVITY_CLEAR_TOP is the only launch flag honoured, and it always finishes the
        // matching Activity and builds a new one. Android, given FLAG_ACTIVITY_SINGLE_TOP as well,
        // would keep that Activity and pass it the Intent through onNewIntent.
        for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
            if (stack.get(i).c.get().getClass().getName().equals(cn.getClassName())) {
                for (Screen above : stack.subList(i, stack.size())) {
                    above.c.get().finish(); // the system closes the one found and all above it
                }
                break;
            }
        }
        Screen s = new Screen();
        s.caller = top();
        s.request = intent;
        s.forResult = forResult;
        Screen under = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (under != null) {
            under.c.pause();
        }
        try {
            s.c = Robolectric.buildActivity((Class<Activity>) Class.forName(cn.getClassName()), intent);
            stack.add(s);
            s.c.setup();
        } catch (RuntimeException | Error e) {
            stack.remove(s);
            if (under != null) {
                under.c.resume();
            }
            throw e;
        }
        if (under != null) {
            under.c.stop();
        }
    }

    /** Lets the app run until it rests: idles the main looper, follows started Activities, closes finished ones. */
    private void settle() throws Exception {
        for (boolean changed = true; changed; ) {
            idle();
            changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                ShadowActivity.IntentForResult r = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(next)) {
                    shadowOf(top()).getNextStartedActivityForResult();
                }
                follow(next, r != null && r.intent.filterEquals(next) && r.requestCode >= 0);
            }
            for (Screen s : new ArrayList<>(stack)) {
                if (s.c.get().isFinishing()) {
                    boolean wasTop = s.c.get() == top();
                    stack.remove(s);
                    if (wasTop) {
                        s.c.pause();
                    }
                    if (s.forResult && s.caller != null && !s.caller.isDestroyed()) {
                        ShadowActivity child = shadowOf(s.c.get());
                        shadowOf(s.caller).receiveResult(s.request, child.getResultCode(), child.getResultIntent());
                    }
                    if (wasTop && top() != null) {
                        stack.get(stack.size() - 1).c.restart().resume();
                    }
                    s.c.stop().destroy();
                    changed = true;
                }
            }
        }
    }

    /** Idles the main looper until it has had nothing to do for 1.2 s (HTTP replies come from other threads; the region
     *  picker's request queue sends once a second). */
    private static void idle() throws InterruptedException {
        long quiet = System.currentTimeMillis(), end = quiet + 8000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 1200) {
            if (!org.robolectric.shadows.ShadowLooper.shadowMainLooper().isIdle()) {
                org.robolectric.shadows.ShadowLooper.shadowMainLooper().idle();
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    private void photo(File f) throws Exception {
        if (pendingRequest == null) {
            throw new IllegalStateException("no camera or gallery request");
        }
        Uri out = pendingRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            new File(out.getPath()).getParentFile().mkdirs();
            Files.copy(f.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // A gallery answer carries a file: Uri of the chosen file. Gallery apps on Android
        // generally hand back content: Uris, and Android 7 and later rejects file: Uris passed
        // between apps.
        Intent data = out != null ? null : new Intent().setData(Uri.fromFile(f.getAbsoluteFile()));
        Intent request = pendingRequest;
        pendingRequest = null;
        shadowOf(pendingCaller).receiveResult(request, Activity.RESULT_OK, data);
    }

    private String activityClass(String name) throws Exception {
        for (ActivityInfo ai : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (ai.name.equals(name) || ai.name.endsWith("." + name)) {
                return ai.name;
            }
        }
        throw new IllegalArgumentException("no such Activity: " + name);
    }

    // what a person sees and touches

    /** The windows on top of each other, named: the Activity, its showing dialogs, a showing popup. */
    private Map<View, Object> windows() {
        Map<View, Object> w = new LinkedHashMap<>();
        if (top() != null) {
            w.put(top().getWindow().getDecorView(), top());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == top()) {
                w.put(d.getWindow().getDecorView(), d);
            }
        }
        // Only the latest popup window is checked, so a popup under a newer one never appears here
        // or in find, although a real screen can show both.
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        if (p != null && p.isShowing() && owner(p.getContentView().getContext()) == top()) {
            w.put(p.getContentView(), p);
        }
        return w;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The topmost visible view with this id name or text. */
    private View find(String key) {
        List<View> w = new ArrayList<>(windows().keySet());
        for (int i = w.size() - 1; i >= 0; i--) {
            View v = find(w.get(i), key.trim());
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("not on screen: " + key);
    }

    private static View find(View v, String key) {
        if (hidden(v)) {
            return null;
        }
        if (key.contains("/")) { // a view inside another: "il_price/rightResultText"
            View outer = find(v, key.substring(0, key.indexOf('/')));
            return outer == null ? null : find(outer, key.substring(key.indexOf('/') + 1));
        }
        if (key.equals(idName(v)) || v instanceof TextView && key.equals(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The list a view is, or the one it wraps (PullLoadMoreRecyclerView). */
    private static View list(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof RecyclerView || v instanceof AdapterView)
                && i < ((ViewGroup) v).getChildCount(); i++) {
            View l = list(((ViewGroup) v).getChildAt(i));
            if (l instanceof RecyclerView || l instanceof AdapterView) {
                return l;
            }
        }
        return v;
    }

    private void row(View list, int n) throws Exception {
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            // The tapped row is a new view built by getView, not the row shown in the list, unlike
            // a real tap, which lands on the displayed row.
            View v = ((ListAdapter) a.getAdapter()).getView(n, null, (ViewGroup) list);
            a.performItemClick(v, n, a.getItemIdAtPosition(n));
        } else {
            RecyclerView rv = recycler(list);
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        }
    }

    /** Not shown: not VISIBLE, or a page of a ViewPager other than the one on screen. */
    private static boolean hidden(View v) {
        return v.getVisibility() != View.VISIBLE
                || v.getParent() instanceof ViewPager && v.getLeft() != ((ViewPager) v.getParent()).getScrollX();
    }

    /** The RecyclerView a list view is or holds first (PullLoadMoreRecyclerView wraps one). */
    private static RecyclerView recycler(View v) {
        while (!(v instanceof RecyclerView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (RecyclerView) v;
    }

    /** Drags a list (or the first list inside the view) up to its end. */
    private static boolean scroll(View v) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollBy(0, 100000);
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (scroll(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private void screen(boolean all) {
        Activity a = top();
        if (a == null) {
            System.out.println("== (no Activity: the app is closed)");
        } else {
            System.out.println("== " + a.getClass().getSimpleName() + (a.getTitle() == null ? "" : " \"" + a.getTitle() + "\""));
        }
        for (Map.Entry<View, Object> w : windows().entrySet()) {
            if (!(w.getValue() instanceof Activity)) {
                System.out.println("  -- " + (w.getValue() instanceof Dialog ? "dialog" : "popup"));
            }
            print(w.getKey(), "  ");
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && (all || t != shownToast)) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        shownToast = t;
        System.out.println();
    }

    private static void print(View v, String indent) {
        if (hidden(v)) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (!text.isEmpty() || v instanceof EditText) {
                System.out.println(indent + v.getClass().getSimpleName() + " " + idName(v) + ": " + text
                        + (text.isEmpty() && t.getHint() != null ? "(hint: " + t.getHint() + ")" : ""));
            }
        } else if (v instanceof WebView) {
            ShadowWebView.LoadData d = shadowOf((WebView) v).getLastLoadData();
            ShadowWebView.LoadDataWithBaseURL db = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            System.out.println(indent + "WebView " + idName(v) + ": " + (d != null ? d.data : db != null ? db.data : shadowOf((WebView) v).getLastLoadedUrl()));
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            System.out.println(indent + v.getClass().getSimpleName() + " " + idName(v) + ": " + list.getCount() + " rows");
            for (int i = 0; i < list.getCount() && i < 50; i++) {
                System.out.println(indent + "  [" + i + "] " + texts(((ListAdapter) list.getAdapter()).getView(i, null, list)));
            }
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> ad = ((RecyclerView) v).getAdapter();
            System.out.println(indent + "RecyclerView " + idName(v) + ": " + ad.getItemCount() + " rows");
            for (int i = 0; i < ad.getItemCount() && i < 50; i++) {
                RecyclerView.ViewHolder h = ad.createViewHolder((ViewGroup) v, ad.getItemViewType(i));
                ad.bindViewHolder(h, i);
                System.out.println(indent + "  [" + i + "] " + texts(h.itemView));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    /** The visible texts of a list row, joined. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) {
                b.append(b.length() > 0 ? " | " : "").append(t);
            }
        }
        return b.toString();
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }
}
