package cn.dordelio.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dordelio.server.AssistantServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a user would: the server stand-in with the devices a run gives it, the
 * launcher, and each screen that an activity starts, kept in a back stack as Android keeps it.
 */
public final class AppDriver {
    public final AssistantServer server;
    public final Path data;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public AppDriver(String dataJson) throws IOException {
        data = Files.createTempFile("devices", ".json");
        write(dataJson);
        server = new AssistantServer(data);
        server.start(0);
        AppConstants.allMsgServletUrl = server.url(AssistantServer.ALL_MSG);
        AppConstants.oneMsgServletUrl = server.url(AssistantServer.ONE_MSG);
    }

    /** The devices' side changes what they report. */
    public void write(String dataJson) throws IOException {
        Files.write(data, dataJson.getBytes(StandardCharsets.UTF_8));
    }

    /** Taps the app's icon. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        return top();
    }

    /** Lets time pass: the main looper runs what falls due, background threads get real time. */
    public void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            follow();
        }
    }

    /** Lets time pass until the top screen is of the given class, or fails after the limit. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitFor(Class<T> type, long limitMillis) {
        for (long t = 0; t < limitMillis && !type.isInstance(top()); t += 100) {
            pass(100);
        }
        if (!type.isInstance(top())) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, saw " + top());
        }
        return (T) top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Presses back on the top screen. */
    public void back() {
        top().onBackPressed();
        follow();
    }

    /** Starts what the screens asked for and closes what they finished. */
    public void follow() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                open(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) {
                    c.pause();
                }
                c.stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().start().resume();
                }
            }
        }
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            for (int i = 0; i < stack.size(); i++) {
                if (type.isInstance(stack.get(i).get()) && stack.get(i).get().getPackageManager()
                        .getActivityInfo(intent.getComponent(), 0).launchMode == 2) {
                    // singleTask: the running screen comes to the top with the new intent
                    ActivityController<? extends Activity> c = stack.remove(i);
                    pauseTop();
                    stack.add(c);
                    c.newIntent(intent).restart().start().resume();
                    return;
                }
            }
            pauseTop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.add(c);
            c.setup().visible();
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void pauseTop() {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
    }

    /** What the top screen shows: the text of every visible TextView, in layout order. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        collect(top().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public void close() {
        server.stop();
    }
}
