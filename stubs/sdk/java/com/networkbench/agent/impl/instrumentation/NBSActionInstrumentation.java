// Stand-in for the Tingyun (NetworkBench) bytecode instrumentation calls (not served here): passes straight through.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object host) {
    }

    public static void onClickEventExit() {
    }

    public static void onPageSelectedEnter(int position, Object host) {
    }

    public static void onPageSelectedExit() {
    }
}
