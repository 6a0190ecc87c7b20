package vrml;

import com.paragraph.plywood.NativeEngine;
import com.paragraph.plywood.ScriptThread;

/**
 * Runs test code as the engine runs a script: on the ScriptThread of a new Script node. What the
 * code throws, assertion failures included, is thrown again in the test.
 */
public final class Scripts {
    public interface Body {
        void run() throws Exception;
    }

    private Scripts() {
    }

    public static void run(Body body) throws Throwable {
        Throwable[] thrown = new Throwable[1];
        Thread thread = new ScriptThread(NativeEngine.createScript(), () -> {
            try {
                body.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null)
            throw thrown[0];
    }
}
