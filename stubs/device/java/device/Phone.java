/*
 * The phone stand-in: boots the app under Robolectric from the manifest's launcher activity, with the app's
 * server stand-in (stubs/server) on this machine, and takes commands on standard input. Not part of the app.
 *
 * usage (see README): Phone [DATA_DIR]     commands: help
 */
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Phone {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // a phone of the app's market is set to its zone; the server stand-in (same JVM) reads the same one
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        System.out.println("phone: time zone " + java.time.ZonedDateTime.now().getZone() + ", clock " + java.time.LocalDateTime.now().withNano(0));
        String data = args.length > 0 ? args[0] : "stubs/server/data";
        if (System.getProperty("lottery.server") == null) {
            Object server = Class.forName("com.netease.lottery.server.LotteryServer").getConstructor(java.io.File.class)
                    .newInstance(new java.io.File(data));
            server.getClass().getMethod("start", int.class).invoke(server, 0);
            String url = (String) server.getClass().getMethod("rootUrl").invoke(server);
            System.setProperty("lottery.server", url);
            System.out.println("server: " + url + " (data " + data + ")");
        }
        Result result = JUnitCore.runClasses(PhoneSession.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
