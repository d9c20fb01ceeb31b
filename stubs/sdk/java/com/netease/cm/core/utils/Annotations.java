// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.utils;

import java.lang.annotation.Annotation;

public final class Annotations {
    private Annotations() {
    }

    public static boolean has(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation a : annotations) {
            if (type.isInstance(a)) {
                return true;
            }
        }
        return false;
    }
}
