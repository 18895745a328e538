/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves: the calls its
 * bytecode instrumentation left in the code, each doing just what the instrumented call does.
 */
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
