/*
 * The phone stand-in's session (see Phone): one Robolectric "test" that reads commands from standard input and
 * drives the app's activities, windows and views the way a person would, with what the phone's system shows and
 * does beside the app (the permission prompt, toasts, launch modes, results, links and notification taps).
 * Not part of the app.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.test.core.app.ApplicationProvider;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneSession.Page.class)
public class PhoneSession {
    private static final String HELP = "commands: screen | tap ID_OR_TEXT | long ID_OR_TEXT | scroll ID_OR_TEXT down|up [TO_TEXT]"
            + " | type ID TEXT | date YYYY-MM-DD | allow | deny | back | wait MS | open URI | push PAYLOAD"
            + " | js INTERFACE METHOD [ARG...] | js prompt MESSAGE | png FILE | quit";
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS",
            NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result: the page that asked, and its request. */
    private final Map<Activity, Object[]> asked = new HashMap<>();
    /** Permission requests the system prompt shows, first on top: the page that asked, and its request. */
    private final Deque<Object[]> prompts = new ArrayDeque<>();
    /** The tabs the screen's tab strips show chosen. */
    private final Set<View> chosen = new HashSet<>();
    private Application app;
    private int toasts;
    /** The scripts of the page last handed a js message, and how many of them are printed: its answers, also later ones. */
    private List<String> answers = new ArrayList<>();
    private int answered;
    /** The screen's frame that time passing draws (settle), and png writes. */
    private Bitmap frame;

    /** What the phone does not do, and why (a person could not). */
    private static class No extends RuntimeException {
        No(String why) {
            super(why);
        }
    }

    /**
     * A web view's page: a script the app runs in it (loadUrl("javascript:...") or evaluateJavascript) runs in the page
     * loaded, which stays loaded (Robolectric's WebView would take the script for the page's address).
     */
    @Implements(WebView.class)
    public static class Page extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url != null && url.startsWith("javascript:")) scripts.add(url.substring(11));
            else super.loadUrl(url, headers);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** A point of a window where a finger goes down, on a view. */
    private record Spot(View view, View window, float x, float y) {}

    @Test
    public void run() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        DisplayMetrics d = app.getResources().getDisplayMetrics();
        frame = Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888);
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());   // the phone's clock reads today, as the app's own code does
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        app.startActivity(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(0);
        System.out.println(HELP);
        System.out.println(describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            try {
                if (!prompts.isEmpty() && !w[0].matches("|allow|deny|back|screen|wait|png|quit")) {
                    throw new No("the permission prompt covers the screen: allow or deny");
                }
                switch (w[0]) {
                    case "": continue;
                    case "quit": return;
                    case "screen": break;
                    case "tap": touch(spot(find(rest, false), rest), 0); break;
                    case "long": touch(spot(find(rest, false), rest), ViewConfiguration.getLongPressTimeout() + 100); break;
                    case "scroll": scroll(line.trim().split("\\s+", 4)); break;
                    case "type": ((EditText) spot(find(w[1], true), w[1]).view()).setText(w.length > 2 ? w[2] : ""); break;
                    case "date": date(LocalDate.parse(w[1])); break;
                    case "allow": case "deny": answer(w[0].equals("allow")); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "open": app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1]))
                            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); break;
                    // a notification's tap: the activity the app's push code opens, with the payload it reads
                    case "push": app.startActivity(new Intent().setClassName(app, "com.netease.lottery.push.PushActivity")
                            .putExtra("template_activity_data", rest).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); break;
                    case "js": js(line.trim().split("\\s+", 4), rest.substring(Math.min(rest.length(), 7)).trim()); break;
                    case "png": png(w[1]); break;
                    default: System.out.println(HELP); continue;
                }
                settle(300);
                System.out.println(describe());
            } catch (No e) {
                System.out.println("phone: " + e.getMessage());
            } catch (Throwable e) {
                error("error: ", e);
            }
        }
    }

    /** Prints what went wrong and where in the app: the app's first frames of the exception and of its causes. */
    private static void error(String what, Throwable e) {
        System.out.println(what + e);
        for (Throwable c = e; c != null; c = c.getCause()) {
            if (c != e) System.out.println("  caused by: " + c);
            Arrays.stream(c.getStackTrace()).filter(f -> f.getClassName().startsWith("com.netease.")).limit(4)
                    .forEach(f -> System.out.println("    at " + f));
        }
    }

    /**
     * Lets time pass: the main looper runs its due messages while the network answers on other threads, and the wall
     * clock the app reads too (System.currentTimeMillis, e.g. its fast-click guard) moves alike. Each step draws a
     * frame of the screen, as a phone's frames do, so that what moves as it draws (a pager's or list's smooth scroll,
     * computeScroll) moves on; Robolectric draws none itself.
     */
    private void settle(long ms) throws Exception {
        long step = 50;
        for (long t = 0; t <= ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            activities();
            draw(frame);
            Thread.sleep(step);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activities();
    }

    /** Does what the system does with the activities the app started and finished, and shows its toasts. */
    private void activities() throws Exception {
        Method next = ShadowInstrumentation.class.getDeclaredMethod("getNextStartedActivityForResult");
        next.setAccessible(true);
        Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        for (LinkedList<IntentForResult> started = new LinkedList<>(); ; started.clear()) {
            for (IntentForResult r; (r = (IntentForResult) next.invoke(instrumentation)) != null; ) started.addFirst(r);
            if (started.isEmpty()) break;
            for (IntentForResult r : started) start(r);
        }
        ended();
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            String text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text");
            System.out.println("toast: " + (text != null ? text : texts(shown.get(toasts).getView(), new StringBuilder())));
        }
        for (; answered < answers.size(); answered++) System.out.println("js run in the page: " + answers.get(answered));
    }

    /** Starts an activity as the system would: resolved from the manifest, by its launch mode and the intent's flags. */
    private void start(IntentForResult r) throws Exception {
        ActivityController<? extends Activity> from = stack.peek();
        Intent next = new Intent(r.intent);
        if (PERMISSIONS.equals(next.getAction())) {
            prompts.add(new Object[] {from, r.intent});
            // what is granted already, the system grants at once
            if (prompts.size() == 1 && Arrays.stream(next.getStringArrayExtra(NAMES)).allMatch(p -> app.checkSelfPermission(p) == 0)) answer(true);
            return;
        }
        ResolveInfo resolved = next.getComponent() != null ? null : app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolved != null) next.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
            System.out.println("outside the app: " + next + (r.requestCode >= 0 && from != null ? " (the person comes back: cancelled)" : ""));
            if (r.requestCode >= 0 && from != null) shadowOf(from.get()).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        ActivityInfo info = app.getPackageManager().getActivityInfo(next.getComponent(), 0);
        ActivityController<? extends Activity> there = stack.stream()
                .filter(c -> !c.get().isFinishing() && c.get().getClass().getName().equals(info.name)).findFirst().orElse(null);
        boolean single = (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        if (there != null && ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK || single && there == from)) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c == there) break;
                c.get().finish();
            }
            if (single) {
                there.newIntent(next);
                ended();
                return;
            }
            there.get().finish();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        if (from != null) from.pause().stop();
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next);
        stack.push(started);
        if (r.requestCode >= 0 && from != null) asked.put(started.get(), new Object[] {from, r.intent});
        try {
            started.setup();
        } catch (Throwable e) {
            error("cannot start " + type.getName() + ": ", e);
            stack.remove(started);
            if (from != null) from.restart().resume();
        }
    }

    /** Ends the activities that finished; the one now on top comes back, with the result it asked for. */
    private void ended() {
        ActivityController<? extends Activity> resumed = stack.peek();
        List<Object[]> results = new ArrayList<>();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (!c.get().isFinishing()) continue;
            if (c == resumed) c.pause().stop();
            c.destroy();
            stack.remove(c);
            Object[] a = asked.remove(c.get());
            if (a != null) results.add(new Object[] {a[0], a[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent()});
        }
        if (stack.isEmpty() || stack.peek() == resumed) return;
        stack.peek().restart();
        for (Object[] a : results) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> to = (ActivityController<? extends Activity>) a[0];
            if (!stack.contains(to)) continue;
            System.out.println("result for " + to.get().getClass().getSimpleName() + ": " + a[2] + (a[3] != null ? " " + ((Intent) a[3]).getExtras() : ""));
            shadowOf(to.get()).receiveResult((Intent) a[1], (int) a[2], (Intent) a[3]);
        }
        stack.peek().resume();
    }

    /** The person's answer to the permission prompt: the page that asked gets its onRequestPermissionsResult. */
    private void answer(boolean allow) {
        Object[] p = prompts.poll();
        if (p == null) throw new No("no permission prompt is shown");
        Intent request = (Intent) p[1];
        String[] names = request.getStringArrayExtra(NAMES);
        if (allow) shadowOf(app).grantPermissions(names);
        int[] results = Arrays.stream(names).mapToInt(app::checkSelfPermission).toArray();
        shadowOf(((ActivityController<?>) p[0]).get()).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, names).putExtra(RESULTS, results));
    }

    /** The top activity's shown windows, bottom first: its own, then its dialogs and pop-ups as they were added. */
    private List<View> windows() {
        List<View> all = new ArrayList<>();
        if (stack.isEmpty()) return all;
        Activity top = stack.peek().get();
        for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(top.getActivityToken())) {
            if (root.getView() != null && root.getView().isShown()) all.add(root.getView());
        }
        all.sort(Comparator.comparing(v -> v != top.getWindow().peekDecorView()));
        return all;
    }

    /** Where a window is on the screen: placed by its gravity and offsets, as the window manager does. */
    private Rect place(View w) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        DisplayMetrics d = app.getResources().getDisplayMetrics();
        Rect at = new Rect();
        Gravity.apply(Gravity.getAbsoluteGravity(lp.gravity, View.LAYOUT_DIRECTION_LTR), w.getWidth(), w.getHeight(),
                new Rect(0, 0, d.widthPixels, d.heightPixels), lp.x, lp.y, at);
        return at;
    }

    private String describe() {
        StringBuilder b = new StringBuilder();
        chosen.clear();
        b.append("== ").append(stack.isEmpty() ? "(no activity)" : stack.peek().get().getClass().getName()).append('\n');
        for (View w : windows()) {
            Rect at = place(w);
            b.append("-- window ").append(w.getClass().getSimpleName()).append(' ').append(w.getWidth()).append('x')
                    .append(w.getHeight()).append(" at ").append(at.left).append(',').append(at.top).append('\n');
            dump(w, 1, b);
        }
        if (!prompts.isEmpty()) {
            b.append("-- system prompt: allow the app to use ").append(String.join(", ", ((Intent) prompts.peek()[1])
                    .getStringArrayExtra(NAMES))).append("? [allow] [deny]\n");
        }
        return b.toString();
    }

    private void dump(View v, int depth, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean scrolls = v.getWidth() > 0 && v.getHeight() > 0 && (v.canScrollVertically(1) || v.canScrollVertically(-1));
        View tab = currentTab(v);
        if (tab != null) chosen.add(tab);
        boolean selected = v.isSelected() && !(v.getParent() instanceof View p && p.isSelected()) || chosen.contains(v);   // a parent's passes to its children
        boolean show = id != null || (text != null && text.length() > 0) || v.isClickable() || v.isLongClickable() || scrolls || selected || v instanceof DatePicker;
        if (show) {
            b.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) b.append(" #").append(id);
            if (text != null && text.length() > 0) b.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) b.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            if (text instanceof Spanned s) {
                for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    b.append(" [link \"").append(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link))).append("\"]");
                }
            }
            if (v.isClickable() || v.isLongClickable()) {
                b.append(!v.isEnabled() ? " [disabled]" : v.getWidth() <= 0 || v.getHeight() <= 0 ? " [0 px]"
                        : v.isClickable() && v.isLongClickable() ? " [tap] [long]" : v.isClickable() ? " [tap]" : " [long]");
            }
            if (scrolls) b.append(" [scroll]");
            if (v instanceof CompoundButton || v instanceof CheckedTextView) b.append(((android.widget.Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (selected) b.append(" [selected]");
            if (v.getWidth() > 0 && v.getHeight() > 0 && !v.getGlobalVisibleRect(new Rect())) b.append(" [off screen]");
            if (v instanceof DatePicker p) b.append(" date=").append(LocalDate.of(p.getYear(), p.getMonth() + 1, p.getDayOfMonth()));
            if (v instanceof WebView) b.append(" url=").append(((WebView) v).getUrl());
            b.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), show ? depth + 1 : depth, b);
        }
    }

    /** The tab a tab strip shows chosen by its colours alone (no selected state): flyco's tab layouts, the app's CommonNavigator. */
    private static View currentTab(View v) {
        if (v.getClass().getName().matches("com\\.flyco\\.tablayout\\.\\w+TabLayout")) {
            return ((ViewGroup) ReflectionHelpers.getField(v, "mTabsContainer")).getChildAt(ReflectionHelpers.<Integer>callInstanceMethod(v, "getCurrentTab"));
        }
        if (!v.getClass().getName().equals("com.netease.lottery.widget.indicator.buildins.commonnavigator.CommonNavigator")) return null;
        ViewGroup titles = ReflectionHelpers.getField(v, "titleContainer");
        return titles != null ? titles.getChildAt(ReflectionHelpers.<Integer>getField(v, "currentIndex")) : null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() >>> 24 == 0) return null; // an id the code set, no resource's
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static StringBuilder texts(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
        return b;
    }

    /** The link (clickable span) of a text view that reads key, or null. */
    private static ClickableSpan link(View v, String key) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned s)) return null;
        for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
            if (key.contentEquals(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)))) return link;
        }
        return null;
    }

    /** The top-most shown view with that id name, or else with that text (or a link with that text); one on the screen first. */
    private View find(String key, boolean byIdOnly) {
        List<View> ws = windows();
        for (boolean onScreen : new boolean[] {true, false}) {
            for (int i = ws.size() - 1; i >= 0; i--) {
                View v = find(ws.get(i), key, byIdOnly, onScreen);
                if (v != null) return v;
            }
        }
        throw new No("no view " + key + " on the screen");
    }

    private View find(View v, String key, boolean byIdOnly, boolean onScreen) {
        if (!v.isShown()) return null;
        boolean is = key.equals(idName(v)) || !byIdOnly && v instanceof TextView && (key.contentEquals(((TextView) v).getText()) || link(v, key) != null);
        if (is && (!onScreen || v.getGlobalVisibleRect(new Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key, byIdOnly, onScreen);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Where a finger touches the view: the middle of its shown part (or of its link), if a person could touch it. */
    private Spot spot(View v, String key) {
        Rect r = new Rect();
        String why = !v.isEnabled() ? "is disabled" : v.getWidth() <= 0 || v.getHeight() <= 0
                ? "has no size (" + v.getWidth() + "x" + v.getHeight() + " px)" : !v.getGlobalVisibleRect(r) ? "is off the screen" + scrollFirst(v) : null;
        if (why != null) throw new No(key + " " + why);
        for (View p = v; p.getParent() instanceof View g; p = g) {   // a finger reaches a view only inside each view that holds it
            int[] at = new int[2];
            g.getLocationInWindow(at);
            if (!r.intersect(at[0], at[1], at[0] + g.getWidth(), at[1] + g.getHeight())) throw new No(key + " lies outside " + name(g) + ", which holds it" + scrollFirst(v));
        }
        View window = v.getRootView();
        DisplayMetrics d = app.getResources().getDisplayMetrics();
        Rect placed = place(window);
        if (!r.intersect(-placed.left, -placed.top, d.widthPixels - placed.left, d.heightPixels - placed.top)) {
            throw new No(key + " is outside the screen");
        }
        r = uncovered(v, r, key);
        float x = r.exactCenterX(), y = r.exactCenterY();
        ClickableSpan link = link(v, key);
        if (link != null) {
            TextView t = (TextView) v;
            Spanned s = (Spanned) t.getText();
            Layout l = t.getLayout();
            int o = (s.getSpanStart(link) + s.getSpanEnd(link)) / 2, line = l.getLineForOffset(o);
            int[] at = new int[2];
            t.getLocationInWindow(at);
            x = at[0] + t.getTotalPaddingLeft() - t.getScrollX() + l.getPrimaryHorizontal(o);
            y = at[1] + t.getTotalPaddingTop() - t.getScrollY() + (l.getLineTop(line) + l.getLineBottom(line)) / 2f;
            if (!r.contains((int) x, (int) y)) throw new No(key + " is off the screen" + scrollFirst(v));
        }
        float sx = placed.left + x, sy = placed.top + y;
        List<View> ws = windows();
        for (int i = ws.size() - 1; ws.get(i) != window; i--) {
            if (takes(ws.get(i), sx, sy)) {
                String over = texts(ws.get(i), new StringBuilder()).toString().trim();
                throw new No(key + " is covered by the window " + ws.get(i).getClass().getSimpleName() + " \"" + over.substring(0, Math.min(20, over.length())) + "\"");
            }
        }
        return new Spot(v, window, x, y);
    }

    /**
     * The biggest part of the shown part r of v where no view drawn over it (in a later or higher sibling of it or of a
     * view that holds it, e.g. a bar over a list's last row) takes the touch.
     */
    private static Rect uncovered(View v, Rect r, String key) {
        List<Rect> free = new ArrayList<>(List.of(r));
        for (View p = v; p.getParent() instanceof ViewGroup g; p = g) {
            List<View> over = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                View o = g.getChildAt(i);
                if (o.getZ() > p.getZ() || o.getZ() == p.getZ() && i > g.indexOfChild(p)) takers(o, over);
            }
            for (View o : over) {
                Rect c = new Rect();
                if (!o.getGlobalVisibleRect(c)) continue;
                List<Rect> left = new ArrayList<>();
                for (Rect f : free) {
                    if (!Rect.intersects(f, c)) {
                        left.add(f);
                        continue;
                    }
                    if (f.top < c.top) left.add(new Rect(f.left, f.top, f.right, c.top));
                    if (f.bottom > c.bottom) left.add(new Rect(f.left, c.bottom, f.right, f.bottom));
                    if (f.left < c.left) left.add(new Rect(f.left, Math.max(f.top, c.top), c.left, Math.min(f.bottom, c.bottom)));
                    if (f.right > c.right) left.add(new Rect(c.right, Math.max(f.top, c.top), f.right, Math.min(f.bottom, c.bottom)));
                }
                if (left.isEmpty()) throw new No(key + " is covered by " + name(o) + ", which lies over it and takes the touch");
                free = left;
            }
        }
        return free.stream().max(Comparator.comparingInt(f -> f.width() * f.height())).get();
    }

    /** The shown views in v, v too, that take a touch, but none in one that takes it. */
    private static void takers(View v, List<View> out) {
        if (!v.isShown()) return;
        if (listens(v)) {
            out.add(v);
            return;
        }
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) takers(g.getChildAt(i), out);
    }

    /** Whether a view takes a touch: clickable, long-clickable or with a touch listener. */
    private static boolean listens(View v) {
        Object listeners = ReflectionHelpers.getField(v, "mListenerInfo");
        return v.isClickable() || v.isLongClickable() || listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null;
    }

    /** Whether a window takes a touch at that point of the screen: one inside it, or any when it is modal. */
    private boolean takes(View w, float sx, float sy) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) return false;
        return place(w).contains((int) sx, (int) sy)
                || (lp.flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
    }

    /** A finger down on the spot, lifted after holdMs (a tap, or a long press), through the window as on a phone. */
    private void touch(Spot s, long holdMs) {
        long down = SystemClock.uptimeMillis();
        boolean taken = event(s, down, MotionEvent.ACTION_DOWN, s.y());
        View got = s.window();
        for (Object t; got instanceof ViewGroup && (t = ReflectionHelpers.getField(got, "mFirstTouchTarget")) != null; ) got = ReflectionHelpers.getField(t, "child");
        if (taken && !within(got, s.view()) && !within(s.view(), got)) {
            System.out.println("phone: the touch went to " + name(got) + ", over it");
        } else if (taken && got != s.view() && !listens(got)) {
            System.out.println("phone: the touch went to " + name(got) + (within(s.view(), got) ? " around it" : " in it") + ", which takes no tap");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        event(s, down, MotionEvent.ACTION_UP, s.y());
        if (!taken) System.out.println("phone: nothing there takes a touch");
    }

    private static String name(View v) {
        return v.getClass().getSimpleName() + (idName(v) != null ? " #" + idName(v) : "");
    }

    /** Where a view lies off the shown part of a list or page that holds it: what to scroll. */
    private static String scrollFirst(View v) {
        for (View p = v; p.getParent() instanceof View g; p = g) {
            if (g.canScrollVertically(1) || g.canScrollVertically(-1)) return " (outside the shown part of " + name(g) + "): scroll first";
        }
        return "";
    }

    private static boolean within(View v, View group) {
        return v == group || v.getParent() instanceof View p && within(p, group);
    }

    private static boolean event(Spot s, long down, int action, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, s.x(), y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        try {
            return s.window().dispatchTouchEvent(e);
        } finally {
            e.recycle();
        }
    }

    /**
     * A finger drawn over the shown part of the list or page that holds the view, up to scroll down (or down to scroll
     * up); again until a view with that text shows.
     */
    private void scroll(String[] w) throws Exception {
        int dir = w.length < 3 ? 0 : w[2].equals("down") ? 1 : w[2].equals("up") ? -1 : 0;
        if (dir == 0) throw new No("scroll ID_OR_TEXT down|up [TO_TEXT]");
        for (int i = 0; i < 100; i++) {
            if (w.length > 3 && shows(w[3])) return;
            Spot s = spot(find(w[1], false), w[1]);
            View scroller = s.view();
            while (scroller != null && !scroller.canScrollVertically(dir)) scroller = scroller.getParent() instanceof View p ? p : null;
            if (w.length > 3 && scroller == null) throw new No(w[3] + " not reached: nothing there scrolls " + w[2] + " further");
            Rect r = new Rect();   // the shown part of what scrolls, which the finger is drawn over
            (scroller != null ? scroller : s.view()).getGlobalVisibleRect(r);
            float from = r.exactCenterY() + dir * r.height() * 0.3f, to = r.exactCenterY() - dir * r.height() * 0.3f;
            long down = SystemClock.uptimeMillis();
            event(s, down, MotionEvent.ACTION_DOWN, from);
            for (int step = 1; step <= 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                event(s, down, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            event(s, down, MotionEvent.ACTION_MOVE, to);
            event(s, down, MotionEvent.ACTION_UP, to);
            if (w.length < 4) return;
            settle(300);
        }
        throw new No(w[3] + " not reached");
    }

    private boolean shows(String text) {
        try {
            View v = find(text, false);
            return v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
        } catch (No e) {
            return false;
        }
    }

    /** Turns the shown date picker to that date, as a person turns its wheels. */
    private void date(LocalDate date) {
        DatePicker picker = null;
        for (View root : windows()) picker = picker != null ? picker : first(root, DatePicker.class);
        if (picker == null) throw new No("no date picker is shown");
        spot(picker, "the date picker");
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    private void back() {
        if (!prompts.isEmpty()) {
            answer(false);
            return;
        }
        List<View> ws = windows();
        if (ws.isEmpty()) throw new No("no window is shown");
        View top = ws.get(ws.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Hands a message to the JS bridge object a shown WebView has under that name, as the page's script would; or
     * (js prompt MESSAGE) the message the page's script passes to prompt(), which the JS bridge pages send their calls by.
     */
    private void js(String[] w, String message) throws Exception {
        WebView web = null;
        for (View root : windows()) web = web != null ? web : first(root, WebView.class);
        if (web == null) throw new No("no web page is shown");
        answers = ((Page) Shadow.extract(web)).scripts;
        answered = answers.size();
        if (w.length > 1 && w[1].equals("prompt")) {
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            JsPromptResult answer = new JsPromptResult(r -> System.out.println("js prompt answered: " + ((JsPromptResult) r).getStringResult()));
            boolean taken = chrome != null && chrome.onJsPrompt(web, web.getUrl(), message, "", answer);
            System.out.println(taken ? "js prompt taken by the page's web client" : "js prompt not taken: the phone shows a plain prompt box");
        } else {
            Object bridge = w.length > 2 ? shadowOf(web).getJavascriptInterface(w[1]) : null;
            if (bridge == null) throw new No("no JS interface " + (w.length > 1 ? w[1] : ""));
            String[] args = w.length > 3 ? w[3].split("\\s+", -1) : new String[0];
            Method method = Arrays.stream(bridge.getClass().getMethods()).filter(m -> m.getName().equals(w[2]) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new No("no method " + w[2] + " with " + args.length + " arguments"));
            System.out.println("js returned: " + method.invoke(bridge, (Object[]) args));
        }
        settle(300);
    }

    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** Draws the top activity's windows where they are on the screen into the picture, a dialog's dim behind it. */
    private Canvas draw(Bitmap picture) {
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLACK);
        for (View w : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            canvas.save();
            canvas.translate(place(w).left, place(w).top);
            w.draw(canvas);
            canvas.restore();
        }
        return canvas;
    }

    /** The screen as a picture: the top activity's windows where they are, a dialog's dim behind it, and the prompt. */
    private void png(String file) throws Exception {
        DisplayMetrics d = app.getResources().getDisplayMetrics();
        Canvas canvas = draw(frame);
        if (!prompts.isEmpty()) {
            Paint paint = new Paint();
            paint.setTextSize(14 * d.density);
            canvas.drawColor(0x99000000);
            paint.setColor(Color.WHITE);
            canvas.drawRect(d.widthPixels * 0.1f, d.heightPixels * 0.35f, d.widthPixels * 0.9f, d.heightPixels * 0.65f, paint);
            paint.setColor(Color.BLACK);
            List<String> lines = new ArrayList<>(List.of("Allow the app to use:"));
            Arrays.stream(((Intent) prompts.peek()[1]).getStringArrayExtra(NAMES)).forEach(p -> lines.add(p.replace("android.permission.", "")));
            lines.add("[allow]   [deny]");
            for (int i = 0; i < lines.size(); i++) canvas.drawText(lines.get(i), d.widthPixels * 0.13f, d.heightPixels * 0.4f + i * 24 * d.density, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + frame.getWidth() + "x" + frame.getHeight() + ")");
    }
}
