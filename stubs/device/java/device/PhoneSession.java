/*
 * The phone stand-in's session (see Phone): one Robolectric "test" that reads commands from standard input and
 * drives the app's activities, windows and views the way a person would. Not part of the app.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneSession {
    private static final String HELP = "commands: screen | tap ID_OR_TEXT | type ID TEXT | back | wait MS"
            + " | js INTERFACE METHOD [ARG...] | png FILE | quit";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = ApplicationProvider.getApplicationContext();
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
            try {
                switch (w[0]) {
                    case "": continue;
                    case "quit": return;
                    case "screen": break;
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "type": ((EditText) find(w[1], true)).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "js": js(line.trim().split("\\s+", 4)); break;
                    case "png": png(w[1]); break;
                    default: System.out.println(HELP); continue;
                }
                settle(300);
                System.out.println(describe());
            } catch (Throwable e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Lets time pass: the main looper runs its due messages while the network answers on other threads. */
    private void settle(long ms) throws InterruptedException {
        long step = 50;
        for (long t = 0; t <= ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            activities();
            Thread.sleep(step / 5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        activities();
    }

    /** Starts the activities the app asked for and ends the ones that finished. */
    private void activities() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("outside the app: " + next);
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty()) stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(c, next).setup());
            } catch (Throwable e) {
                System.out.println("cannot start " + next.getComponent().getClassName() + ": " + e);
            }
        }
        boolean popped = false;
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                c.pause().stop().destroy();
                stack.remove(c);
                popped = true;
            }
        }
        if (popped && !stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().restart().resume();
    }

    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Object global = g.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field f = g.getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> all = new ArrayList<>();
        for (View v : (List<View>) f.get(global)) if (v.isShown()) all.add(v);
        return all;
    }

    private String describe() throws Exception {
        StringBuilder b = new StringBuilder();
        b.append("== ").append(stack.isEmpty() ? "(no activity)" : stack.peek().get().getClass().getName()).append('\n');
        for (View w : windows()) {
            b.append("-- window ").append(w.getClass().getSimpleName()).append('\n');
            dump(w, 1, b);
        }
        return b.toString();
    }

    private void dump(View v, int depth, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        boolean show = id != null || (text != null && text.length() > 0) || v.isClickable();
        if (show) {
            b.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) b.append(" #").append(id);
            if (text != null && text.length() > 0) b.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v instanceof EditText && ((EditText) v).getHint() != null) b.append(" hint=\"").append(((EditText) v).getHint()).append('"');
            if (v.isClickable()) b.append(" [tap]");
            if (v instanceof WebView) b.append(" url=").append(((WebView) v).getUrl());
            b.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), show ? depth + 1 : depth, b);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The top-most shown view with that id name, or else with that text. */
    private View find(String key, boolean byIdOnly) throws Exception {
        List<View> ws = windows();
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = find(ws.get(i), key, byIdOnly);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private View find(View v, String key, boolean byIdOnly) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v))) return v;
        if (!byIdOnly && v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key, byIdOnly);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void tap(String key) throws Exception {
        View v = find(key, false);
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        (c != null && c.isClickable() ? c : v).performClick();
    }

    private void back() throws Exception {
        List<View> ws = windows();
        View top = ws.get(ws.size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Hands a message to the JS bridge object a shown WebView has under that name, as the page's script would. */
    private void js(String[] w) throws Exception {
        WebView web = null;
        for (View root : windows()) web = web != null ? web : findWeb(root);
        if (web == null) throw new IllegalStateException("no web page shown");
        Object bridge = shadowOf(web).getJavascriptInterface(w[1]);
        if (bridge == null) throw new IllegalStateException("no JS interface " + w[1]);
        String[] args = w.length > 3 ? w[3].split("\\s+", -1) : new String[0];
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(w[2]) && m.getParameterCount() == args.length) {
                System.out.println("js returned: " + m.invoke(bridge, (Object[]) args));
                return;
            }
        }
        throw new IllegalArgumentException("no method " + w[2] + " with " + args.length + " arguments");
    }

    private static WebView findWeb(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView f = findWeb(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    private void png(String file) throws Exception {
        List<View> ws = windows();
        View top = ws.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View w : ws) w.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
